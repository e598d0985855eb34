/*
 * Multi-type list adapter for the pick-up restaurant list. Each bean's type value selects which of
 * the four registered providers inflates and binds its row. The restaurant provider is wired to an
 * inner listener that edits this adapter's own data list and refreshes it. The empty provider's
 * reset callback is supplied from outside through setEmptyResetListener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter

import android.view.View
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider.ChPickUpEmptyProvider
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider.ChPickUpRecommendLineProvider
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider.ChPickUpRestaurantGoodsProvider
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider.ChPickUpRestaurantProvider
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class ChRestaurantPickUpListAdapter(data: MutableList<ChRestaurantPickUpUIModuleBean>) :
    MultipleItemRvAdapterWrapper<ChRestaurantPickUpUIModuleBean>(data) {

    //所有的布局，数据都在此类适配过，所以从此类进行分发
    private var restaurantProvider = ChPickUpRestaurantProvider()
    private var recommendLineProvider = ChPickUpRecommendLineProvider()
    private var emptyProvider = ChPickUpEmptyProvider()
    private var restaurantGoodProvider = ChPickUpRestaurantGoodsProvider()

    /**
     * This must equal the viewType() of a registered provider. For example, 2 (EMPTY) routes the
     * row to emptyProvider.
     */
    override fun getViewType(typeBean: ChRestaurantPickUpUIModuleBean): Int {
        return typeBean.type
    }

    override fun registerItemProvider() {
        // The listener's actions change this adapter's data directly.
        restaurantProvider.setSimilarMerchantAdapterListener2(ISimilarMerchantAdapterListener())
        mProviderDelegate.registerProvider(restaurantProvider)
        mProviderDelegate.registerProvider(recommendLineProvider)
        mProviderDelegate.registerProvider(emptyProvider)
        mProviderDelegate.registerProvider(restaurantGoodProvider)
    }

    fun setEmptyResetListener(resetClickListener: PickUpRestaurantListViewListener){
        emptyProvider.addResetClickListener(resetClickListener)
    }

    /* 餐馆移除 以及 取消我不要 的监听器 */
    private inner class ISimilarMerchantAdapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean> {
        override fun removeRestaurantItem(view: View?, position: Int) {
            // Positions out of range, such as -1 or data.size, are ignored rather than throwing.
            if (position >= 0 && position < data.size) {
                data.removeAt(position)
                // Full refresh, because every row after the removed one shifts up by one.
                notifyDataSetChanged()
            }
        }

        override fun cancelRestaurantDislike(data: MiniRestaurantItemBean?, position: Int) {
            // Nothing is cleared when the bean or its showMarkInfo is null, but the row is
            // refreshed either way.
            data?.run {
                showMarkInfo?.userUnlikeReason = ""
            }
            // position indexes data, so the header count is added back. With one header, position
            // 3 refreshes adapter item 4.
            notifyItemChanged(position + headerLayoutCount)
        }
    }
}
