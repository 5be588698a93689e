/*
 * Generic response envelope that pairs a Head with a payload of type T.
 */
package com.fenvaro.ai.images.network.model

data class BaseResponse<T>(
    val head: Head,
    val data: T
)
