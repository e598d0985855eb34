/*
 * Binds MiniRestaurantItemBean rows to RestaurantItemViewV2 cards in a pursuit restaurant landing
 * list. convert builds each item model, attaches long-click, feedback and label listeners, renders
 * the card, and wires a debounced click that opens the restaurant and records a track event tagged
 * with pursuitType. The inner listener edits the adapter's own data list, either removing a row or
 * clearing a dislike reason, and then refreshes the affected views.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.adapter

import android.content.Context
import android.view.View
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemViewV2
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitTrack
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChPursuitRestaurantLandingAdapter(data: MutableList<MiniRestaurantItemBean>,
    val pursuitType: String?) :
    BaseQuickAdapter<MiniRestaurantItemBean, BaseViewHolder>(R.layout.home_flow_restaurant_v2_item_view, data) {

    override fun convert(holder: BaseViewHolder, restaurantBean: MiniRestaurantItemBean) {
        // A row whose view is not a RestaurantItemViewV2 is collapsed to zero height and left
        // unbound.
        if (holder.itemView !is RestaurantItemViewV2) {
            holder.itemView.layoutParams.height = 0
            return
        }
        val itemModel = restaurantBean.getRestaurantItemModule(restaurantBean.isTagFlowSelected)

        // Each listener receives its own new ISimilarMerchantAdapterListener; the class has no
        // fields, so the instances behave the same.
        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(holder, restaurantBean, ISimilarMerchantAdapterListener())
        )
        (holder.itemView as RestaurantItemViewV2).setRestaurantItemFeedbackListener(
            ItemFeedbackListener(holder, restaurantBean, ISimilarMerchantAdapterListener())
        )
        (holder.itemView as RestaurantItemViewV2).setRestaurantItemLabelsListener(
            ItemLabelsListener(restaurantBean, ISimilarMerchantAdapterListener(), holder)
        )
        (holder.itemView as RestaurantItemViewV2).updateViewWithData(itemModel)
        // The click handler reads the holder's current itemView when it fires, to get the context.
        holder.itemView.onNoDoubleClickListener {
            val itemView = holder.itemView;
            this.clickRestaurantItem(itemView.context, restaurantBean, pursuitType)
        }
    }

    fun clickRestaurantItem(context: Context, data: MiniRestaurantItemBean?, pursuitType: String?) {
        // Null data does nothing; otherwise the bean's own click handling runs before the track
        // event.
        data?.also {
            it.clickRestaurantItem(context)
            PursuitTrack.pursuitRecommendTrack(pursuitType, "AdditionalOrderSuggestStoreListStoreClick")
        }
    }

    inner class ISimilarMerchantAdapterListener : SimilarMerchantAdapterListener<MiniRestaurantItemBean> {
        override fun removeRestaurantItem(view: View?, pos: Int) {
            // Out-of-range positions are ignored. A valid pos is used directly as an index into
            // data, and the whole list is then redrawn.
            if (pos >=0 && pos < data.size) {
                data.removeAt(pos)
                notifyDataSetChanged()
            }
        }

        /**
         * Here the data parameter shadows the adapter's list.
         */
        override fun cancelRestaurantDislike(data: MiniRestaurantItemBean?, pos: Int) {
            data?.also {
                it.showMarkInfo?.also { markInfo ->
                    markInfo.userUnlikeReason = ""
                }
            }
            // The adapter position adds headerLayoutCount: pos 2 with one header refreshes item 3.
            // This runs even when data is null.
            notifyItemChanged(pos + headerLayoutCount)
        }
    }
}
