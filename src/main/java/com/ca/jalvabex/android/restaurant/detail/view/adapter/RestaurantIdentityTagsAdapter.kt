package com.ca.jalvabex.android.restaurant.detail.view.adapter

import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

internal class RestaurantIdentityTagsAdapter : FTBaseMultiItemAdapter<IdentityTagsInfo>() {
    init {
        addItemType(
            type = IdentityTagsType.PRIVACY_PACKAGING.type,
            onAdapterListener = RestaurantPrivacyPackagingTagListener()
        ).addItemType(
                type = IdentityTagsType.STARS.type,
                onAdapterListener = StarsItemVHAdapterListener()
            ).addItemType(
                type = IdentityTagsType.PER_CAPITA_AND_CATEGORY.type,
                onAdapterListener = PreCapitaAndCategoryItemVHAdapterListener()
            ).addItemType(
                type = IdentityTagsType.PUBLICIZE.type,
                onAdapterListener = PublicizeItemVHAdapterListener()
            ).onItemViewType { position, list ->
                list[position].type
            }
    }

}
