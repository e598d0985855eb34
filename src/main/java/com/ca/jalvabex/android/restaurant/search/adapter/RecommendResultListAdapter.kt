/*
 * Shows a mixed list of recommendation cards, where the type in each MultiTypeItemData picks the
 * registered listener that creates and binds its row. The init block wires six types to listeners
 * from the companion file. The banner listener among them is built from the constructor's source,
 * so banner analytics can tell pages apart. Clicks come from the base adapter's item click
 * callback into handleItemClick. That method sends each item to the matching
 * OnRecommendItemClickListener method by type, after a safe cast of its data. No recommendation
 * callback fires until onItemClickListener has been called.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.ResultLocalLifeSearchUIType
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class RecommendResultListAdapter(private val source: RecommendSource) : FTBaseMultiItemAdapterCompat(), FullSpanAdapterType {

    init {
        // Each registered type must equal the type stored in the items, because onItemViewType
        // returns list[position].type as the view type. For example, an item whose type equals
        // GROUP_COMMODITY.type is created and bound by groupCommodityVHItemAdapterListener.
        addItemType(ResultLocalLifeSearchUIType.LOCAL_LIFE_POST.type, localLifePostVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.GROUP_COMMODITY.type, groupCommodityVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type, recommendTakeAwayProductVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type, recommendTakeAwayMerchantVHItemAdapterListener)
            .addItemType(ResultLocalLifeSearchUIType.AD_BANNER_CARD.type, createRecommendBannerVHItemAdapterListener(source))
            .addItemType(ResultLocalLifeSearchUIType.RECOMMEND_TITLE_CARD.type, recommendTopTitleVHItemAdapterListener)
            .onItemViewType { position, list -> list[position].type }
    }

    fun onItemClickListener(recommendItemClickListener: OnRecommendItemClickListener) {
        // The position is looked up in items when the click happens, so the callback receives the
        // item currently at that row.
        setOnItemClickListener { _, _, position ->
            handleItemClick(items[position], recommendItemClickListener)
        }
    }

    private fun handleItemClick(
        multiTypeItemData: MultiTypeItemData<*>,
        recommendItemClickListener: OnRecommendItemClickListener
    ) {
        // An item whose data is not the expected bean class is dropped silently by the as? cast.
        // Types not listed here, such as RECOMMEND_TITLE_CARD, produce no callback, because this
        // when is a statement with no else branch.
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
            ResultLocalLifeSearchUIType.TAKE_AWAY_PRODUCT_CARD.type -> {
                (multiTypeItemData.data as? RecommendTakeAwayProductDataBean)?.let {
                    recommendItemClickListener.onTakeAwayProductCardClick(it)
                }
            }
            ResultLocalLifeSearchUIType.TAKE_AWAY_MERCHANT_CARD.type -> {
                (multiTypeItemData.data as? MiniRestaurantItemBean)?.let {
                    recommendItemClickListener.onTakeAwayMerchantCardClick(it)
                }
            }
            // Banner taps are handled inside the banner row through its skip-link block, so the
            // list-level click has nothing to do for this type.
            ResultLocalLifeSearchUIType.AD_BANNER_CARD.type -> {
                // nothing
            }
        }
    }

}
