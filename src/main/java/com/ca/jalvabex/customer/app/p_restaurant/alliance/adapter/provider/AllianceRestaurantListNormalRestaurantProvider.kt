/*
 * Binds and handles taps on ordinary restaurant rows, as one provider in a multi-type adapter
 * selected by a view-type code. convert builds a display model from the bean and fills a
 * RestaurantItemView, wiring a labels listener first. onClick runs the base handling, then
 * clickRestaurantItem. That method runs the bean's click extension, sends a tracking event, and
 * reports beans that lack a trace id.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.provider

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.SuperCouponMiniRestaurantListViewTag
import com.ca.jalvabex.customer.app.p_restaurant.alliance.track.SuperCouponRestaurantTrack
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.chad.library.adapter.base.BaseViewHolder

class AllianceRestaurantListNormalRestaurantProvider :
    ChSimilarMerchantBaseProvider<MiniRestaurantItemBean, AllianceRestaurantListNormalRestaurantProvider.Holder>() {

    class Holder(view: View) : BaseViewHolder(view)

    override fun viewType(): Int {
        return SuperCouponMiniRestaurantListViewTag.NORMAL_RESTAURANT.code
    }

    override fun layout(): Int {
        return R.layout.restaurant_list_restaurant_item_view
    }

    override fun convert(holder: Holder, restaurantBean: MiniRestaurantItemBean, position: Int) {
        super.convert(holder, restaurantBean, position)

        val itemView = holder.itemView
        // A row whose inflated view is not a RestaurantItemView is hidden instead of bound.
        if (itemView is RestaurantItemView) {
            // The model depends on the bean's tag-flow selection flag, so toggling that flag
            // changes what the row shows on the next bind.
            val model = restaurantBean.getRestaurantItemModule(restaurantBean.isTagFlowSelected)
            // The listener is set before the data update and is recreated on every bind, so it
            // refers to this row's current bean, holder and position.
            itemView.setRestaurantItemLabelsListener(ConvertLabelsListener(restaurantBean, this, holder, position))
            itemView.updateViewWithData(model)
        } else {
            itemView.isVisible = false
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(holder: Holder, data: MiniRestaurantItemBean, position: Int) {
        super.onClick(holder, data, position)

        clickRestaurantItem(holder.itemView.context, data, position)
    }

    internal fun clickRestaurantItem(context: Context, data: MiniRestaurantItemBean?, position: Int) {
        // A null bean does nothing: no click handling, tracking or report.
        data?.apply {
            clickRestaurantItem(context)
            SuperCouponRestaurantTrack.superCouponLandingView("SuperCouponPageStoreClick")
            // A null, empty or blank rTraceId adds a report after the click and tracking event.
            if (rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportAllianceRestaurantEvent()
            }
        }
    }
}
