package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.adapter

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemFeedbackListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The feedback icon of a landing-page restaurant row opens the feedback popup for the row, with the
 * dislike reasons shown at once when the row asks for it.
 */
class ConvertFeedbackListener(
    private val holder: BaseViewHolder,
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapter: ChRestaurantLandingPageAdapter,
) : RestaurantItemFeedbackListener {

    override fun showFeedbackView(defaultShowDislikeReasonsView: Boolean?) {
        RestaurantFeedbackManager.getInstance().showChFeedbackFunctionView(
            holder,
            restaurantBean,
            holder.layoutPosition - adapter.headerLayoutCount,
            defaultShowDislikeReasonsView,
            adapter.ISimilarMerchantAdapterListener()
        )
    }
}
