/*
 * Adapter for a list of recommended goods in which every row is drawn by one
 * NoRippleGoodsProvider. When providers are registered, the provider receives couldCommitOrder and
 * an inner wrapper as its click listener. The wrapper forwards each click to whichever
 * OnGoodsViewClickListener was set last, so the outer listener can be set or replaced at any time
 * after the provider exists.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.adapter

import android.view.View
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class EvaluateRecommendGoodsAdapter(val couldCommitOrder: Boolean) :
    MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(null) {

    /**
     * Assigned only in registerItemProvider, which must run before this field is read.
     */
    private lateinit var goodsProvider: NoRippleGoodsProvider
    /**
     * Null until setOnGoodsViewClickListener is called. Until then, the wrapper drops every click.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null


    private val goodsItemViewClickListener = GoodsItemViewClickListenerWrapper()

    override fun registerItemProvider() {
        goodsProvider = NoRippleGoodsProvider(goodsItemViewClickListener)
        // Copied once at registration. Because couldCommitOrder is a val, the provider's value
        // never changes later through this adapter.
        goodsProvider.couldCommitOrder = couldCommitOrder
        mProviderDelegate.registerProvider(goodsProvider)
    }


    override fun getViewType(data: GoodsListViewTypeBean): Int {
        // Every item reports view type 3, whatever its data.
        return 3
    }

    /**
     * This wrapper is handed to the provider in place of the outer listener. The provider
     * therefore keeps one fixed reference while the real target can change.
     */
    inner class GoodsItemViewClickListenerWrapper : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            goodsViewClickListener?.onGoodsItemViewClick(view, data, position, location)

        }

        override fun onGoodsAddClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            goodsViewClickListener?.onGoodsAddClick(view, data, position, location)
        }

        override fun onGoodsReduceClick(view: View, data: GoodsDetailsBean, position: Int) {
            goodsViewClickListener?.onGoodsReduceClick(view, data, position)
        }

        override fun onGoodsAttributesClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            goodsViewClickListener?.onGoodsAttributesClick(view, data, position, location)
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            goodsViewClickListener?.onGoodsAppointTimeClick(data)
        }

        override fun onNoOnSaleExpandItemClick(
            view: View,
            data: List<GoodsListViewTypeBean>?,
            position: Int,
            isExpand: Boolean
        ) {
            goodsViewClickListener?.onNoOnSaleExpandItemClick(view, data, position, isExpand)
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            goodsViewClickListener?.onSkipToRankingListClick(styleType, data)

        }
    }

    /**
     * Replaces any earlier listener. The new one takes effect on the next click without
     * registering the provider again.
     */
    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }


}
