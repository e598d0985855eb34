package ca.jalvabex.common.base.view.auto_v2

import java.util.concurrent.TimeUnit

/**
 * 自动刷新配置
 * @param eventKey the refresh event the page listens to
 * @param isEnable false turns the page's automatic refresh off
 * @param refreshTime after the page has been in the background this long it refreshes when it
 * comes back; 0 or less means no timed refresh
 * @param timeUnit unit of [refreshTime], seconds when null
 * @param autoRefreshWhenInBackground true delivers an event at once even while the page is in
 * the background; false keeps it until the page is visible again
 * @param refreshWhenCrossDay also refresh when the page comes back on another day
 * @param isRefreshWhenResume refresh every time the page comes back from the background
 * @param isStickyEvent an event that comes while the page is hidden is kept and delivered when the
 * page is visible again; false drops it
 */
data class AutoRefreshConfig @JvmOverloads constructor(
    val eventKey: String,
    val isEnable: Boolean = true,
    val refreshTime: Long = 0L,
    val timeUnit: TimeUnit? = TimeUnit.SECONDS,
    val autoRefreshWhenInBackground: Boolean = false,
    val refreshWhenCrossDay: Boolean = false,
    val isRefreshWhenResume: Boolean = false,
    val isStickyEvent: Boolean = true,
) {
    /**
     * The form some pages use: [isSticky] keeps an event for a hidden page, [delay] is the timed
     * refresh in [timeUnit].
     */
    constructor(
        eventKey: String,
        isSticky: Boolean,
        delay: Int = 0,
        timeUnit: TimeUnit? = TimeUnit.SECONDS,
        autoRefreshWhenInBackground: Boolean = false,
    ) : this(
        eventKey = eventKey,
        refreshTime = delay.toLong(),
        timeUnit = timeUnit,
        autoRefreshWhenInBackground = autoRefreshWhenInBackground,
        isStickyEvent = isSticky,
    )

    /**
     * The form some pages use: [subscribeEvent] is the event key, and an event that comes while the
     * page is hidden is kept until it is visible again when [isRefreshWhenVisible] is true.
     */
    constructor(subscribeEvent: String, isRefreshWhenResume: Boolean, isRefreshWhenVisible: Boolean) : this(
        eventKey = subscribeEvent,
        isRefreshWhenResume = isRefreshWhenResume,
        isStickyEvent = isRefreshWhenVisible,
    )

    /**
     * The form EnRestaurantsListActivity uses: [needAutoRefresh] is [autoRefreshWhenInBackground],
     * which its twin RestaurantsListActivity passes positionally for the same REST_AUTO_REFRESH event.
     */
    constructor(eventKey: String, isEnable: Boolean, refreshTime: Long, needAutoRefresh: Boolean) : this(
        eventKey = eventKey,
        isEnable = isEnable,
        refreshTime = refreshTime,
        autoRefreshWhenInBackground = needAutoRefresh,
    )
}

/**
 * [AutoRefreshConfig.refreshTime] in milliseconds.
 */
fun toIntervalMillis(config: AutoRefreshConfig): Long =
    (config.timeUnit ?: TimeUnit.SECONDS).toMillis(config.refreshTime)
