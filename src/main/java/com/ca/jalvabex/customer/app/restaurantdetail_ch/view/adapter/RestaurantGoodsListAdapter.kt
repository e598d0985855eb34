/*
 * Builds the multi-type goods list adapter: registerItemProvider creates the providers, and
 * getViewType routes each bean by its integer type. Every provider built here with a listener
 * receives the single GoodsItemViewClickListenerWrapper. That wrapper forwards each click to
 * whichever OnGoodsViewClickListener was set most recently, so the listener can be set or replaced
 * after the providers exist. couldCommitOrder is held here and pushed into the three providers
 * that accept it, both when they are built and on later changes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.view.View

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.AlreadyPurchaseGoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategoryEmptyChProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategorySubTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.CategoryTitleProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsActivityBannerProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.NoOnSaleExpandProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.NoOnSaleGoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.ProductCouponProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.WeComProductProvider
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * 菜品列表Adapter
 */
class RestaurantGoodsListAdapter : MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(null) {

    /**
     * These are set only in registerItemProvider; because they are lateinit, reading them before
     * it runs throws, which setCouldCommitOrder guards against.
     */
    private lateinit var goodsProvider: GoodsProvider
    private lateinit var noOnSaleGoodsProvider: NoOnSaleGoodsProvider
    private lateinit var noOnSaleExpandProvider: NoOnSaleExpandProvider
    private lateinit var alreadyPurchaseGoodsProvider: AlreadyPurchaseGoodsProvider
    private lateinit var productCouponProvider: ProductCouponProvider  //优惠券Provider
    /**
     * The category providers take no listener and no order state, so they are built eagerly.
     */
    private val categoryTitleProvider = CategoryTitleProvider()
    private val categorySubTitleProvider = CategorySubTitleProvider()
    private val categoryEmptyProvider = CategoryEmptyChProvider()
    /**
     * A single forwarding listener is shared by every provider that takes one; it reads
     * goodsViewClickListener at click time, so setOnGoodsViewClickListener works whether it is
     * called before or after registration.
     */
    private val goodsItemViewClickListener = GoodsItemViewClickListenerWrapper()
    /**
     * Kept so that providers created later in registerItemProvider start with the latest value; it
     * defaults to true.
     */
    private var couldCommitOrder = true//是否可以提交订单


    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    /**
     * Providers are registered with mProviderDelegate in this order; the
     * GoodsActivityBannerProvider and WeComProductProvider instances are created inline and not
     * kept, so setCouldCommitOrder cannot reach them.
     */
    override fun registerItemProvider() {
        goodsProvider = GoodsProvider(goodsItemViewClickListener)
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
        noOnSaleGoodsProvider = NoOnSaleGoodsProvider(goodsItemViewClickListener)
        noOnSaleExpandProvider = NoOnSaleExpandProvider(goodsItemViewClickListener)
        alreadyPurchaseGoodsProvider = AlreadyPurchaseGoodsProvider(goodsItemViewClickListener)
        alreadyPurchaseGoodsProvider.setCouldCommitOrder(couldCommitOrder)
        productCouponProvider = ProductCouponProvider(goodsItemViewClickListener)
        productCouponProvider.setCouldCommitOrder(couldCommitOrder)
        mProviderDelegate.registerProvider(categoryTitleProvider)
        mProviderDelegate.registerProvider(categorySubTitleProvider)
        mProviderDelegate.registerProvider(categoryEmptyProvider)
        mProviderDelegate.registerProvider(goodsProvider)
        mProviderDelegate.registerProvider(alreadyPurchaseGoodsProvider)
        mProviderDelegate.registerProvider(noOnSaleGoodsProvider)
        mProviderDelegate.registerProvider(noOnSaleExpandProvider)
        mProviderDelegate.registerProvider(productCouponProvider)
        mProviderDelegate.registerProvider(GoodsActivityBannerProvider(goodsItemViewClickListener))
        mProviderDelegate.registerProvider(WeComProductProvider())
    }

    /**
     * Updates the field, and the providers once registerItemProvider has built them.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
        // goodsProvider is assigned first in registerItemProvider, and the other two are assigned
        // right after it, so its initialization stands for all three.
        if (::goodsProvider.isInitialized) {
            goodsProvider.setCouldCommitOrder(couldCommitOrder)
            alreadyPurchaseGoodsProvider.setCouldCommitOrder(couldCommitOrder)
            productCouponProvider.setCouldCommitOrder(couldCommitOrder)
        }
    }

    /**
     * Replaces any earlier listener; the wrapper picks up the new one on the next click.
     */
    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    /**
     * The bean's integer type is returned as the view type; GoodsListItemDecoration reads the same
     * value for spacing and category headers.
     */
    override fun getViewType(goodsListBean: GoodsListViewTypeBean): Int {
        return goodsListBean.type
    }

    //总点击事件 统一给外部接口
    inner class GoodsItemViewClickListenerWrapper : OnGoodsViewClickListener {
        /**
         * Each override passes its arguments unchanged to goodsViewClickListener and does nothing
         * while no listener has been set.
         */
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

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            goodsViewClickListener?.onGoodsAppointTimeClick(data)
        }

        override fun onNoOnSaleExpandItemClick(view: View, data: MutableList<GoodsListViewTypeBean>?, position: Int, isExpand: Boolean) {
            goodsViewClickListener?.onNoOnSaleExpandItemClick(view, data, position, isExpand)
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            goodsViewClickListener?.onSkipToRankingListClick(styleType, data)
        }

        override fun onGoodsActivityDetailBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            goodsViewClickListener?.onGoodsActivityDetailBannerClick(view, data)
        }

        override fun onSingleGoodsActivityBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            goodsViewClickListener?.onSingleGoodsActivityBannerClick(view, data)
        }

        override fun onGoodsActivityLinkBannerClick(view: View?, data: RestaurantBannerActivityItemModel?) {
            goodsViewClickListener?.onGoodsActivityLinkBannerClick(view, data)
        }
        override fun onProductCouponClick(view: View?, data: ProductCouponBean?, position: Int, location: IntArray?) {
            // Unlike the other overrides, this one calls the interface's own implementation before
            // forwarding.
            super.onProductCouponClick(view, data, position, location)
            goodsViewClickListener?.onProductCouponClick(view, data, position, location)
        }
    }
}
