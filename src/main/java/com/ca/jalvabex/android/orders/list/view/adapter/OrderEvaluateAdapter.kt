/*
 * Shows the to-review order list through two item providers, chosen by each model's UI type. Both
 * providers are kept as fields, so the listener and banner-link setters can reach the instances
 * that were registered.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import com.ca.jalvabex.android.orders.list.view.adapter.provider.evaluate.OrderEvaluateMarketingAdsBannerProvider
import com.ca.jalvabex.android.orders.list.view.adapter.provider.evaluate.OrderEvaluateRestaurantAndGoodsProvider
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * desc：待评价订单列表: order cards to review, with the list's ad banner. Call
 * finishInitialize() before use.
 */
class OrderEvaluateAdapter(data: MutableList<OrderListUIModel>) :
    MultipleItemRvAdapterWrapper<OrderListUIModel>(data) {

    private val restaurantAndGoodsProvider = OrderEvaluateRestaurantAndGoodsProvider()
    private val marketingAdsBannerProvider = OrderEvaluateMarketingAdsBannerProvider()

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(restaurantAndGoodsProvider)
        mProviderDelegate.registerProvider(marketingAdsBannerProvider)
    }

    /**
     * This value must equal a registered provider's viewType(). For example,
     * MARKETING_ADS_BANNER_TYPE rows go to the banner provider.
     */
    override fun getViewType(t: OrderListUIModel): Int {
        return t.orderUIType.type
    }

    /**
     * Stored on the provider rather than on the adapter, so the provider's rows can use it.
     */
    fun setOrderAllListListener(listener: OrderEvaluateListener) {
        restaurantAndGoodsProvider.listener = listener
    }

    fun setBannerSkipLinkBlock(block: (String?) -> Unit) {
        marketingAdsBannerProvider.bannerSkipLinkBlock = block
    }
}
