/*
 * Backs a RecyclerView that shows school-meal goods grouped under schedule titles, with subtitle
 * and empty-category rows. It picks a row's provider by the item's `type` value. Goods rows go to
 * a `GoodsProvider`, which is built when providers are registered. That provider reports clicks to
 * an inner wrapper, and the wrapper forwards them to whatever listener the screen has set at the
 * time of the click.
 */
package com.ca.jalvabex.customer.app.school_meals.adapter

import android.view.View
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategoryEmptyChProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategorySubTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategoryTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class SchoolMealsGoodsListAdapter : MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(
    null
) {
    private val categoryTitleProvider: CategoryTitleProvider = CategoryTitleProvider()
    private val categorySubTitleProvider: CategorySubTitleProvider = CategorySubTitleProvider()
    private val categoryEmptyProvider: CategoryEmptyChProvider = CategoryEmptyChProvider()
    private lateinit var goodsProvider: GoodsProvider
    private var goodsViewClickListener: OnGoodsViewClickListener? = null
    private val goodsItemViewClickListener: GoodsItemViewClickListenerWrapper = GoodsItemViewClickListenerWrapper()
    private var couldCommitOrder: Boolean = true

    /**
     * The bean's own `type` field is returned unchanged, so each item must carry the view type of
     * one of the registered providers.
     */
    override fun getViewType(goodsListBean: GoodsListViewTypeBean): Int {
        return goodsListBean.type
    }

    /**
     * `goodsProvider` is created here rather than at declaration because it needs the click
     * wrapper. It receives `couldCommitOrder` once, at this point; later `setCouldCommitOrder`
     * calls only change this adapter's field.
     */
    override fun registerItemProvider() {
        goodsProvider = GoodsProvider(goodsItemViewClickListener)
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
        mProviderDelegate.registerProvider(goodsProvider)
        mProviderDelegate.registerProvider(categoryTitleProvider)
        mProviderDelegate.registerProvider(categorySubTitleProvider)
        mProviderDelegate.registerProvider(categoryEmptyProvider)
    }

    /**
     * The listener can be set or replaced after `registerItemProvider` has run, because the
     * provider holds the wrapper and not this listener.
     */
    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    /**
     * Each callback is passed through to the current `goodsViewClickListener` with the same
     * arguments. While no listener is set, clicks are dropped silently.
     */
    inner class GoodsItemViewClickListenerWrapper : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            goodsViewClickListener?.onGoodsItemViewClick(view, data, position, location)
        }

        override fun onGoodsAddClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            goodsViewClickListener?.onGoodsAddClick(view, data, position, location)
        }

        override fun onGoodsReduceClick(view: View, data: GoodsDetailsBean, position: Int) {
            goodsViewClickListener?.onGoodsReduceClick(view, data, position)
        }

        override fun onGoodsAttributesClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            goodsViewClickListener?.onGoodsAttributesClick(view, data, position, location)
        }

    }
}
