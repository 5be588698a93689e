/*
 * Describes the JSON body of a Google-based login call, with Gson sending each Kotlin property
 * under the snake_case key in its SerializedName annotation.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

/**
 * avatar is sent under the key picture and timestamp under ts, and loginPlatform falls back to
 * google when a caller omits it.
 */
data class LoginRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("google_id") val googleId: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("name") val name: String,
    @SerializedName("picture") val avatar: String,
    @SerializedName("email") val email: String,
    @SerializedName("login_platform") val loginPlatform: String = "google",
    @SerializedName("ts") val timestamp: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("kxpw") val kxpw: String
)
