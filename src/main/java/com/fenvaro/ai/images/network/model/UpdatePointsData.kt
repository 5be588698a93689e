/*
 * Payload pairing a UserData user with a PointLogData log entry.
 */
package com.fenvaro.ai.images.network.model

data class UpdatePointsData(
    val user: UserData,
    val log: PointLogData
)
