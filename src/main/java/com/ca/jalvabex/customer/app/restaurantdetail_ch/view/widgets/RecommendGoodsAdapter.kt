/*
 * Adapts a list of GoodsListViewTypeBean rows onto a single AlreadyPurchaseGoodsProvider, and
 * every row gets the same view type. Clicks raised by the provider reach an inner wrapper. The
 * wrapper forwards each click to whatever OnGoodsViewClickListener is set at that moment, so the
 * listener may be set or replaced after the provider exists. The commit-order flag, by contrast,
 * is copied into the provider only when registerItemProvider runs, so setCouldCommitOrder must be
 * called before that.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.view.View
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.AlreadyPurchaseGoodsProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class RecommendGoodsAdapter(data: MutableList<GoodsListViewTypeBean>) :
    MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(data) {

    private lateinit var alreadyPurchaseGoodsProvider: AlreadyPurchaseGoodsProvider
    private var goodsViewClickListener: OnGoodsViewClickListener? = null
    /**
     * The provider holds this wrapper rather than the outer listener, which is why later calls to
     * setOnGoodsViewClickListener still take effect.
     */
    private val goodsItemViewClickListener = GoodsItemViewClickListenerWrapper()
    private var couldCommitOrder: Boolean = true

    override fun registerItemProvider() {
        alreadyPurchaseGoodsProvider =
            AlreadyPurchaseGoodsProvider(
                goodsItemViewClickListener,
                true,
            )
        alreadyPurchaseGoodsProvider.setCouldCommitOrder(couldCommitOrder)
        mProviderDelegate.registerProvider(alreadyPurchaseGoodsProvider)
    }

    /**
     * Only updates the stored flag; a provider already registered keeps the value it was given.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener?) {
        goodsViewClickListener = listener
    }

    /**
     * Returns 4 for every bean, whatever its content.
     */
    override fun getViewType(goodsListBean: GoodsListViewTypeBean): Int {
        return 4
    }

    /**
     * Each callback passes its arguments on unchanged; with no listener set, the click is dropped.
     */
    inner class GoodsItemViewClickListenerWrapper : OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray,
        ) {
            goodsViewClickListener?.onGoodsItemViewClick(view, data, position, location)
        }

        override fun onGoodsAddClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray,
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
            location: IntArray,
        ) {
            goodsViewClickListener?.onGoodsAttributesClick(view, data, position, location)
        }

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            goodsViewClickListener?.onGoodsAppointTimeClick(data)
        }
    }
}
