package com.ca.jalvabex.android.restaurant.evaluate.ch.adapter

import com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.provider.ChRestaurantEvaluateMergeEvaluateItemVHAdapterListener
import com.ca.jalvabex.android.restaurant.evaluate.ch.adapter.provider.ChRestaurantEvaluateNormalEvaluateItemVHAdapterListener
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

/**
 * 餐厅评价列表adapter (Ch): the folded-reviews entry (type 10, opened by ChRestaurantEvaluateView's
 * item click) and the review rows, whose type is their image grid (RestaurantEvaluateViewTypeBean:
 * 1, 2, 3 or 9 attachments) as the list use case produces them.
 */
class ChRestaurantEvaluateListAdapter(listener: ChRestaurantEvaluateListListener) :
    FTBaseMultiItemAdapter<RestaurantEvaluateViewTypeBean>() {

    companion object {
        /** The folded-reviews entry, as ChRestaurantEvaluateView's item click reads it. */
        const val TYPE_FOLDED_EVALUATE = 10
    }

    init {
        val normalEvaluateListener = ChRestaurantEvaluateNormalEvaluateItemVHAdapterListener(listener)
        addItemType(TYPE_FOLDED_EVALUATE, ChRestaurantEvaluateMergeEvaluateItemVHAdapterListener())
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_1, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_2, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_3, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_9, normalEvaluateListener)
            .onItemViewType { position, list -> list[position].type }
    }
}
