/*
 * Serves the geo_records table of a SQLite file through a content provider. onCreate builds the
 * authority from the package name, registers a collection URI and a single-record URI, and creates
 * the database helper. Each operation matches the URI first: the collection form passes the
 * caller's selection through, while the item form replaces it with an _id filter taken from the
 * URI. When the helper was never created, the methods return null or 0.
 */
package com.fenvaro.photos.gallery.data.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import adapter.StringHelper
import geo.GeoDbHelper

class GeoProvider : ContentProvider() {
    /**
     * NO_MATCH makes any unregistered URI match -1, which falls to the else branches below.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Assigned only inside onCreate, and only when a context is present.
     */
    lateinit var authority: String
    val cursorDirType: String = "vnd.android.cursor.dir/geo_records"
    val cursorItemType: String = "vnd.android.cursor.item/geo_records"

    /**
     * Stays null if onCreate ran without a context, and every operation checks it before touching
     * the database.
     */
    var dbHelper: GeoDbHelper? = null

    override fun onCreate(): Boolean {
        context?.also {
            authority = StringHelper.concat(it.packageName, ".geo.provider")
            // 1: the whole table, 2: a single record by id
            uriMatcher.addURI(authority, "geo_records", 1)
            // The # wildcard matches only a numeric final segment, so geo_records/7 gives code 2
            // but geo_records/abc gives no match.
            uriMatcher.addURI(authority, "geo_records/#", 2)
            // Opens geo_decoder.db at schema version 1, passing null for the cursor factory
            // argument.
            dbHelper = GeoDbHelper(it, "geo_decoder.db", null, 1)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return dbHelper?.readableDatabase?.let {
            when (uriMatcher.match(uri)) {
                1 -> it.query(
                    "geo_records",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    sortOrder
                )
                // The caller's selection and selectionArgs are ignored here; for geo_records/7 the
                // query runs with _id=? and argument "7".
                2 -> it.query(
                    "geo_records",
                    projection,
                    "_id=?",
                    arrayOf(ContentUris.parseId(uri).toString()),
                    null,
                    null,
                    sortOrder
                )
                else -> null
            }
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        // Returns 0 for an unmatched URI and also when the helper or database is absent.
        return dbHelper?.readableDatabase?.let {
            when (uriMatcher.match(uri)) {
                1 -> it.update("geo_records", values, selection, selectionArgs)
                2 -> it.update(
                    "geo_records",
                    values,
                    "_id=?",
                    arrayOf(ContentUris.parseId(uri).toString())
                )
                else -> 0
            }
        } ?: 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        // For the collection URI, a null selection is passed straight to SQLiteDatabase.delete,
        // which then removes every row.
        return dbHelper?.let {
            it.writableDatabase?.let { db ->
                when (uriMatcher.match(uri)) {
                    1 -> db.delete("geo_records", selection, selectionArgs)
                    2 -> db.delete(
                        "geo_records",
                        "_id=?",
                        arrayOf(ContentUris.parseId(uri).toString())
                    )
                    else -> 0
                }
            }
        } ?: 0
    }

    /**
     * Resolves MIME types from the URI pattern alone, without touching the database.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            1 -> cursorDirType
            2 -> cursorItemType
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val match = uriMatcher.match(uri)
        return dbHelper?.writableDatabase?.let {
            // Only the item URI form is accepted; a collection URI yields null. The row id from
            // insert is discarded, and the same incoming URI is returned after observers are
            // notified.
            if (match == 2) {
                it.insert("geo_records", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                uri
            } else null
        }
    }

}
