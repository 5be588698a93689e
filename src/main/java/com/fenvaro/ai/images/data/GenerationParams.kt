package com.fenvaro.ai.images.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parameters required for the generation task.
 *
 * @property imageId The ID of the image.
 * @property prompt The prompt to be used for image generation.
 * @property material The material to use.
 * @property originalImages The list of original images.
 * @property isFormat A flag to indicate if the prompt has been formatted.
 * @property platformType The generation platform type.
 */

@Parcelize
data class GenerationParams(
    val imageId: Long,
    val prompt: String,
    val material: String,
    val originalImages: List<String>,
    val isFormat: Boolean,
    val platformType: PlatformType,
) : Parcelable
