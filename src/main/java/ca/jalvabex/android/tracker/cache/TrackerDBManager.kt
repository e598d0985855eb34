/*
 * Singleton exposing the tracker DAO. The database is created on the first trackerDao read, using
 * FTTracker's context, which must be available by then.
 */
package ca.jalvabex.android.tracker.cache

import ca.jalvabex.android.tracker.FTTracker

class TrackerDBManager private constructor() {
    object Holder {
        val INSTANCE = TrackerDBManager()
    }

    companion object {
        val instance: TrackerDBManager
            get() = Holder.INSTANCE
    }

    val trackerDao: TrackerDao
        get() = db.trackerDao

    private val db by lazy {
        TrackerDataBase.create(FTTracker.instance.context)
    }
}
