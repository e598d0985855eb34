/*
 * Two map layouts for the address detail screen, each holding a visible height, a map bounds
 * height and a center pointer bottom margin, all converted from dp.
 */
package com.ca.jalvabex.address.create.view.widgets

import ca.jalvabex.android.common.dp2px

enum class AddressDetailMapStyle(
    val visibleHeight: Float,
    val mapBoundsHeight: Float,
    val centerPointerMarginBottom: Int,
) {

    //初始状态或折叠状态
    SMALL(105F.dp2px(), 140F.dp2px(), 36.dp2px()),

    //显示更多地址状态
    BIG(358F.dp2px(), 426F.dp2px(), 145.dp2px()),
}
