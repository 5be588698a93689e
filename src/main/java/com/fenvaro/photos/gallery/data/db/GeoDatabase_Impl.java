/*
 * Overrides five hooks of its database base class for one table named GeoEntity. One builds an
 * object from this database, two empty maps and that table name. Another checks the context, then
 * wraps config fields and a callback holding two hashes into a configuration passed to config.c.a.
 * The rest return an empty list, an empty set, and a map registering BaseElementView with no
 * entries.
 */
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

import app.geo.BaseElementView;

public final class GeoDatabase_Impl extends GeoDatabase {
    @Override
    public final List h(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final n_2 e() {
        final HashMap _typeConvertersMap = new HashMap(0);
        final HashMap _autoMigrationSpecsMap = new HashMap(0);

        return new n_2(this, _typeConvertersMap, _autoMigrationSpecsMap, "GeoEntity");
    }

    @Override
    public final e_2 g(a_2 config) {
        final G_2 _openCallback = new G_2(config, new s_2(this), "996d5959e95bd2b1e7666131a41936cf", "4823a0f6175289e4bd1c9de510c799b4");
        final Context context = config.a;
        h_2.e(context, "context");
        final c_2 _config = new c_2(context, config.b, _openCallback, false, false);
        final e_2 _sqliteOpenHelper = config.c.a(_config);
        return _sqliteOpenHelper;
    }

    @Override
    public final Map o() {
        final HashMap _typeConvertersMap = new HashMap();
        // BaseElementView maps to an empty list, as the media database does for its DAO.
        _typeConvertersMap.put(BaseElementView.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set m() {
        return new HashSet();
    }
}
