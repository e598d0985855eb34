package com.ca.jalvabex.android.orders.list.view.widgets

/**
 * Clicks on the order list banner: close it, or open its link.
 */
interface OrderListBannerListener {
    fun onCloseBanner()

    fun onClickBanner(link: String?)
}
