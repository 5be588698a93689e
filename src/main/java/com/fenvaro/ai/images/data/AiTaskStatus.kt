/*
 * String constants for the AI task states, kept in a companion object so callers can compare raw
 * status strings.
 */
package com.fenvaro.ai.images.data

interface AiTaskStatus {
    companion object {
        const val PENDING = "PENDING"
        const val PROCESSING = "PROCESSING"
        const val COMPLETED = "COMPLETED"
        const val ERROR = "ERROR"
        const val CANCELLED = "CANCELLED"
    }
}
