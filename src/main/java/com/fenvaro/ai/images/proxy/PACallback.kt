/*
 * Interface for implementers that return a client id string when asked.
 */
package com.fenvaro.ai.images.proxy

interface PACallback {
    fun getClientId(): String
}
