package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view.EnSimilarMerchantIView

/**
 * PageName: EnSimilarMerchantIPresenter
 * Des:推荐页面对应 presenter 接口
 *
 */
interface EnSimilarMerchantIPresenter : IPresenter<EnSimilarMerchantIView> {

    /**
     * 获取推荐商家列表
     *
     * @param restaurantId 当前店铺ID
     * @param shippingType 配送类型
     * @param isAd 是否为AD商家
     */
    fun queryEnSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String? = null)

    /**
     * 加载更多推荐商家列表
     *
     */
    fun loadMoreEnSimilarMerchantList(restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource: String? = null)
}
