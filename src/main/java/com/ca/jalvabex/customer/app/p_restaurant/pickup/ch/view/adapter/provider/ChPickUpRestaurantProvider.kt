/*
 * Binds one plain restaurant row of the pickup list on top of ChSimilarMerchantBaseProvider.
 * convert builds a RestaurantItemModule from restaurantData and the UI bean's tag flag, then
 * passes it to a RestaurantItemView. It also wires a feedback listener that opens the feedback
 * view through RestaurantFeedbackManager with similarMerchantAdapterListener. Row taps and adapter
 * clicks both reach the private clickRestaurantItem. That helper navigates and sends a
 * restListClick event with "3" and an empty subPageType, then reports the pickup restaurant list
 * event when rTraceId is null, empty or blank.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemFeedbackListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder

class ChPickUpRestaurantProvider: ChSimilarMerchantBaseProvider<ChRestaurantPickUpUIModuleBean, ChPickUpRestaurantProvider.Holder>() {

    override fun viewType(): Int {
        return ChRestaurantPickUpViewTag.RESTAURANT.code
    }

    override fun layout(): Int {
        return R.layout.pick_up_restaurant_item_view
    }

    override fun convert(
            holder: Holder,
            data: ChRestaurantPickUpUIModuleBean,
            position: Int
    ) {
        val view: RestaurantItemView = holder.getView(R.id.pick_up_restaurants_item)
        val restaurantBean: MiniRestaurantItemBean? = data.restaurantData
        // Unlike the goods row, visibility is not changed here; when restaurantData is null the
        // null model is passed straight to updateViewWithData.
        val uiModel: RestaurantItemModule? =
                restaurantBean?.getRestaurantItemModule(data.isTagFlowSelected)
        view.restaurantItemFeedbackListener = object : RestaurantItemFeedbackListener {
            // data.restaurantData is read when the feedback view is asked for, not at bind time,
            // together with the row's holder and position.
            override fun showFeedbackView(defaultShowDislikeReasonsView: Boolean?) {
                RestaurantFeedbackManager.instance.showChFeedbackFunctionView(
                        holder, data.restaurantData, position, defaultShowDislikeReasonsView,
                        similarMerchantAdapterListener
                )
            }
        }
        view.restaurantItemLabelsListener = object : RestaurantItemLabelsListener {
            override fun onTagArrowClick(isSelected: Boolean) {
                // The state is kept on the UI module bean rather than the restaurant bean, and the
                // next convert reads it back when it builds the model.
                data.isTagFlowSelected = isSelected
            }

            override fun onRestaurantItemClick() {
                val context = holder.itemView.context
                // A tap inside the view calls the helper directly, so super.onClick runs only for
                // adapter item clicks and not on this path.
                clickRestaurantItem(
                        context, data.restaurantData, position
                )
            }
        }
        view.updateViewWithData(uiModel)
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }


    class Holder(view: View) : BaseViewHolder(view)

    override fun onClick(holder: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        /**
         * The base class click handling runs first, then navigation and tracking.
         */
        super.onClick(holder, data, position)
        val context = holder.itemView.context
        clickRestaurantItem(context, data.restaurantData, position)
    }

    private fun clickRestaurantItem(
            context: Context,
            data: MiniRestaurantItemBean?,
            position: Int
    ) {
        // Nothing happens when the row has no restaurant data.
        data?.let {
            it.clickRestaurantItem(context)
            // The arguments are "3", an empty subPageType, the shipping type as text, the
            // restaurant id and the position as text; position 0 sends "0".
            GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.restListClick(
                            "3", "",
                            it.currentShippingType.toString(),
                            it.restaurantId, position.toString()
                    )
            )

            // This row reports the list event, while the goods row reports the search goods event
            // for the same missing trace id.
            if (it.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.instance.reportPickUpRestaurantListEvent()
            }
        }
    }
}
