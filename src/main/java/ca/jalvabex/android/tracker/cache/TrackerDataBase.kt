/*
 * Creates the single events table on first open, and rebuilds it when the schema version changes.
 * TrackerDao does all reads and writes through the lazily built [trackerDao].
 */
package ca.jalvabex.android.tracker.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The tracker's own database: one table of events waiting for upload, each row the event as JSON.
 */
class TrackerDataBase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        private const val DB_NAME = "ft_tracker.db"
        private const val DB_VERSION = 1

        internal const val TABLE_EVENT = "tracker_event"
        internal const val COLUMN_ID = "id"
        internal const val COLUMN_CONTENT = "content"
        internal const val COLUMN_CREATE_TIME = "create_time"

        /**
         * Uses the application context when there is one, so the helper does not hold an Activity.
         */
        fun create(context: Context): TrackerDataBase {
            return TrackerDataBase(context.applicationContext ?: context)
        }
    }

    val trackerDao: TrackerDao by lazy { TrackerDao(this) }

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps ids rising and never reuses the id of a deleted row, which
        // TrackerDao's id ordering depends on.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_EVENT (" +
                    "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "$COLUMN_CONTENT TEXT NOT NULL, " +
                    "$COLUMN_CREATE_TIME INTEGER NOT NULL)"
        )
    }

    /**
     * An upgrade drops the table, so every event still waiting for upload is lost when DB_VERSION
     * changes.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_EVENT")
        onCreate(db)
    }
}
