/*
 * Gson data model for a user record; each property maps to the snake_case JSON key in its
 * SerializedName annotation.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("user_id") val userId: String,
    @SerializedName("google_id") val googleId: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("picture") val avatar: String,
    @SerializedName("email") val email: String,
    @SerializedName("points") val points: Int,
    @SerializedName("login_platform") val loginPlatform: String,
    @SerializedName("token") val token: String
)
