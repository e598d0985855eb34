/*
 * Renders a normal restaurant row of the home flow list and handles taps on it. convert first runs
 * the base provider's convert. It then builds a restaurant item module from
 * normalRestaurantModuleData and the item's saved tag-expanded flag, attaches a labels listener,
 * and fills the RestaurantItemView. Rows with no data, or with another kind of view, collapse to
 * height 0. Both the whole-row onClick and the listener's item tap go through clickRestaurantItem.
 * That method runs the bean's click action, logs a list-click event to GrowingIO, and reports when
 * rTraceId is missing.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.chad.library.adapter.base.BaseViewHolder

class FlowNormalRestaurantProvider :
    ChSimilarMerchantBaseProvider<ChHomeFlowListUIModuleBean, FlowNormalRestaurantProvider.Holder>() {

    /**
     * This code pairs the provider with list items tagged NORMAL_RESTAURANT.
     */
    override fun viewType(): Int {
        return HomeFlowViewTag.NORMAL_RESTAURANT.code
    }

    override fun layout(): Int {
        return R.layout.home_flow_restaurant_item_view
    }

    override fun convert(
        holder: Holder,
        typeBean: ChHomeFlowListUIModuleBean,
        position: Int
    ) {
        super.convert(holder, typeBean, position)

        val miniRestaurantItemBean = typeBean.normalRestaurantModuleData
        if (miniRestaurantItemBean != null) {
            //如果 itemView 是餐厅 item 控件，渲染数据
            when (val itemView = holder.itemView) {
                is RestaurantItemView -> {
                    // 初始化 餐厅item
                    val restaurantItemModule =
                        miniRestaurantItemBean.getRestaurantItemModule(typeBean.isTagFlowSelected)

                    // 初始化 tag标签
                    itemView.setRestaurantItemLabelsListener(object : RestaurantItemLabelsListener {
                        // The arrow state is stored on the list item, not the view. The next
                        // convert for this position therefore rebuilds the module with the same
                        // expanded or folded tags after recycling.
                        override fun onTagArrowClick(isSelected: Boolean) {
                            typeBean.isTagFlowSelected = isSelected
                        }

                        // This reuses clickRestaurantItem, so a tap inside the labels area gives
                        // the same action and tracking as a tap on the row. It uses the position
                        // captured at bind time.
                        override fun onRestaurantItemClick() {
                            val context = holder.itemView.context
                            clickRestaurantItem(context, miniRestaurantItemBean, position)
                        }
                    })
                    itemView.updateViewWithData(restaurantItemModule)
                }
                else -> {
                    // A view that is not a RestaurantItemView is collapsed, so a mismatched layout
                    // shows nothing.
                    holder.itemView.layoutParams.height = 0
                }
            }
        } else {
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(
        holder: Holder,
        data: ChHomeFlowListUIModuleBean,
        position: Int
    ) {
        super.onClick(holder, data, position)
        val context = holder.itemView.context
        // If normalRestaurantModuleData is null, clickRestaurantItem does nothing, so no tracking
        // is sent.
        clickRestaurantItem(context, data.normalRestaurantModuleData, position)
    }

    fun clickRestaurantItem(
        context: Context,
        normalRestaurantModuleData: MiniRestaurantItemBean?,
        position: Int
    ) {
        //Gio ——餐厅item点击事件
        normalRestaurantModuleData?.let {
            it.clickRestaurantItem(context)
            // restListClick gets a fixed "0" and an empty string first. It then gets the shipping
            // type and the restaurant id, each empty when null, and the position as text; for
            // example, position 3 is sent as "3".
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    "0",
                    "",
                    (it.currentShippingType?.toString() ?: ""),
                    it.restaurantId ?: "",
                    position.toString()
                )
            )

            //rTraceId 为空时上报
            if (isNullOrEmptyOrBlank(it.rTraceId)) {
                // This event is sent only after the click action and the GrowingIO event, and only
                // when isNullOrEmptyOrBlank accepts rTraceId.
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance()
                    .reportNormalRestaurantEvent()
            }
        }
    }


    class Holder(view: View) : BaseViewHolder(view)

}
