package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.adapter

import android.view.HapticFeedbackConstants
import android.view.View

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Long press on a pursuit-landing restaurant row: with feedback switched on it vibrates and opens
 * the feedback popup for the row and consumes the press; otherwise the press is not consumed.
 * The list has no header views, so the holder's layout position is the data index.
 */
class ItemLongClickListener(
    private val holder: BaseViewHolder,
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (!ApplicationMemory.getInstance().isOpenFeedback) {
            return false
        }
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        RestaurantFeedbackManager.getInstance().showChFeedbackFunctionView(
            holder,
            restaurantBean,
            holder.layoutPosition,
            null,
            adapterListener
        )
        return true
    }
}
