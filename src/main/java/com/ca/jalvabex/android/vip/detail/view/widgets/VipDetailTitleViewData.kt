package com.ca.jalvabex.android.vip.detail.view.widgets

/**
 * What the member detail title bar shows: whether grades are on, the grade whose colours it takes,
 * and whether the user already subscribes (which hides the exchange entry).
 */
class VipDetailTitleViewData(
    isOpenVipGrade: Boolean,
    nextGrade: Int,
    val isVipSubscribed: Boolean
) {
    val isOpenGrade: Boolean = isOpenVipGrade

    val vipGrade: Int = nextGrade
}
