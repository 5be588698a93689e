/*
 * Holds one points-change record that Gson reads from snake_case JSON, covering the user, request,
 * change type, point counts and creation time.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

/**
 * createdTime stays a String holding the created_at text as sent, with no date parsing here.
 */
data class PointLogData(
    @SerializedName("user_id") val userId: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("change_type") val changeType: String,
    @SerializedName("points_change") val pointsChange: Int,
    @SerializedName("before_points") val beforePoints: Int,
    @SerializedName("after_points") val afterPoints: Int,
    @SerializedName("created_at") val createdTime: String
)
