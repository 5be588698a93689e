/*
 * Unchecked exception that carries a numeric code along with its message.
 */
package com.fenvaro.ai.images.network.model

class ApiException(val code: Int, msg: String): RuntimeException(msg)
