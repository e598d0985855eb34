/*
 * Watches the owner's lifecycle to raise low-level refresh events for config.eventKey through
 * dispatchRefreshWhenVisibleEvent. onStop records the time. On the next onStart, a change of
 * calendar date raises a refresh flagged REFRESH_WHEN_CROSS_DAY and returns. Otherwise, a refresh
 * is raised if enough time has passed since the last stop. At most one event is dispatched per
 * start.
 */
package ca.jalvabex.common.base.view.auto_v2

import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class RefreshTimeEventDispatcher(lifecycleOwner: LifecycleOwner, config: AutoRefreshConfig,
                                 observer: AutoRefreshObserver
) : RefreshEventDispatcher(lifecycleOwner, config = config, observer) {

    /**
     * Property initializers run in declaration order, so this is already set when init registers
     * it.
     */
    private val lifecycleObserver = DefaultLifecycleObserverImpl()

    init {
        // Without enable and a positive interval (or the refresh on resume) no observer is added, so
        // neither the cross-day nor the interval refresh ever fires.
        if (config.isEnable && (toIntervalMillis(config) > 0 || config.isRefreshWhenResume)) lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private inner class DefaultLifecycleObserverImpl : DefaultLifecycleObserver {

        /**
         * This stays 0 until the first onStop, so the first start never triggers an interval
         * refresh.
         */
        private var stopTime = 0L
        /**
         * The date is taken when the dispatcher is built, and it is reset only after a cross-day
         * dispatch.
         */
        private var initDate: LocalDate = LocalDate.now(ZoneId.systemDefault())

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // Example: the dispatcher is built on day D and started again on D+1, so one cross-day
            // refresh is dispatched. The date check does not depend on stopTime.
            if (config.refreshWhenCrossDay && isCrossedDay(initDate)) {
                dispatchRefreshWhenVisibleEvent(RefreshEventData.of(
                    eventLevel = RefreshEventLevel.EVENT_LEVEL_LOW,
                    eventKey = config.eventKey,
                    data = Bundle().also {
                        it.putBoolean("REFRESH_WHEN_CROSS_DAY", true)
                    }
                ))
                // Resetting the date stops every later start on the same day from repeating the
                // cross-day refresh.
                initDate = LocalDate.now(ZoneId.systemDefault())
                return
            }
            // stopTime 0 means never stopped and is excluded. Interval 60000, stopped at 1000:
            // start at 61000 refreshes, at 60999 does not. With the refresh on resume any return
            // after a stop refreshes.
            val interval = if (config.isRefreshWhenResume) 0L else toIntervalMillis(config)
            if (stopTime in 1..System.currentTimeMillis() - interval) {
                dispatchRefreshWhenVisibleEvent(RefreshEventData.of(
                    eventLevel = RefreshEventLevel.EVENT_LEVEL_LOW,
                    eventKey = config.eventKey
                ))
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // stopTime is overwritten on each stop and never cleared, so each start measures from
            // the latest stop.
            stopTime = System.currentTimeMillis()
        }
    }

    /**
     * Any date that differs from today in the system zone counts, including an earlier one after
     * the clock moves back.
     */
    fun isCrossedDay(initDate: LocalDate): Boolean {
        return initDate != LocalDate.now(ZoneId.systemDefault())
    }
}
