/*
 * Gson request body for a daily check-in; every field is a String, including the timestamp sent as
 * ts.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class DailyCheckInRequest(
    @b_2("request_id") val requestId: String,
    @b_2("user_id") val userId: String,
    @b_2("order_id") val orderId: String,
    @b_2("ts") val timestamp: String,
    @b_2("sign") val sign: String,
    @b_2("kxpw") val kxpw: String
)
