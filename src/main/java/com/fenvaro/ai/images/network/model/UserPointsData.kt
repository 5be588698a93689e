/*
 * Gson model pairing a user id with that user's points total.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

data class UserPointsData(
    @SerializedName("user_id") val userId: String,
    @SerializedName("points") val points: Int,
)
