package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RecommendGoodsCardView
import com.ca.jalvabex.model.good.MiniShopCartBean

fun FrameLayout.bindRecommendGoods(
    data: MiniShopCartBean.RecommendGoodsBean?,
    couldCommitOrder: Boolean,
    listener: OnGoodsViewClickListener?
) {
    // Only shown when there is a recommendation with a non-blank title
    val recommendGoods = data?.takeIf { !it.title.isNullOrBlank() }
    // With no recommendation, the container is only hidden and its old card is left as is.
    this.isVisible = recommendGoods != null
    if (recommendGoods == null) {
        return
    }
    // Only child 0 is checked. If the card is not first, a new card is appended on every call.
    val card = getChildAt(0) as? RecommendGoodsCardView
        ?: RecommendGoodsCardView(context).also { addView(it) }
    card.updateViewWithData(recommendGoods, couldCommitOrder, listener)
}
