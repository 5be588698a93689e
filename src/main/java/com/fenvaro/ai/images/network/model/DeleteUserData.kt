/*
 * Deletion result parsed by Gson; deleted has no annotation, so its JSON key is deleted.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class DeleteUserData(
    val deleted: Boolean,
    @b_2("user_id") val userId: String,
)
