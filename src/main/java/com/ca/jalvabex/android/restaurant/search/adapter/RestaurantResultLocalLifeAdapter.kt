/*
 * Shows local-life search results as a multi-type list. Each item's `type` picks one of the five
 * registered item listeners, which create and bind its view holder. The same `type` also decides
 * which callback on `OnLocalLifeResultItemClickListener` a tap reaches. The full-span type lets
 * the adapter fill a staggered grid, with some rows spanning every column.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendLocalLifeDrainageCardDataBean
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * LocalLife result adapter
 */
class RestaurantResultLocalLifeAdapter :
    FTBaseMultiItemAdapterCompat(),
    FullSpanAdapterType {
    /**
     * Each `addItemType` links a `ResultLocalLifeSearchUIType` value to the listener that creates
     * and binds that row. `onItemViewType` returns the item's own `type` field as the view type,
     * so an item's `type` must equal one of these five registered values to have a listener.
     */
    init {
        addItemType(
            ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type,
            localLifePostVHItemAdapterListener
        ).addItemType(ResultLocalLifeSearchUIType.GROUP_COMMODITY.type, groupCommodityVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.LOCAL_LIFE_DRAINAGE_CARD.type, localLifeEntryVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.RECOMMEND_DIVIDER.type, recommendLineVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.RECOMMEND_TITLE_CARD.type, recommendTopTitleVHItemAdapterListener)
            .onItemViewType { position, list ->
                list[position].type
            }
    }

    /**
     * Sets the item click listener
     */
    fun onItemClickListener(recommendItemClickListener: OnLocalLifeResultItemClickListener) {
        // Only one click handler is kept, so a later call replaces the listener passed earlier.
        // The tapped position indexes `adapter.items` directly to get the item being routed.
        setOnItemClickListener { adapter, _, position ->
            handleItemClick(adapter.items[position], recommendItemClickListener)
        }
    }

    /**
     * Routes a tap on `type`, with a matching `as?` cast on `data`. If the data has a different
     * class, no callback fires and no error is raised.
     */
    private fun handleItemClick(
        multiTypeItemData: MultiTypeItemData<*>,
        recommendItemClickListener: OnLocalLifeResultItemClickListener
    ) {
        // Divider and title items match no branch here, so tapping them does nothing.
        when (multiTypeItemData.type) {
            ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type -> {
                (multiTypeItemData.data as? LocalLifePostDataBean)?.let {
                    recommendItemClickListener.onLocalLifePostClick(it)
                }
            }
            ResultLocalLifeSearchUIType.GROUP_COMMODITY.type -> {
                (multiTypeItemData.data as? RecommendGroupCommodityDataBean)?.let {
                    recommendItemClickListener.onGroupCommodityClick(it)
                }
            }
            ResultLocalLifeSearchUIType.LOCAL_LIFE_DRAINAGE_CARD.type -> {
                (multiTypeItemData.data as? RecommendLocalLifeDrainageCardDataBean)?.let {
                    recommendItemClickListener.onLocalLifeDrainageCardClick(it)
                }
            }
        }
    }
}
