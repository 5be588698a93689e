/*
 * Room table of points verification records keyed by an auto id, with a unique index on orderId so
 * only one record can exist per order.
 */
package com.fenvaro.ai.images.data.po

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "points_verify_record",
    indices = [Index(value = ["orderId"], unique = true)]
)
data class PointsVerifyRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val orderId: String,
    val userId: String,
    val type: String,
    val points: Int,
    val createTime: Long
)
