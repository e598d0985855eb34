package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.android.tracker.FTTracker

import io.reactivex.functions.Consumer

/**
 * 列表曝光埋点（RESTAURANT_LIST 等）：把可见条目转好的事件交给 FTTracker 上报
 * (event name and parameters each) in one call; an empty list sends nothing.
 */
class ConvertAndReportTrackerEventConsumer : Consumer<List<Pair<String, Map<String, Any?>?>>> {
    override fun accept(events: List<Pair<String, Map<String, Any?>?>>) {
        if (events.isNotEmpty()) {
            FTTracker.getInstance().trackEvent(events)
        }
    }
}
