/*
 * Stores each event as a JSON row and reads rows back in insertion order, with [TrackerEvent.id]
 * tying an event to its row. insert sets id from the new row, queryAll sets it from the stored
 * row, and delete matches on it, so an event must pass through insert or queryAll before it can be
 * deleted.
 */
package ca.jalvabex.android.tracker.cache

import android.content.ContentValues
import ca.jalvabex.android.tracker.cache.TrackerDataBase.Companion.COLUMN_CONTENT
import ca.jalvabex.android.tracker.cache.TrackerDataBase.Companion.COLUMN_CREATE_TIME
import ca.jalvabex.android.tracker.cache.TrackerDataBase.Companion.COLUMN_ID
import ca.jalvabex.android.tracker.cache.TrackerDataBase.Companion.TABLE_EVENT
import ca.jalvabex.android.tracker.meta.TrackerEvent
import com.google.gson.Gson

/**
 * Reads and writes the events table. Values always go in as parameters.
 */
class TrackerDao internal constructor(private val dataBase: TrackerDataBase) {

    private val gson = Gson()

    /**
     * All events go in one transaction: if any insert throws, endTransaction runs without
     * setTransactionSuccessful and none of the batch is kept.
     */
    fun insert(vararg events: TrackerEvent) {
        val db = dataBase.writableDatabase
        db.beginTransaction()
        try {
            events.forEach { event ->
                val values = ContentValues().apply {
                    // id is @Transient, so the JSON holds no row number; the row's own id column
                    // carries it.
                    put(COLUMN_CONTENT, gson.toJson(event))
                    put(COLUMN_CREATE_TIME, event.timestamp)
                }
                // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
                // written.
                event.id = db.insert(TABLE_EVENT, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun queryAll(): List<TrackerEvent> {
        val result = ArrayList<TrackerEvent>()
        // The projection fixes the cursor columns: index 0 is id and index 1 is content. Ascending
        // id gives insertion order, since AUTOINCREMENT ids only grow.
        dataBase.readableDatabase.query(
            TABLE_EVENT, arrayOf(COLUMN_ID, COLUMN_CONTENT),
            null, null, null, null, "$COLUMN_ID ASC"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // A row whose content parses to null is skipped rather than returned.
                val event = gson.fromJson(cursor.getString(1), TrackerEvent::class.java) ?: continue
                event.id = cursor.getLong(0)
                result.add(event)
            }
        }
        return result
    }

    fun delete(vararg events: TrackerEvent) {
        val db = dataBase.writableDatabase
        db.beginTransaction()
        try {
            // Each event deletes at most the one row with its id. An id with no row, such as 0 on
            // an event never stored, deletes nothing.
            events.forEach {
                db.delete(TABLE_EVENT, "$COLUMN_ID = ?", arrayOf(it.id.toString()))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
