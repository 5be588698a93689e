/*
 * Login request body; Gson sends username under the key account and the timestamp under ts,
 * alongside sign and kxpw.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class ReviewerLoginRequest(
    @b_2("request_id") val requestId: String,
    @b_2("app_id") val appId: String,
    @b_2("account") val username: String,
    @b_2("password") val password: String,
    @b_2("ts") val timestamp: String,
    @b_2("sign") val sign: String,
    @b_2("kxpw") val kxpw: String
)
