/*
 * Implements IDPhotoDatabase for Room. It gives Room an open delegate built on this instance, an
 * invalidation tracker over five tables, a fixed list of version migrations, and DAOs that are
 * created once and then reused. The same five table names appear in the tracker and in
 * clearAllTables, so a table added to one list must be added to the other.
 */
package com.fenvaro.photos.id.common.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.idphoto.data.ClothDao
import app.idphoto.data.PhotoDatabaseMigrations
import app.idphoto.data.IDPhotoDatabaseOpenDelegate
import app.idphoto.data.SpecificPhotoDao
import kotlin.reflect.KClass

class IDPhotoDatabase_Impl: IDPhotoDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to getSpecificDao still
     * create a single DAO bound to this database.
     */
    private val specificDao=lazy { SpecificPhotoDao(this) }

    private val photoDao=lazy { ClothDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =IDPhotoDatabaseOpenDelegate(this)
    /**
     * The two empty maps mean that no shadow tables and no views are tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,mutableMapOf(),mutableMapOf(),"SpecificCategory",
            "IDPhotoSpecific","PaperSpecific","MyIxreTro","ClothItem")

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations=mutableListOf<Migration>()
        // Each migration carries a start version and an end version. Version 1 can reach 3
        // directly or through 2, and each later step goes up by one, ending at 5.
        migrations.add(PhotoDatabaseMigrations(1, 2, 0))
        migrations.add(PhotoDatabaseMigrations(1, 3, 1))
        migrations.add(PhotoDatabaseMigrations(2, 3, 2))
        migrations.add(PhotoDatabaseMigrations(3, 4, 3))
        migrations.add(PhotoDatabaseMigrations(4, 5, 4))
        return migrations
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map:MutableMap<KClass<*>, List<KClass<*>>> =mutableMapOf()
        // Both DAOs map to empty lists, so Room is told that neither needs a type converter.
        map[SpecificPhotoDao::class]= emptyList()
        map[ClothDao::class]= emptyList()
        return map
    }

    override fun clearAllTables() {
        performClear(false, "SpecificCategory", "IDPhotoSpecific", "PaperSpecific", "MyIxreTro", "ClothItem")
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Returns the same DAO on every call once the lazy value has been created.
     */
    override fun getSpecificDao(): SpecificPhotoDao = specificDao.value

    override fun getPhotoDao(): ClothDao =photoDao.value
}
