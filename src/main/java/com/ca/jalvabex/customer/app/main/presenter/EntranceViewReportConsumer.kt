package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.android.tracker.FTTracker

import io.reactivex.functions.Consumer

/**
 * 首页金刚区入口曝光埋点（ICON_INVIEW）：把可见入口转好的事件交给 FTTracker 上报
 * (event name and parameters each) in one call; an empty list sends nothing.
 */
class EntranceViewReportConsumer : Consumer<List<Pair<String, Map<String, Any?>?>>> {
    override fun accept(events: List<Pair<String, Map<String, Any?>?>>) {
        if (events.isNotEmpty()) {
            FTTracker.getInstance().trackEvent(events)
        }
    }
}
