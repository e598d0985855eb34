package com.ca.jalvabex.customer.app.mainv2.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import org.json.JSONObject

/**
 * 首页相关埋点
 */
object MainTrackUtils {
  /**
   * Both keys are sent as-is with every click event, so renaming either changes the reported data.
   */
  private const val EVENT_HOME_PAGE_TAB_BAR_CLICK = "HomePageTabbarClick"
  private const val PARAM_TAB_TYPE = "tabType"

  /**
   * 上报首页tab 切换
   *
   * @param tabId 目标切换类型
   */
  fun reportTabBarClickEvent(tabId: String?) {
    // A null id returns here, and an id failing isNotNullOrEmptyOrBlank returns below, so no click
    // event is ever sent without a tabType.
    tabId ?: return
    val tabType = if (tabId.isNotNullOrEmptyOrBlank()) {
      tabId
    } else {
      return
    }

    val jsonObject = JSONObject()
    jsonObject.put(PARAM_TAB_TYPE, tabType)
    AnalyticsManager.getGrowingIOServer().event(
      EVENT_HOME_PAGE_TAB_BAR_CLICK, jsonObject
    )
  }

  /**
   * 上报首页【刷新】tab 点击: the Home tab clicked while it shows refresh, sent as a tab bar click of
   * tabType "Refresh".
   */
  fun reportHomeRefreshTabClickEvent() {
    val jsonObject = JSONObject()
    jsonObject.put(PARAM_TAB_TYPE, TAB_TYPE_REFRESH)
    AnalyticsManager.getGrowingIOServer().event(
      EVENT_HOME_PAGE_TAB_BAR_CLICK, jsonObject
    )
  }

  private const val TAB_TYPE_REFRESH = "Refresh"
}
