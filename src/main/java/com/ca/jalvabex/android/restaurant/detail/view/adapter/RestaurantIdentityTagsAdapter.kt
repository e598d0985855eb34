/*
 * Renders identity tags as a multi-type list in which each IdentityTagsType value maps to its own
 * listener that creates and binds that row. Registration calls chain on the adapter.
 * onItemViewType reads each item's own type, so that type decides which of the four listeners
 * handles the item.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

internal class RestaurantIdentityTagsAdapter : FTBaseMultiItemAdapter<IdentityTagsInfo>() {
    init {
        addItemType(
            itemViewType = IdentityTagsType.PRIVACY_PACKAGING.type,
            listener = RestaurantPrivacyPackagingTagListener()
        ).addItemType(
                itemViewType = IdentityTagsType.STARS.type,
                listener = StarsItemVHAdapterListener()
            ).addItemType(
                itemViewType = IdentityTagsType.PER_CAPITA_AND_CATEGORY.type,
                listener = PreCapitaAndCategoryItemVHAdapterListener()
            ).addItemType(
                itemViewType = IdentityTagsType.PUBLICIZE.type,
                listener = PublicizeItemVHAdapterListener()
            ).onItemViewType { position, list ->
                list[position].type
            }
    }

}
