/*
 * Declares a Room database exposing a single media DAO, with a companion that holds a shared
 * nullable instance and migration objects stepping the schema from version 1 up to 6, one version
 * at a time.
 */
package com.fenvaro.photos.gallery.data.db

import app.media.dao.MediaItemDao
import app.idphoto.data.PhotoDatabaseMigrations
import androidx.room.RoomDatabase as F_2

abstract class AppMediaDatabase : F_2() {
    abstract fun mediaDao() : MediaItemDao


    companion object {
        @JvmField
        var instance: AppMediaDatabase? = null

        @JvmField
        val MIGRATION_1_2 = PhotoDatabaseMigrations(1, 2, 5)

        @JvmField
        val MIGRATION_2_3 = PhotoDatabaseMigrations(2, 3, 6)

        @JvmField
        val MIGRATION_3_4 = PhotoDatabaseMigrations(3, 4, 7)

        @JvmField
        val MIGRATION_4_5 = PhotoDatabaseMigrations(4, 5, 8)

        @JvmField
        val MIGRATION_5_6 = PhotoDatabaseMigrations(5, 6, 9)
    }
}
