/*
 * Helpers for the home screen. getCurrentAddress picks an address string to display. The
 * RecommendViewTag extensions map tags to color and icon resources. reportGio sends exposure
 * analytics for a flow module. The last two helpers read a city-entry flag and the location
 * permissions. In reportGio the module's type code picks one private helper, and the listener
 * built there is handed to it. Each helper sends one browse event, then a "more" event if the
 * module has a more link.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.ktl

import android.Manifest
import android.content.Context

import androidx.core.content.ContextCompat

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RecommendViewTag
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.PermissionManager

/**
 * 获取当前地址。
 * 后台定位优先，没有的话去取缓存中保存的
 */
fun getCurrentAddress(context: Context): String {
    // Fallback order is businessAddress, then realFullAddress, then the unknown-city string;
    // takeIf turns a value that fails isHaveValue into null so the elvis chain moves on.
    val shippingAddressBean = FTApplication.getConfig().getShippingAddressBean()
    //首页判断用后台定位的地址
    return shippingAddressBean?.businessAddress?.takeIf { isHaveValue(it) }
        //否则用完整地址
        ?: FTApplication.getConfig().getShippingAddressBean()?.realFullAddress?.takeIf { isHaveValue(it) }
        ?: context.getString(R.string.address_detail_search_view_city_unknown)
}

/**
 * 通过 RecommendViewTag 获取文本颜色
 */
fun RecommendViewTag.getTextColor(context: Context): Int? {
    // Only RED, YELLOW and BROWN map to a color; any other tag yields null, so callers must handle
    // a null result.
    return when (this) {
        RecommendViewTag.RED ->
            ContextCompat.getColor(context, R.color.common_color_F2751B)
        RecommendViewTag.YELLOW ->
            ContextCompat.getColor(context, R.color.common_color_E09500)
        RecommendViewTag.BROWN ->
            ContextCompat.getColor(context, R.color.common_color_671919)
        else -> null
    }
}

/**
 * 获取 Icon 资源
 */

fun RecommendViewTag.getIcon(): Int? {
    // BROWN has a text color above but no icon here, so it returns null like any unmatched tag.
    return when (this) {
        RecommendViewTag.RED ->
            R.mipmap.ic_recommend_goods_icon_red
        RecommendViewTag.YELLOW ->
            R.mipmap.ic_recommend_goods_icon_yellow
        else -> null
    }
}

/**
 * 上报 Gio
 */
fun ChHomeFlowListUIModuleBean.reportGio(position: Int) {
    // A new listener is built on every call and shared by whichever helper runs below.
    val analyticsListener = InformationFlowViewAnalyticsListener<Any>("0")
    // The type is compared with HomeFlowViewTag codes; a type matching none of the listed codes
    // reports nothing.
    when (this.type) {
        HomeFlowViewTag.RECOMMEND_RESTAURANTS.code -> {
            // 推荐商铺
            reportRecommendRestaurantsGio(this, position, analyticsListener)
        }
        // These three module types all go through the goods reporting path.
        HomeFlowViewTag.RECOMMEND_GOODS.code,
        HomeFlowViewTag.DINE_IN_GROUP.code,
        HomeFlowViewTag.RECOMMEND_LOCAL_LIFE_POST.code -> {
            // 推荐优惠
            reportRecommendGoodsGio(this, position, analyticsListener)
        }
    }
}

/**
 * 推荐商铺上报 Gio
 */
private fun reportRecommendRestaurantsGio(
    moduleBean: ChHomeFlowListUIModuleBean,
    position: Int,
    analyticsListener: InformationFlowViewAnalyticsListener<Any>
) {
    // If the restaurant data is null, nothing is reported, even though the type matched.
    moduleBean.recommendRestaurantModuleData?.let {
        // Missing tracking fields become empty strings, so the event still fires without
        // dataTrackingBean.
        val dealsType = moduleBean.dataTrackingBean?.dealsType.orEmpty()
        val timesLot = moduleBean.dataTrackingBean?.timesLot.orEmpty()
        val speedAreaId = moduleBean.dataTrackingBean?.speedAreaId.orEmpty()
        val business = moduleBean.dataTrackingBean?.business.orEmpty()

        // The position is sent as a string, and the last argument is always "0".
        analyticsListener.onRestsCompoViewBrowse(
            business,
            dealsType,
            timesLot,
            speedAreaId,
            it.restIdList,
            (position).toString(),
            (0).toString()
        )

        // The "more" event reuses the same business value and fires only when the more link is
        // non-null.
        if (it.more?.link != null) {
            analyticsListener.onMoreCompoViewBrowse(business)
        }
    }
}

/**
 * 推荐优惠上报 Gio
 */
private fun reportRecommendGoodsGio(
    moduleBean: ChHomeFlowListUIModuleBean,
    position: Int,
    analyticsListener: InformationFlowViewAnalyticsListener<Any>
) {
    // A null goods payload suppresses both events, as in the restaurant path.
    moduleBean.recommendGoodsModuleData?.let {

        val business = moduleBean.dataTrackingBean?.business.orEmpty()

        analyticsListener.onGoodsCompoViewBrowse(
            business,
            (position).toString(),
            (0).toString()
        )

        if (it.more?.link != null) {
            analyticsListener.onMoreCompoViewBrowse(business)
        }
    }
}

/**
 * 确认地址的 气泡是否显示
 */
fun isShowConfirmAddressBubble(): Boolean {
    // Returns false while no search config is held in memory.
    return ApplicationMemory.getInstance().getSearchConfigData()
        ?.isCityEnter() ?: false
}

/**
 * 是否有定位权限
 */
fun isHasLocationPermission(): Boolean {
    // Both coarse and fine location must be granted; holding only one gives false.
    return PermissionManager.isHavePermissions(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            PermissionManager.isHavePermissions(Manifest.permission.ACCESS_FINE_LOCATION)
}
