/*
 * Holds the request and user ids plus the ts, sign and kxpw fields for a points lookup, sent as a
 * Gson body.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

data class GetUserPointsRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
