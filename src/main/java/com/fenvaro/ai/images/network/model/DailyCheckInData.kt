/*
 * Check-in result parsed by Gson from the annotated JSON keys, not the property names.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class DailyCheckInData(
    @b_2("has_signed_today") val isCheckedIn: Boolean,
    @b_2("reward_points") val rewardPoints: Int,
    @b_2("points") val points: Int,
)
