/*
 * Wraps TrackerDao for the rest of the tracker, fetching the DAO from TrackerDBManager on every
 * call rather than holding one.
 */
package ca.jalvabex.android.tracker.cache

import ca.jalvabex.android.tracker.meta.TrackerEvent

/**
 * Events waiting for upload, kept in the tracker database.
 */
internal object TrackerEventRepository {

    private val dao: TrackerDao
        get() = TrackerDBManager.instance.trackerDao

    fun insertTrackerEvent(vararg event: TrackerEvent) {
        dao.insert(*event)
    }

    /**
     * dao.queryAll never returns null; an empty table gives an empty list.
     */
    fun queryTrackerEvent(): List<TrackerEvent>? {
        return dao.queryAll()
    }

    fun deleteTrackerEvent(vararg event: TrackerEvent) {
        dao.delete(*event)
    }
}
