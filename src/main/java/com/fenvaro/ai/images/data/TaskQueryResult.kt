/*
 * Four outcomes of a task query: success with result URLs and completion time, still processing
 * with a state, task failure, or query failure.
 */
package com.fenvaro.ai.images.data

sealed interface TaskQueryResult {
    data class Success(
        val resultUrls: List<String>,
        val completeTime: Long
    ) : TaskQueryResult

    data class Processing(val state: String) : TaskQueryResult
    data class TaskFailed(val code: Int, val msg: String) : TaskQueryResult
    data class QueryFailed(val code: Int, val msg: String) : TaskQueryResult
}
