/*
 * Creates and binds the privacy packaging tag row for the identity tags list. onCreate inflates
 * the row binding without attaching it to the parent. onBind writes the title as a 10-size
 * icon-font glyph in a fixed colour, followed by the tag title.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.view.ViewGroup

import ca.jalvabex.android.restaurant.databinding.RestaurantDetailIdentityTagsPrivacyPackagingLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build

import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

internal class RestaurantPrivacyPackagingTagListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<IdentityTagsInfo, RestaurantPrivacyPackagingTagListener.PrivacyPackagingVH> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PrivacyPackagingVH {
        return PrivacyPackagingVH(
            RestaurantDetailIdentityTagsPrivacyPackagingLayoutBinding.inflate(
                context.getInflater(),
                parent,
                false
            )
        )
    }

    /**
     * A null item or a missing privacyPackaging title leaves only the glyph and a trailing space.
     * The builder is converted to a plain String before it is assigned.
     */
    override fun onBind(holder: PrivacyPackagingVH, position: Int, item: IdentityTagsInfo?) {
        holder.viewBinding.apply {
            tvTitle.text = StringBuilder()
                .append(IconFonts.PRIVACY_PACKAGING.build(size = 10, color = "#13C2C2"))
                .append(" ${item?.privacyPackaging?.title ?: ""}")
                .toString()
        }
    }

    /**
     * The holder only wraps the binding, so that onBind can reach the row's views through
     * viewBinding.
     */
    internal class PrivacyPackagingVH(viewBinding: RestaurantDetailIdentityTagsPrivacyPackagingLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantDetailIdentityTagsPrivacyPackagingLayoutBinding>(
            viewBinding
        )
}
