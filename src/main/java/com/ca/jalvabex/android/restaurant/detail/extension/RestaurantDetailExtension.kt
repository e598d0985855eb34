/*
 * Maps restaurant detail data to view models for the title bar, the information block and the
 * status banner. It also makes the screen's small shipping-type decisions: which label to show,
 * which type to keep outside group purchase, and whether a new selection should be dispatched. It
 * builds the tab list and clamps a remaining-time value. The functions are independent and share
 * no state.
 */
package com.ca.jalvabex.android.restaurant.detail.extension

import android.content.Context

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R

import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantSwitchBarAdapter
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailInformationModel
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailStatusModel
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailTitleBarModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTab
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeInfoBean

/**
 * Counts the items shown next to pricing: one always, a second when monthSaleInfo is not blank,
 * and one more each for shipping-type info and glory when they are flagged to show; a null
 * shippingTypeInfo or gloryInfo counts as hidden. The result is false only when all four are
 * present, e.g. sales text, shipping info and glory together give 2 + 1 + 1 = 4.
 */
fun ChRestaurantDetailBean.isShowPricingFeeInfo(shippingTypeInfo: ShippingTypeInfoBean?): Boolean {
    var showItemCount =
        if (isNotNullOrEmptyOrBlank(monthSaleInfo)) {
            2
        } else {
            1
        }
    if (shippingTypeInfo?.isShowRestaurantDetailShippingTypeInfo == true) {
        showItemCount++
    }
    if (gloryInfo?.isShowRestaurantDetailGlory == true) {
        showItemCount++
    }
    return showItemCount <= 3
}

/**
 * Values 0, 99, and 12 or 13 each pick their own label resource; any other value, including a
 * negative one, falls back to the plain delivery label.
 */
fun getLabelNameByShippingType(context: Context, shippingType: Int): String {
    return when (shippingType) {
        0 ->
            context.getString(R.string.restaurant_pickup)
        99 ->
            context.getString(R.string.restaurant_detail_shipping_type_group_purchase)
        12,
        13 ->
            context.getString(R.string.restaurant_group_delivery)
        else -> context.getString(R.string.restaurant_delivery)
    }
}

/**
 * The result is nullable, so callers must handle a type with no matching tab.
 */
internal fun RestaurantDetailTabInfo.toRestaurantDetailTab(): RestaurantDetailTab? {
    return RestaurantDetailTab.fromType(type)
}

/**
 * Collect support is the inverse of isHiddenCollected, and video mode turns on only when videoUrl
 * is not blank.
 */
internal fun ChRestaurantDetailBean.toTitleBarModel(currShipType: Int): ChRestaurantDetailTitleBarModel {
    return ChRestaurantDetailTitleBarModel(
        mSupportShippingTypes = this.getShippingTypeDocsList(currShipType),
        currentShippingType = currShipType,
        isSupportCollect = !isHiddenCollected,
        isCollected = isCollected,
        isShowCollectRedPacket = isShowCollectRedPacket,
        isShowVideoMode = isNotNullOrEmptyOrBlank(videoUrl)
    )
}

internal fun ChRestaurantDetailBean.toInformationModel(
    shippingType: Int,
    dockData: ChRestaurantDetailDiscountBean?
): ChRestaurantDetailInformationModel {
    return ChRestaurantDetailInformationModel(
        restaurantData = this,
        discountData = dockData,
        currentShippingType = shippingType
    )
}

internal fun ChRestaurantDetailBean.toStatusModel(
    shippingType: Int
): ChRestaurantDetailStatusModel? {
    // A status whose title is null, empty or blank counts as missing, so no status model is built
    // for that shipping type.
    val title = findRestaurantStatusByShipping(shippingType)?.title?.takeIf { isNotNullOrEmptyOrBlank(it) }
    if (title.isNullOrEmpty()) return null
    return ChRestaurantDetailStatusModel(title = title)
}

/**
 * 获取餐厅详情Tab列表
 */
internal fun getRestaurantDetailTabList(context: Context): List<RestaurantDetailTabInfo> {
    // Titles are looked up in SWITCH_BAR_TITLE_LIST by each enum entry's declaration index, so
    // that list needs at least as many entries, in the same order, as RestaurantDetailTab;
    // evaluateNumber starts at 0 for every tab.
    return RestaurantDetailTab.entries.mapIndexed { index, tabType ->
        RestaurantDetailTabInfo(
            type = tabType.tabPosition,
            title = context.getString(ChRestaurantSwitchBarAdapter.SWITCH_BAR_TITLE_LIST[index]),
            evaluateNumber = 0
        )
    }
}

internal fun dispatchShippingTypeSelection(targetIndex: Int, currentIndex: Int, dispatch: (Int) -> Unit) {
    // A negative index, or reselecting the current index, is ignored, so dispatch runs only for a
    // real change.
    if (targetIndex < 0 || targetIndex == currentIndex) return
    dispatch(targetIndex)
}

/**
 * 计算秒杀剩余时间
 *
 * @param endTime 秒杀结束时间戳
 * @param currentTime 当前时间戳
 * @return 剩余时间，负数视为 0
 */
internal fun calculateSeckillRemainingTime(endTime: Long?, currentTime: Long): Long? {
    // A missing end time returns null rather than 0, so callers can tell "no deadline" from
    // "already over"; e.g. an end of 1000 with a current time of 1500 gives 0.
    if (endTime == null) return null
    return (endTime - currentTime).coerceAtLeast(0L)
}

/**
 * Keeps 0, 1, 12 and 13 unchanged and maps every other type, such as 99, to 1.
 */
internal fun getSelectedShippingTypeExcludeGroupPurchase(currShippingType: Int) : Int{
    return when(currShippingType){
        0,
        1,
        12,
        13-> currShippingType
        else ->1
    }
}
