/*
 * Declares the Room database type whose two abstract accessors hand out a SpecificPhotoDao and a
 * ClothDao.
 */
package com.fenvaro.photos.id.common.data

import androidx.room.RoomDatabase
import app.idphoto.data.ClothDao
import app.idphoto.data.SpecificPhotoDao

abstract class IDPhotoDatabase : RoomDatabase(){

    abstract fun getSpecificDao():SpecificPhotoDao

    abstract fun getPhotoDao():ClothDao

}
