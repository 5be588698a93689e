/*
 * Holds a paged query for a user's points log, serialized by Gson under per-field snake_case keys.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

/**
 * skip and limit go out unchanged, so the caller chooses the page window.
 */
data class GetPointsLogRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("skip") val skip: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
