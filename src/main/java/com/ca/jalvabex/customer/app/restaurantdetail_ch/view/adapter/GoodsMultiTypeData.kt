/*
 * Closed set of list row kinds: a banner with a nullable URL, or one goods entry.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.ca.jalvabex.model.good.GoodsDetailsBean

sealed class GoodsMultiTypeData {
    data class BannerData(val url: String?) : GoodsMultiTypeData()
    data class GoodsData(val data: GoodsDetailsBean) : GoodsMultiTypeData()
}
