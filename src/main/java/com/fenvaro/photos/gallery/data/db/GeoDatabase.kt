/*
 * Declares a Room database subclass with no DAOs or members.
 */
package com.fenvaro.photos.gallery.data.db

import androidx.room.RoomDatabase as F_2

abstract class GeoDatabase : F_2() {
}
