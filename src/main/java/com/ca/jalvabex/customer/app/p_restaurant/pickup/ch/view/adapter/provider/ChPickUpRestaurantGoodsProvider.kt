/*
 * Binds one restaurant-with-goods row of the pickup list. convert turns the item's
 * restaurantGoodsData into a SearchRestaurantGoodsItemModule and hands it to a
 * SearchRestaurantGoodsView, and it hides the row when that data is null. A tap on the row, on a
 * single good or on the more control all go through clickRestaurantItem on the same
 * MiniRestaurantItemBean. Each tap then sends a GrowingIO restListClick event with "1" as its
 * first argument, and reports the pickup search goods event when rTraceId is null, empty or blank.
 * The tag-flow expanded state is stored on the bean, so it carries over from one bind to the next.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getSearchResultRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsItemModule
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 自提页面 中：商家单品提供者
 */
class ChPickUpRestaurantGoodsProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, ChPickUpRestaurantGoodsProvider.Holder>() {
    override fun viewType(): Int {
        return ChRestaurantPickUpViewTag.RESTAURANT_GOOD.code
    }

    override fun layout(): Int {
        return R.layout.pick_up_restaurant_good_item_view
    }

    /**
     * Both listeners are assigned again on every bind, so a recycled view always carries the bean
     * and position of the row it now shows rather than a previous one.
     */
    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        val context = holder.itemView.context
        val view: SearchRestaurantGoodsView = holder.getView(R.id.pick_up_restaurants_good_item)
        val restaurantBean = typeBean.restaurantGoodsData
        restaurantBean?.let { bean ->
            holder.itemView.visibility = View.VISIBLE
            // The stored flag is read before the UI model is built, so the label area comes back
            // expanded or collapsed as the user left it.
            val isFlowSelected = bean.isTagFlowSelected
            val uiModel: SearchRestaurantGoodsItemModule = bean.getSearchResultRestaurantItemModule(isFlowSelected)
            view.restaurantGoodsAdapterClickListener = AdapterClickListener(
                context = context,
                position = position,
                restaurantBean = bean,
                subPageType = bean.subPageType
            )
            view.restaurantItemLabelsListener = object : RestaurantItemLabelsListener {
                override fun onTagArrowClick(isSelected: Boolean) {
                    // The toggle is written to the bean, not the view, so the next convert for
                    // this row reads it back when it builds the model.
                    bean.isTagFlowSelected = isSelected
                }

                override fun onRestaurantItemClick() {
                    // A tap on the row goes through this provider's onClick, so it does the same
                    // navigation and tracking as an adapter item click.
                    onClick(holder, typeBean, position)
                }
            }
            view.updateViewWithData(uiModel)
        } ?: run {
            // A row with no goods data is collapsed rather than left showing content bound for
            // another item.
            holder.itemView.visibility = View.GONE
        }
    }

    /**
     * Does nothing when restaurantGoodsData is null.
     */
    override fun onClick(helper: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        val context = helper.itemView.context
        data.restaurantGoodsData?.let {
            it.clickRestaurantItem(context)
            // The event arguments are "1", the bean's subPageType, the shipping type as text, the
            // restaurant id and the position as text; a tap at position 4 sends "4".
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    "1",
                    it.subPageType,
                    it.currentShippingType.toString(),
                    it.restaurantId,
                    position.toString()
                )
            )

            // The missing-trace report runs after navigation and tracking, so a blank rTraceId
            // does not stop the click.
            if (it.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportPickUpSearchRestaurantGoodsEvent()
            }
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    class Holder(view: View) : BaseViewHolder(view)

    /**
     * Keeps the context, position and bean captured at bind time; convert passes the bean's own
     * subPageType as the separate argument.
     */
    private inner class AdapterClickListener(private val context: Context,
                                             private val position: Int,
                                             private val restaurantBean: MiniRestaurantItemBean,
                                             private val subPageType: String?
    ) : RestaurantGoodsAdapterClickListener {
        /**
         * goodsId and gTraceId of the tapped good are passed so the detail call receives the
         * chosen item; tracking and trace reporting match a plain row tap.
         */
        override fun onGoodItemClick(goodBean: GoodsListBean) {
            restaurantBean.clickRestaurantItem(
                context,
                goodsId = goodBean.goodsId,
                gTraceId = goodBean.gTraceId
            )
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    "1",
                    subPageType,
                    restaurantBean.currentShippingType.toString(),
                    restaurantBean.restaurantId,
                    position.toString()
                )
            )

            if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportPickUpSearchRestaurantGoodsEvent()
            }
        }

        /**
         * Same steps as a row tap: navigation gets no goods id, and the tracking event and trace
         * report are unchanged.
         */
        override fun onGoodMoreClick() {
            restaurantBean.clickRestaurantItem(context)
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    "1",
                    subPageType,
                    restaurantBean.currentShippingType.toString(),
                    restaurantBean.restaurantId,
                    position.toString()
                )
            )

            if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportPickUpSearchRestaurantGoodsEvent()
            }
        }
    }
}
