/*
 * Sends click and view events from the create and edit address pages to GrowingIO. Each public
 * method picks an event name and optional attributes, then passes them through the single private
 * send. Events without attributes pass null.
 */
package com.ca.jalvabex.address.create.tracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * 新建/编辑地址页的 GrowingIO 埋点
 */
object AddressCreateGioTracker {

    /**
     * These strings are sent unchanged as the event names.
     */
    private const val SELECT_ADDRESS_CLICK = "AddressMapSelectAddressClick"
    private const val MAP_RELOCATION_CLICK = "AddressMapRelocationClick"
    private const val KEYWORD_SEARCH_GUIDE_VIEW = "AddressKeywordSearchGuideView"
    private const val KEYWORD_SEARCH_GUIDE_CLICK = "AddressKeywordSearchGuideClick"
    private const val LOAD_MORE_ADDRESS_CLICK = "AddressLoadMoreAddressClick"
    private const val CHOOSE_BUILDING_TYPE_CLICK = "AddressChooseBuildingTypeClick"
    private const val SUBMIT_ADDRESS_BTN_CLICK = "AddressSubmitAddressBtnClick"

    /**
     * 地图页选中一个地址
     * @param position 地址在列表中的位置
     * @param zoom 当时的地图缩放级别
     */
    fun reportSelectAddressClick(position: Int, zoom: Double) {
        // Position and zoom are sent as raw Int and Double values under fixed keys.
        send(SELECT_ADDRESS_CLICK, mapOf("position" to position, "zoom" to zoom))
    }

    /** 地图页点击重新定位 */
    fun reportMapRelocationClick() = send(MAP_RELOCATION_CLICK, null)

    /** 地图页“用关键字搜索”引导曝光 */
    fun reportKeywordSearchGuideView() = send(KEYWORD_SEARCH_GUIDE_VIEW, null)

    /** 地图页“用关键字搜索”引导点击 */
    fun reportKeywordSearchGuideClick() = send(KEYWORD_SEARCH_GUIDE_CLICK, null)

    /** 地图页点击加载更多地址 */
    fun reportLoadMoreAddressClick() = send(LOAD_MORE_ADDRESS_CLICK, null)

    /** 点击选择建筑类型，isModify 为编辑地址 */
    fun reportChooseBuildingTypeClick(isModify: Boolean) =
        send(CHOOSE_BUILDING_TYPE_CLICK, mapOf("isModify" to isModify))

    /** 点击保存地址，isModify 为编辑地址 */
    fun reportSubmitAddressBtnClick(isModify: Boolean) =
        send(SUBMIT_ADDRESS_BTN_CLICK, mapOf("isModify" to isModify))

    /**
     * Every event goes through this method. It creates the event and hands it to the GrowingIO
     * server object immediately.
     */
    private fun send(eventName: String, params: Map<String, Any?>?) {
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(eventName, params))
    }
}
