/*
 * Implements a Room database over seven tables of image, video, featured, cached and album items,
 * and lazily provides its single MediaItemDao. Room calls createOpenHelper, which wraps an open
 * delegate and two identity hashes in a RoomOpenHelper and builds the SQLite helper through the
 * configured factory. createInvalidationTracker and clearAllTables name the same seven tables.
 */
package com.fenvaro.photos.gallery.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.media.dao.MediaItemDao;

public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public volatile MediaItemDao dao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap _typeConvertersMap = new HashMap(0);
        HashMap _autoMigrationSpecsMap = new HashMap(0);
        // The two empty maps mean no type converters and no auto-migration specs; the listed names
        // are the tables whose changes are tracked, and they match the list in clearAllTables.
        return new InvalidationTracker(this, _typeConvertersMap, _autoMigrationSpecsMap, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppMediaDatabaseOpenDelegate(this), "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6");
        Context context = config.context;
        // Throws NullPointerException if config.context is null, before any helper is built.
        Intrinsics.checkNotNullParameter(context, "context");
        final SupportSQLiteOpenHelper.Configuration _config = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _sqliteOpenHelper = config.sqliteOpenHelperFactory.create(_config);
        return _sqliteOpenHelper;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, and getRequiredAutoMigrationSpecs correspondingly
        // returns no specs.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // MediaItemDao is registered with an empty converter list, so it requires no type
        // converters.
        map.put(MediaItemDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Empties the same seven tables the tracker watches, passing false for the foreign-key
        // flag.
        performClear(false, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    /** Lets the open delegate start the invalidation tracker on the opened database. */
    final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    public final MediaItemDao mediaDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the DAO
        // exists, and the second null check inside synchronized keeps two racing threads from
        // creating two DAOs.
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                if(dao == null) {
                    dao = new MediaItemDao(this);
                }
                return dao;
            }
        }
    }
}
