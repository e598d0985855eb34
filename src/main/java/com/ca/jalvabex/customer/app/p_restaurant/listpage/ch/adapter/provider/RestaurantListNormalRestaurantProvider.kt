/*
 * Binds NORMAL_RESTAURANT rows into a RestaurantItemView, building on
 * ChSimilarMerchantBaseProvider. convert first runs the base binding, then maps the bean to an
 * item module and attaches a labels listener. A row click runs the base onClick, then
 * clickRestaurantItem. That method opens the restaurant and sends a GrowingIO restListClick event
 * with listType "5" and the adapter position as sort. It reports
 * reportRestaurantListRestaurantEvent when rTraceId is null, empty or blank.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListViewType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.chad.library.adapter.base.BaseViewHolder

class RestaurantListNormalRestaurantProvider :
    ChSimilarMerchantBaseProvider<ZhRestaurantListUiModel, RestaurantListNormalRestaurantProvider.Holder>() {

    class Holder(view: View) : BaseViewHolder(view)

    override fun viewType() = ZhRestaurantListViewType.NORMAL_RESTAURANT.code

    override fun layout() = R.layout.restaurant_list_restaurant_item_view

    override fun convert(holder: Holder, typeBean: ZhRestaurantListUiModel, position: Int) {
        // The base binding always runs first, even when the view is then hidden because it is of
        // the wrong type.
        super.convert(holder, typeBean, position)
        if (holder.itemView is RestaurantItemView) {
            // The view type is checked, but the data cast is not. Rows of this type must carry a
            // MiniRestaurantItemBean.
            val bean = typeBean.data as MiniRestaurantItemBean
            val viewModule = bean.getRestaurantItemModule(
                benefitTabSelected = bean.isTagFlowSelected
            )
            (holder.itemView as RestaurantItemView).restaurantItemLabelsListener = NormalLabelsListener(
                rBean = bean,
                adapter = this,
                holder = holder,
                adapterPosition = position
            )
            (holder.itemView as RestaurantItemView).updateViewWithData(viewModule)
        } else {
            // A view that is not a RestaurantItemView is hidden rather than bound.
            holder.itemView.visibility = View.GONE
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(holder: Holder, data: ZhRestaurantListUiModel, position: Int) {
        // The base click handling runs before navigation. A data item of another type becomes null
        // here and is ignored.
        super.onClick(holder, data, position)
        clickRestaurantItem(
            holder.itemView.context,
            data.data as? MiniRestaurantItemBean,
            position
        )
    }

    fun clickRestaurantItem(
        context: Context?,
        data: MiniRestaurantItemBean?,
        adapterPosition: Int,
    ) {
        // A null bean ends the method before any navigation or analytics.
        data ?: return
        data.clickRestaurantItem(context)
        // The sort value is the row's adapter position as text. For example, row 4 reports sort
        // "4".
        GrowingIOUtils.initGrowingIo(
            GioBaseEventTrackerV2.restListClick(
                listType = "5",
                listName = "",
                sendMethod = data.currentShippingType.toString(),
                restId = data.restaurantId,
                sort = "$adapterPosition"
            )
        )
        // This only adds a report after navigation and does not stop the click.
        if (data.rTraceId.isNullOrEmptyOrBlank()) {
            RestaurantDetailReportRTraceIdEmptyEvent.instance.reportRestaurantListRestaurantEvent()
        }
    }
}
