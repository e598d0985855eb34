/*
 * The search result list is built on the provider delegate. registerItemProvider creates the two
 * providers with the same couldCommitOrder flag and registers both, and getViewType routes each
 * row by its bean's type. Both providers report clicks to a single inner wrapper, which forwards
 * them to the listener set last, so the listener can be set or replaced at any time after
 * construction. updateKeyword pushes the keyword into both providers, and appendGoodsList adds a
 * page at the end.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.view.View

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.GoodsProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.NoOnSaleGoodsProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * 店内商品搜索结果列表：在售商品（type 3）和售罄 / 下架商品（type 6），搜索词在商品名里高亮。
 *
 * [disableCommitOrderMessage] is the page's "cannot order now" text, kept with the list for the
 * page that shows it.
 */
class SearchGoodsChAdapter(
    private val couldCommitOrder: Boolean,
    val disableCommitOrderMessage: String,
    data: MutableList<GoodsListViewTypeBean>,
) : MultipleItemRvAdapterWrapper<GoodsListViewTypeBean>(data) {

    /**
     * These are assigned in registerItemProvider. updateKeyword reads both, so calling it before
     * registration throws, as for any unset lateinit property.
     */
    private lateinit var goodsProvider: GoodsProvider
    private lateinit var noOnSaleGoodsProvider: NoOnSaleGoodsProvider

    /**
     * Built once with the adapter, so a listener set later through setOnGoodsViewClickListener
     * still receives the providers' clicks.
     */
    private val goodsItemViewClickListener = GoodsItemViewClickListenerWrapper()
    /**
     * This is null until setOnGoodsViewClickListener is called, and until then the wrapper drops
     * every click.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    override fun registerItemProvider() {
        goodsProvider = GoodsProvider(goodsItemViewClickListener)
        // couldCommitOrder is a constructor value, so both providers keep the same flag for the
        // adapter's whole life.
        goodsProvider.setCouldCommitOrder(couldCommitOrder)
        noOnSaleGoodsProvider = NoOnSaleGoodsProvider(goodsItemViewClickListener)
        noOnSaleGoodsProvider.setCouldCommitOrder(couldCommitOrder)
        mProviderDelegate.registerProvider(goodsProvider)
        mProviderDelegate.registerProvider(noOnSaleGoodsProvider)
    }

    /**
     * The bean's type must equal the viewType of one of the two registered providers for the row
     * to be bound by it.
     */
    override fun getViewType(goodsListBean: GoodsListViewTypeBean): Int {
        return goodsListBean.type
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    /**
     * The keyword is read while binding, so it shows on the rows bound after this call.
     */
    fun updateKeyword(keyword: String?) {
        goodsProvider.updateKeyword(keyword)
        noOnSaleGoodsProvider.updateKeyword(keyword)
    }

    fun appendGoodsList(list: List<GoodsListViewTypeBean>?) {
        // A null or empty page returns before addData, so nothing is added.
        if (list.isNullOrEmpty()) return
        addData(list)
    }

    /**
     * This is inner so that each call reads the outer goodsViewClickListener at click time, not
     * when the providers were built.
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

        override fun onGoodsAppointTimeClick(data: GoodsDetailsBean) {
            goodsViewClickListener?.onGoodsAppointTimeClick(data)
        }

        override fun onSkipToRankingListClick(styleType: String?, data: GoodsDetailsBean?) {
            goodsViewClickListener?.onSkipToRankingListClick(styleType, data)
        }
    }
}
