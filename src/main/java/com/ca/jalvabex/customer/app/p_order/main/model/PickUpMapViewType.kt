/*
 * Lists the four styles for pick-up map markers. Each style pairs an integer type code with a
 * normal and a selected background image, and PickUpMarkerBean matches its stored code against
 * type to choose one.
 */
package com.ca.jalvabex.customer.app.p_order.main.model

import com.ca.jalvabex.customer.R

/**
 * 自取地图气泡样式
 */
enum class PickUpMapViewType(val type: Int, val bgDrawableRes: Int, val selectedBgDrawableRes: Int) {
    NORMAL(0, R.mipmap.ic_pick_up_normal_marker, R.mipmap.ic_pick_up_selected_marker), //无优惠和限制
    DISCOUNT(1, R.mipmap.ic_pick_up_discount_marker, R.mipmap.ic_pick_up_discount_selected_marker), //只有优惠
    /**
     * ABNORMAL reuses NORMAL's selected image, and ABNORMAL_AND_DISCOUNT reuses DISCOUNT's.
     */
    ABNORMAL(2, R.mipmap.ic_pick_up_abnormal_marker, R.mipmap.ic_pick_up_selected_marker), //只有有异常限制
    ABNORMAL_AND_DISCOUNT(3,R.mipmap.ic_pick_up_abnormal_and_discount_marker, R.mipmap.ic_pick_up_discount_selected_marker)  //有优惠加异常
}
