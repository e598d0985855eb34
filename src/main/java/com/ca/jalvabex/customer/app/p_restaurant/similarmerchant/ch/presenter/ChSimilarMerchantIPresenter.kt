package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view.ChSimilarMerchantIView

/**
 * Description: 华语版本的相似商家IPresenter
 */
interface ChSimilarMerchantIPresenter : IPresenter<ChSimilarMerchantIView> {

    /**
     * 查询相似商家列表
     */

    fun queryChSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String? = null)

    /**
     * 加载更多相似商家
     */

    fun loadMoreChSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String? = null)
}
