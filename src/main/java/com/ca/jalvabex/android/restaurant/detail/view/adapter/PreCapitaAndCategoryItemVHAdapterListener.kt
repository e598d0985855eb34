/*
 * Supplies one item type to a BaseMultiItemAdapter. onCreate inflates the per-capita and category
 * tag layout without attaching it to the parent, and onBind writes the item's
 * preCapitaAndCategoryTag into the business info text view.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.jalvabex.android.restaurant.databinding.IdentityTagsPreCapitaAndCategoryItemLayoutBinding
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.chad.library.adapter4.BaseMultiItemAdapter

class PreCapitaAndCategoryItemVHAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<IdentityTagsInfo, PreCapitaAndCategoryItemVH> {

    override fun onBind(holder: PreCapitaAndCategoryItemVH, position: Int, item: IdentityTagsInfo?) {
        // The cast assumes the holder was created by onCreate below with this binding type; a
        // holder carrying any other binding would throw ClassCastException.
        val viewBinding = holder.viewBinding as IdentityTagsPreCapitaAndCategoryItemLayoutBinding
        // A null item sets the text to null, which clears any tag left over from a previous item.
        viewBinding.tvBusinessInfo.text = item?.preCapitaAndCategoryTag
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PreCapitaAndCategoryItemVH {
        return PreCapitaAndCategoryItemVH(
            IdentityTagsPreCapitaAndCategoryItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
