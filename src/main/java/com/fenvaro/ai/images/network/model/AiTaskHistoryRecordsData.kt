/*
 * One page of task history: skip and limit, a days value, a hasMore flag and the tasks.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class AiTaskHistoryRecordsData(
    val skip: Int,
    val limit: Int,
    val days: Int,
    @field:b_2("has_more") val hasMore: Boolean,
    val list: List<AiTaskData>
)
