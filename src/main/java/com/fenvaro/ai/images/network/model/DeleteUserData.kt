package com.fenvaro.ai.images.network.model

import d9.b_2

/**
 * Only userId carries a b_2 annotation; deleted has none.
 */
data class DeleteUserData(
    val deleted: Boolean,
    @b_2("user_id") val userId: String,
)
