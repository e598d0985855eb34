package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean

/**
 * Reports which daily special deals goods have been shown.
 */
interface DailySpecialDealsReportListener {
    fun reportTrackerEvent(reportDataList: MutableList<DailySpecialDealsGoodsBean>)
}
