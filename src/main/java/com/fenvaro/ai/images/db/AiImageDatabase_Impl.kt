/*
 * Concrete database that builds each of its ten DAOs lazily, passing itself to each DAO
 * constructor so the DAO works against this database. The overrides answer the base class with
 * fixed data: an empty set, a map that lists each DAO with no converters, an n_2 built from this
 * database, two empty maps and the ten table names, a new DatabaseOpenDelegate, and a list holding
 * one auto migration. The getters share no state beyond their lazy holders, so the order of calls
 * does not matter.
 */
package com.fenvaro.ai.images.db

import N2.M_2
import N2.n_2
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
import generated.DatabaseAutoMigration
import generated.DatabaseOpenDelegate
import kotlin.reflect.KClass

class AiImageDatabase_Impl : AiImageDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is built once even when two threads
     * request it first at the same time, and every later getter call returns that same instance.
     */
    private val imageDaoHolder = lazy { ImageDao(this) }
    private val imagePresetDaoHolder = lazy { ImagePresetDao(this) }
    private val imageSlotDaoHolder = lazy { ImageSlotDao(this) }
    private val categoryDaoHolder = lazy { CategoryDao(this) }
    private val categoryCrossRefDaoHolder = lazy { CategoryCrossRefDao(this) }
    private val materialDaoHolder = lazy { MaterialDao(this) }
    private val imageMaterialCrossRefDaoHolder = lazy { ImageMaterialCrossRefDao(this) }
    private val taskDaoHolder = lazy { TaskDao(this) }
    private val pointsVerifyRecordDaoHolder = lazy { PointsVerifyRecordDao(this) }
    private val taskRemoteKeyDaoHolder = lazy { TaskRemoteKeyDao(this) }

    override fun l(): Set<KClass<*>> {
        // Returns a new empty mutable set on each call.
        return mutableSetOf()
    }

    // None of the DAOs needs a type converter.
    override fun n(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // LinkedHashMap keeps insertion order, so iterating the map lists the DAOs in the order
        // written here.
        map.put(ImageDao::class, emptyList())
        map.put(ImagePresetDao::class, emptyList())
        map.put(ImageSlotDao::class, emptyList())
        map.put(CategoryDao::class, emptyList())
        map.put(CategoryCrossRefDao::class, emptyList())
        map.put(MaterialDao::class, emptyList())
        map.put(ImageMaterialCrossRefDao::class, emptyList())
        map.put(TaskDao::class, emptyList())
        map.put(PointsVerifyRecordDao::class, emptyList())
        map.put(TaskRemoteKeyDao::class, emptyList())
        return map
    }

    override fun e(): n_2 {
        // Passes this database, two empty maps and the ten table names, listed in the same order
        // as the DAO getters.
        return n_2(
            this,
            mutableMapOf(),
            mutableMapOf(),
            "image",
            "image_preset",
            "image_slot",
            "category",
            "category_cross_ref",
            "material",
            "image_material_cross_ref",
            "task",
            "points_verify_record",
            "task_remote_key"
        )
    }

    override fun f(): M_2 {
        // Builds a new delegate bound to this database on every call.
        return DatabaseOpenDelegate(this)
    }

    override fun getImageDao(): ImageDao = imageDaoHolder.value

    override fun getImagePresetDao(): ImagePresetDao = imagePresetDaoHolder.value

    override fun getImageSlotDao(): ImageSlotDao = imageSlotDaoHolder.value

    override fun getCategoryDao(): CategoryDao = categoryDaoHolder.value

    override fun getCategoryCrossRefDao(): CategoryCrossRefDao = categoryCrossRefDaoHolder.value

    override fun getMaterialDao(): MaterialDao = materialDaoHolder.value

    override fun getImageMaterialCrossRefDao(): ImageMaterialCrossRefDao {
        return imageMaterialCrossRefDaoHolder.value
    }

    override fun getTaskDao(): TaskDao = taskDaoHolder.value

    override fun getPointsVerifyRecordDao(): PointsVerifyRecordDao = pointsVerifyRecordDaoHolder.value

    override fun getTaskRemoteKeyDao(): TaskRemoteKeyDao = taskRemoteKeyDaoHolder.value

    override fun d(map: LinkedHashMap<KClass<*>, Any>): MutableList<DatabaseAutoMigration> {
        return mutableListOf<DatabaseAutoMigration>(
            DatabaseAutoMigration(1, 2, 5)
        )
    }
}
