/*
 * Binds RESTAURANT_GOODS rows into a RestaurantItemRestaurantAndGoodsView that lists a restaurant
 * together with its goods. There are three click paths: a row click through onClick, and a goods
 * click and a "more" click through the inner AdapterClickListener. All three call the
 * clickRestaurantItem extension, and only the goods click adds a goods id and gTraceId. Unlike the
 * other two providers here, none of these paths sends a GrowingIO event. Each path reports
 * reportRestaurantListRestaurantGoodsEvent when rTraceId is null, empty or blank.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemRestaurantAndGoodsView
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListViewType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getSearchResultRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 列表页普通的餐馆和商品provider
 */
class RestaurantListNormalRestaurantGoodsProvider :
    BaseItemProvider<ZhRestaurantListUiModel, RestaurantListNormalRestaurantGoodsProvider.Holder>() {

    class Holder(view: View) : BaseViewHolder(view)

    override fun viewType() = ZhRestaurantListViewType.RESTAURANT_GOODS.code

    override fun layout() = R.layout.restaurant_list_restaurant_goods_item_view

    override fun convert(
        holder: Holder,
        typeBean: ZhRestaurantListUiModel,
        position: Int
    ) {
        val itemView = holder.itemView
        // A safe cast, so data of another type hides the row instead of throwing.
        val bean = typeBean.data as? MiniRestaurantItemBean
        if (bean != null) {
            if (itemView is RestaurantItemRestaurantAndGoodsView) {
                // The model is built from the same search-result mapping, with the bean's tag-flow
                // selection passed in as benefitTabSelected.
                val viewModule = bean.getSearchResultRestaurantItemModule(
                    benefitTabSelected = bean.isTagFlowSelected
                )
                // The listener is replaced on every bind, so goods clicks always refer to the bean
                // currently bound to this view.
                itemView.restaurantGoodsAdapterClickListener =
                    AdapterClickListener(itemView.context, bean)
                // This listener receives the Holder and the whole ui model, while the ad provider
                // passes the item view itself.
                itemView.restaurantItemLabelsListener = RestaurantGoodsLabelsListener(
                    rBean = bean,
                    adapter = this,
                    holder = holder,
                    data = typeBean,
                    position = position
                )
                itemView.updateViewWithData(viewModule)
            } else {
                // A view of the wrong type is hidden rather than bound.
                itemView.visibility = View.GONE
            }
        } else {
            itemView.visibility = View.GONE
        }
    }

    override fun onClick(
        helper: Holder,
        data: ZhRestaurantListUiModel,
        position: Int
    ) {
        // Non-restaurant data ends the click here, and super.onClick is never called on this path.
        val bean = data.data as? MiniRestaurantItemBean ?: return
        bean.clickRestaurantItem(
            helper.itemView.context,
        )
        if (bean.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListRestaurantGoodsEvent()
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    /**
     * An inner class tied to one bind. It keeps the item view's context and the bean from the
     * convert call that created it.
     */
    private inner class AdapterClickListener(
        private val context: Context,
        private val restaurantBean: MiniRestaurantItemBean
    ) : RestaurantGoodsAdapterClickListener {

        /**
         * 商品点击
         */
        override fun onGoodItemClick(goodBean: GoodsListBean) {
            // The goods id and gTraceId go with the restaurant click, so the target goods travels
            // with the navigation.
            restaurantBean.clickRestaurantItem(context, goodBean.goodsId, goodBean.gTraceId)
            if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListRestaurantGoodsEvent()
            }
        }

        /**
         * 查看更多点击
         */
        override fun onGoodMoreClick() {
            // "More" opens the restaurant with no goods id, the same as a row click.
            restaurantBean.clickRestaurantItem(context)
            if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListRestaurantGoodsEvent()
            }
        }
    }
}
