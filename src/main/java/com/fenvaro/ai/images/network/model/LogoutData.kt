/*
 * Holds a logout result, with Gson reading the boolean JSON key logout into status.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName

data class LogoutData(
    @SerializedName("logout") val status: Boolean
)
