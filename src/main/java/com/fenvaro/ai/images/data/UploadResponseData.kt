/*
 * Metadata for one uploaded file: name, storage path, download URL, size as a Long, MIME type and
 * upload time kept as an unparsed string.
 */
package com.fenvaro.ai.images.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResponseData(
    @Json(name = "fileName") val fileName: String,
    @Json(name = "filePath") val filePath: String,
    @Json(name = "downloadUrl") val downloadUrl: String,
    @Json(name = "fileSize") val fileSize: Long,
    @Json(name = "mimeType") val mimeType: String,
    @Json(name = "uploadedAt") val uploadedAt: String
)
