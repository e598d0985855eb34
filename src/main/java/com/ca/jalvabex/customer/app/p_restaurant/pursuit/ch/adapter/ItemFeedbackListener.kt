package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.adapter

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemFeedbackListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The feedback icon of a pursuit-landing restaurant row opens the feedback popup for the row, as a
 * long press does, with the dislike reasons shown at once when the row asks for it.
 */
class ItemFeedbackListener(
    private val holder: BaseViewHolder,
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>,
) : RestaurantItemFeedbackListener {

    override fun showFeedbackView(defaultShowDislikeReasonsView: Boolean?) {
        RestaurantFeedbackManager.getInstance().showChFeedbackFunctionView(
            holder,
            restaurantBean,
            holder.layoutPosition,
            defaultShowDislikeReasonsView,
            adapterListener
        )
    }
}
