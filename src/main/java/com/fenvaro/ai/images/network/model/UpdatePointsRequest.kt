/*
 * Points change request; pointsChange is an Int that can be negative, and pointsType is serialized
 * under the key change_type rather than its field name.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class UpdatePointsRequest(
    @b_2("request_id") val requestId: String,
    @b_2("user_id") val userId: String,
    @b_2("points_change") val pointsChange: Int,
    @b_2("change_type") val pointsType: String,
    @b_2("ts") val timestamp: String,
    @b_2("sign") val sign: String,
    @b_2("kxpw") val kxpw: String
)
