package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import com.ca.jalvabex.model.common.BannerItemBean

/**
 * A tap on one banner of [EnDoubleThreeBannerView].
 */
interface EnDoubleThreeListener {
    fun onBannerItemClick(bannerItemBean: BannerItemBean)
}
