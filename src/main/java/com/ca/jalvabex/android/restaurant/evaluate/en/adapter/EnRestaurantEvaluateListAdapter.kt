/*
 * Multi-type adapter for the list of reviews. Each item's type field picks its row binder: type 10
 * goes to a folded-review binder, and every other registered type goes to one shared normal-review
 * binder. The VIP flag and click listener passed to this adapter are forwarded only to that shared
 * binder.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.adapter

import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider.EnRestaurantEvaluateMergeEvaluateItemVHAdapterListener
import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider.EnRestaurantEvaluateNormalEvaluateItemListener
import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider.EnRestaurantEvaluateNormalEvaluateItemVHAdapterListener
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

/**
 * 已评论列表adapter
 */
class EnRestaurantEvaluateListAdapter : FTBaseMultiItemAdapter<RestaurantEvaluateViewTypeBean>() {

    /**
     * One instance is registered for five view types, so a single setter call reaches rows of all
     * of them; the lazy value is created on its first use inside init.
     */
    private val normalEvaluateListener by lazy { EnRestaurantEvaluateNormalEvaluateItemVHAdapterListener() }

    init {
        // The view type is read from each item's type field: 10 a folded row; 12 and the photo
        // grid types of RestaurantEvaluateViewTypeBean a normal review.
        addItemType(10,
            EnRestaurantEvaluateMergeEvaluateItemVHAdapterListener()).addItemType(12,
            normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_1, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_2, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_3, normalEvaluateListener)
            .addItemType(RestaurantEvaluateViewTypeBean.IMG_GRID_9, normalEvaluateListener)
            .onItemViewType { position, list ->
            list[position].type
        }
    }

    /**
     * 设置会员是否开通
     */
    fun setIsVipOpen(isVipOpen:Boolean){
        // Only normal rows receive the flag; the folded-row binder is created inline and never
        // sees it.
        normalEvaluateListener.setIsVipOpen(isVipOpen)
    }

    /**
     * 设置餐厅评论的点击监听
     */
    fun setEnRestaurantEvaluateNormalEvaluateItemListener(listener: EnRestaurantEvaluateNormalEvaluateItemListener) {
        normalEvaluateListener.setEnRestaurantEvaluateNormalEvaluateItemListener(listener)
    }
}
