package app.gallery.recycle

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's androidx.room.util.CursorUtil and DBUtil, which Kotlin code cannot name as classes (they
 * are the Java facades of Room's top-level functions): the repository's queries call these, which
 * call Room's functions.
 */
internal object CursorUtil {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

internal object DBUtil {
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(database, query, maybeCopy, null)
}
