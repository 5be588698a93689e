/*
 * Pairs a numeric code with a message string.
 */
package com.fenvaro.ai.images.network.model

data class Head(
    val code: Int,
    val msg: String
)
