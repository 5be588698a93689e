/*
 * Check-in status parsed by Gson; isCheckedIn reads has_signed_today, the same key
 * DailyCheckInData uses.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class DailyCheckInStatusData(
    @b_2("can_sign_in") val canCheckIn: Boolean,
    @b_2("has_signed_today") val isCheckedIn: Boolean,
    @b_2("sign_in_reward_points") val rewardPoints: Int,
)
