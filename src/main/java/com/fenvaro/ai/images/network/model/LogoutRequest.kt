/*
 * Carries the JSON body of a logout call for one user_id, with timestamp sent under ts and sign
 * and kxpw passed on as given.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
