/*
 * Wires one database to a single record table: it builds an invalidation tracker over that table,
 * opens storage through the factory supplied in the configuration, reports no auto-migrations, and
 * hands out one shared DAO. The DAO field is shared state that is filled on first request and
 * reused afterwards.
 */
package com.fenvaro.transformer.db;

import A1.OpenHelperConfiguration;

import N2.RoomOpenDelegate;
import N2.DatabaseConfiguration;
import N2.InvalidationTracker;

import Z2.SupportOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k.TransformerRecordDaoImpl;

import m3.OpenHelperCallback;

import m6.TransformerRecordDao;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class TransformerDB_Impl extends TransformerDB {
  // Volatile so that a thread taking the unlocked fast path sees a fully built DAO, not a partly
  // constructed one.
  public volatile TransformerRecordDaoImpl transformerRecordDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so the tracker watches only the TransformerRecord table, with no shadow
    // tables or views mapped onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransformerRecord");
  }

  @Override
  public final SupportOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(config, new OpenHelperCallback(this),
        "3b0b958eabd60ae4417b3a1b06de28d9", "16fdc464cce87e2e059f2bf852c2cca0");
    final Context context = config.context;
    final OpenHelperConfiguration _sqCfg = new OpenHelperConfiguration(context, config.name, _openDelegate, false, false);
    // The helper comes from the configuration's factory rather than being constructed here, so the
    // caller decides which open-helper implementation backs the database.
    return config.sqliteOpenHelperFactory.create(_sqCfg);
  }

  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    // Ignores the given specs and returns a new empty list on every call.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final Map _typeConvertersMap = new HashMap<>();
    // The DAO is registered with an empty list, declaring that it needs no type converters.
    _typeConvertersMap.put(TransformerRecordDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  // Lazily creates the DAO using double-checked locking.
  @Override
  public final TransformerRecordDao getTransformerDao() {
    if (transformerRecordDao != null) {
      return transformerRecordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null create only one
        // instance.
        if(transformerRecordDao == null) {
          transformerRecordDao = new TransformerRecordDaoImpl(this);
        }
        return transformerRecordDao;
      }
    }
  }
}
