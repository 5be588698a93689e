/*
 * A request body that Moshi writes as the JSON keys "model" and "input" through a generated
 * adapter.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json as o_2
import com.squareup.moshi.JsonClass as s_2

@s_2(generateAdapter = true)
data class GenerationRequestBody(
    @o_2(name = "model") val model: String,
    @o_2(name = "input") val input: GenerationRequestBodyInput
)
