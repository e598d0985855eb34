/*
 * Binds ad rows of the CPD_AD_RESTAURANT_GOODS view type into a
 * RestaurantListItemAdRestaurantGoodsView, which shows a restaurant card with its goods. Clicks
 * reach the restaurant-item navigation by two paths: a tap on the whole row goes through onClick
 * and clickRestaurantItem, and a tap on a single goods goes through the goodsClickBlock and
 * clickGoodsItem. Both paths send a GrowingIO restListClick event, with listType "5" for the row
 * and "0" for a goods. Both also report a RestaurantDetailReportRTraceIdEmptyEvent when the bean's
 * rTraceId is null, empty or blank.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListViewType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantListAdRestaurantGoodsItemModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.widgets.card.RestaurantListItemAdRestaurantGoodsView
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class RestaurantListAdRestaurantGoodsProvider :
    BaseItemProvider<ZhRestaurantListUiModel, RestaurantListAdRestaurantGoodsProvider.Holder>() {

    class Holder(view: View) : BaseViewHolder(view)

    override fun viewType() = ZhRestaurantListViewType.CPD_AD_RESTAURANT_GOODS.code

    override fun layout() = R.layout.restaurant_list_ad_restaurant_goods_item_view

    override fun convert(
        holder: Holder,
        uiModel: ZhRestaurantListUiModel,
        position: Int
    ) {
        // A safe cast, so an inflated view of another type is hidden in the else branch rather
        // than bound.
        val itemView = holder.itemView as? RestaurantListItemAdRestaurantGoodsView
        // convert expects every row of this view type to carry a MiniRestaurantItemBean.
        val restaurantBean = uiModel.data as MiniRestaurantItemBean
        if (itemView != null) {
            // Visibility is set again because the else branch sets it to GONE and holders are
            // reused.
            itemView.visibility = View.VISIBLE
            val viewModule = restaurantBean.getRestaurantListAdRestaurantGoodsItemModule(
                benefitTabSelected = restaurantBean.isTagFlowSelected
            )
            // A new listener is built on each bind, so a reused view drops the bean and position
            // of its earlier row.
            itemView.restaurantItemLabelsListener = AdLabelsListener(
                rBean = restaurantBean,
                adapter = this,
                holder = itemView,
                adapterPosition = position
            )
            // The goods position from the view, not the row's adapter position, becomes the sort
            // value. For example, tapping the goods at position 2 reports sort "2".
            itemView.goodsClickBlock = { goodsPosition, goodsListBean ->
                clickGoodsItem(itemView.context, restaurantBean, goodsListBean, goodsPosition.toInt())
            }
            itemView.updateViewWithData(viewModule)
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(
        holder: Holder,
        data: ZhRestaurantListUiModel,
        position: Int
    ) {
        // The base click handling runs first. A row whose data is not a MiniRestaurantItemBean
        // becomes null here and is then ignored.
        super.onClick(holder, data, position)
        clickRestaurantItem(
            holder.itemView.context,
            data.data as? MiniRestaurantItemBean,
            position
        )
    }

    private fun clickGoodsItem(
        context: Context,
        restaurantBean: MiniRestaurantItemBean,
        goodsListBean: GoodsListBean,
        adapterPosition: Int
    ) {
        // The goods id and gTraceId go with the restaurant click, so the navigation can target
        // that goods.
        restaurantBean.clickRestaurantItem(context, goodsListBean.goodsId, goodsListBean.gTraceId)
        GrowingIOUtils.initGrowingIo(
            GioBaseEventTrackerV2.restListClick(
                listType = "0",
                listName = "",
                sendMethod = restaurantBean.currentShippingType.toString(),
                restId = restaurantBean.restaurantId,
                sort = "$adapterPosition"
            )
        )
        // This runs after navigation and the analytics event, and it only adds a report. It does
        // not stop the click.
        if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListAdRestaurantGoodsEvent()
        }
    }

    /**
     * Public and free of holder state, so a caller with only a context, a bean and a position can
     * start the row click. A null bean does nothing.
     */
    fun clickRestaurantItem(
        context: Context?,
        data: MiniRestaurantItemBean?,
        adapterPosition: Int,
    ) {
        data ?: return
        data.clickRestaurantItem(context)
        GrowingIOUtils.initGrowingIo(
            GioBaseEventTrackerV2.restListClick(
                listType = "5",
                listName = "",
                sendMethod = data.currentShippingType.toString(),
                restId = data.restaurantId,
                sort = "$adapterPosition"
            )
        )
        if (data.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListAdRestaurantGoodsEvent()
        }
    }
}
