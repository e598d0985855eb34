package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.adapter

import android.view.HapticFeedbackConstants
import android.view.View

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Long press on a landing-page restaurant row: with feedback switched on it vibrates and opens the
 * feedback popup for the row (dislike removes the row, cancel restores it) and consumes the press;
 * otherwise the press is not consumed.
 */
class ConvertLongClickListener(
    private val holder: BaseViewHolder,
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapter: ChRestaurantLandingPageAdapter,
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (!ApplicationMemory.getInstance().isOpenFeedback) {
            return false
        }
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        RestaurantFeedbackManager.getInstance().showChFeedbackFunctionView(
            holder,
            restaurantBean,
            holder.layoutPosition - adapter.headerLayoutCount,
            null,
            adapter.ISimilarMerchantAdapterListener()
        )
        return true
    }
}
