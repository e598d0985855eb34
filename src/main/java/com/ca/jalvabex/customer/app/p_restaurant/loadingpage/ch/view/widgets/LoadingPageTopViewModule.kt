package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.widgets

/**
 * Data of LoadingPageTopView: the landing page title, subtitle and background image URL, each
 * taken from the page's intent extras and possibly null.
 */
data class LoadingPageTopViewModule(
    val title: String?,
    val subTitle: String?,
    val bgUrl: String?,
)
