/*
 * Signed-in account details, where loginPlatform defaults to "google" when omitted.
 */
package com.fenvaro.ai.images.network.model

data class AuthResponse(
    val googleId: String,
    val name: String,
    val avatar: String,
    val email: String,
    val loginPlatform: String = "google",
)
