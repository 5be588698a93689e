/*
 * Declares the abstract database type whose ten abstract getters each return one DAO, with a
 * concrete subclass supplying them, plus a companion that holds a private cached instance.
 */
package com.fenvaro.ai.images.db

import N2.I_2
import dao.CategoryCrossRefDao
import dao.CategoryDao
import dao.ImageDao
import dao.ImageMaterialCrossRefDao
import dao.ImagePresetDao
import dao.ImageSlotDao
import dao.MaterialDao
import dao.PointsVerifyRecordDao
import dao.TaskDao
import dao.TaskRemoteKeyDao

abstract class AiImageDatabase : I_2() {
    abstract fun getImageDao(): ImageDao

    abstract fun getImagePresetDao(): ImagePresetDao

    abstract fun getImageSlotDao(): ImageSlotDao

    abstract fun getCategoryDao(): CategoryDao

    abstract fun getCategoryCrossRefDao(): CategoryCrossRefDao

    abstract fun getMaterialDao(): MaterialDao

    abstract fun getImageMaterialCrossRefDao(): ImageMaterialCrossRefDao

    abstract fun getTaskDao(): TaskDao

    abstract fun getPointsVerifyRecordDao(): PointsVerifyRecordDao

    abstract fun getTaskRemoteKeyDao(): TaskRemoteKeyDao

    companion object {
        @Volatile
        private var instance: AiImageDatabase? = null
    }
}
