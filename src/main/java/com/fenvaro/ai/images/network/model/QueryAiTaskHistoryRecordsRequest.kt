/*
 * Describes the JSON body for fetching AI task history records, with Gson sending each property
 * under the key in its SerializedName annotation.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

/**
 * skip and limit go out as plain integers, platform is sent under third_platform and timestamp
 * under ts, and no field is checked here.
 */
data class QueryAiTaskHistoryRecordsRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("days") val days: Int,
    @SerializedName("skip") val skip: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("third_platform") val platform: String,
    @SerializedName("process_type") val processType: String,
    @SerializedName("status") val status: String,
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
