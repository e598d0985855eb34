/*
 * Lists ranking goods through a multi-type adapter whose only registered provider is a
 * GoodsProvider, and serves the screen through GoodsRankingListBaseAdapter. The provider is built
 * with a fixed forwarding listener that relays each click to the listener set last, and with the
 * couldCommitOrder flag given at construction. Each row's view type comes straight from its bean's
 * type field.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter

import android.view.View

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * 中文版商品排行榜列表：每行一个商品（type 3），用餐厅菜品列表的商品行展示。
 */
class ChGoodsRankingListAdapter(private val couldCommitOrder: Boolean = true) :
    MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(null), GoodsRankingListBaseAdapter {

    /**
     * Null until setGoodsViewClickListener is called; clicks that arrive before then are dropped
     * by the safe calls below.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    /**
     * The provider keeps this wrapper, so a listener set after registration still gets the clicks.
     */
    private val goodsItemViewClickListener = object : OnGoodsViewClickListener {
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

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            goodsViewClickListener?.onSkipToRankingListClick(styleType, data)
        }
    }

    override fun registerItemProvider() {
        val goodsProvider = GoodsProvider(goodsItemViewClickListener)
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
        mProviderDelegate.registerProvider(goodsProvider)
    }

    override fun getViewType(goodsListBean: GoodsListViewTypeBean): Int {
        // The bean's own type selects which registered provider draws the row.
        return goodsListBean.type
    }

    override fun setGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    override fun updateGoodsListData(goodsListBean: List<GoodsListViewTypeBean>) {
        // A mutable copy is handed over, so later adapter edits change the copy and never the
        // caller's list object.
        setNewData(goodsListBean.toMutableList())
    }

    override fun getGoodsListData(): List<GoodsListViewTypeBean> {
        // This is the adapter's own list, not a copy; edits to its beans show after
        // notifyDataSetChanged.
        return data
    }
}
