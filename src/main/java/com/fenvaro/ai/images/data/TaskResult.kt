/*
 * Holds the list of result URLs read from the resultUrls key.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskResult(@Json(name = "resultUrls") val resultUrls: List<String>)
