/*
 * Generic result holder; data, code and msg default to null, 0 and an empty string.
 */
package com.fenvaro.ai.images.network.model

data class SafeResult<T>(
    val isSuccess: Boolean,
    val data: T? = null,
    val code: Int = 0,
    val msg: String = ""
)
