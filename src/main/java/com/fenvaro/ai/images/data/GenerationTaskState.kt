/*
 * Names three states for a generation task: pending, success and fail.
 */
package com.fenvaro.ai.images.data

enum class GenerationTaskState {
    PENDING, SUCCESS, FAIL
}
