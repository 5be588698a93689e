package com.fenvaro.photos.gallery.data.db;

import A1.c_2;
import A1.e_2;

import N1.s_2;

import android.content.Context;

import c9.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p1.G_2;
import p1.a_2;
import p1.n_2;

import app.media.dao.MediaItemDao;

public final class AppMediaDatabase_Impl extends AppMediaDatabase {
    public volatile MediaItemDao dao;

    @Override
    public final n_2 e() {
        HashMap _typeConvertersMap = new HashMap(0);
        HashMap _autoMigrationSpecsMap = new HashMap(0);
        // Names all seven tables. The converter and migration maps are always empty.
        return new n_2(this, _typeConvertersMap, _autoMigrationSpecsMap, "ImageItem", "VideoItem", "FeaturedImageItem", "FeaturedVideoItem", "CacheImageItem", "CacheVideoItem", "TopAlbum");
    }

    @Override
    public final e_2 g(a_2 config) {
        G_2 _openCallback = new G_2(config, new s_2(this), "16b32a00c6b6d37bed576c82285cd8d5", "5a7b280988eeebfe8950ef763453c4b6");
        Context context = config.a;
        h_2.e(context, "context");
        final c_2 _config = new c_2(context, config.b, _openCallback, false, false);
        final e_2 _sqliteOpenHelper = config.c.a(_config);
        return _sqliteOpenHelper;
    }

    /**
     * Always returns an empty list, whatever specs are passed.
     */
    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set m() {
        // A fresh empty set on every call.
        return new HashSet();
    }

    @Override
    public final Map o() {
        // MediaItemDao is registered with an empty list. A new map is built on every call.
        HashMap map = new HashMap();
        map.put(MediaItemDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Double-checked locking: the volatile field makes a non-null read see a fully built dao, so
     * at most one instance is created.
     */
    public final MediaItemDao mediaDao() {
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
