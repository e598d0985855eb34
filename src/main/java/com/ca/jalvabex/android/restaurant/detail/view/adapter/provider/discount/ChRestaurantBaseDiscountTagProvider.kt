/*
 * Renders one discount tag item in a multi-item adapter by inflating a shared layout and switching
 * its child views between a text pill and a standalone image. Each subclass supplies one fixed
 * TagContent, and onBind asks for it on every bind and routes it to bindTextTag or bindImageTag.
 * Both bind paths set the visibility of every child they touch, so a recycled holder last used for
 * the other style is fully reset.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDiscountTagItemLayoutBinding

import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

abstract class ChRestaurantBaseDiscountTagProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<RestaurantDiscountTagsData, ChRestaurantBaseDiscountTagProvider.Holder> {

    class Holder(viewBinding: ChRestaurantDiscountTagItemLayoutBinding) :
        FTQuickViewHolderCompat<ChRestaurantDiscountTagItemLayoutBinding>(viewBinding)

    /**
     * Sealed, so the when in onBind must cover every variant, and adding a variant forces a new
     * branch there.
     */
    protected sealed interface TagContent

    /**
     * A null iconRes hides ivVip rather than leaving an old icon showing.
     */
    protected data class TextTagContent(
        val backgroundRes: Int,
        val textColorRes: Int,
        val iconRes: Int? = null,
    ) : TagContent

    /**
     * Sizes are in dp and pass through dp2px at bind time; with the default heightDp a widthDp of
     * 95 asks for a 95 by 10 dp image.
     */
    protected data class ImageTagContent(
        val imageRes: Int,
        val widthDp: Int,
        val heightDp: Int = 10,
    ) : TagContent

    protected abstract fun getTagContent(): TagContent

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Holder {
        // attachToParent is false because the adapter adds the returned view to the list itself.
        val binding = ChRestaurantDiscountTagItemLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return Holder(binding)
    }

    final override fun onBind(holder: Holder, position: Int, item: RestaurantDiscountTagsData?) {
        // A null item returns early and leaves whatever the holder last showed.
        if (item == null) return

        when (val tagContent = getTagContent()) {
            is TextTagContent -> bindTextTag(holder, item, tagContent)
            is ImageTagContent -> bindImageTag(holder, tagContent)
        }
    }

    private fun bindTextTag(
        holder: Holder,
        data: RestaurantDiscountTagsData,
        content: TextTagContent,
    ) = with(holder.viewBinding) {
        vTagContainer.isVisible = true
        vTagContainer.setBackgroundResource(content.backgroundRes)

        ivSpecialTag.isVisible = false

        // Visibility is set before the image, so with a null iconRes the icon view is hidden but
        // keeps its earlier drawable.
        ivVip.isVisible = content.iconRes != null
        content.iconRes?.let { ivVip.setImageResource(it) }

        tvDiscount.isVisible = true
        tvDiscount.text = data.desc
        // textColorRes is a color resource id, not a color, so it is resolved through
        // ContextCompat with the binding's root context.
        tvDiscount.setTextColor(ContextCompat.getColor(root.context, content.textColorRes))
    }

    private fun bindImageTag(
        holder: Holder,
        content: ImageTagContent,
    ) = with(holder.viewBinding) {
        vTagContainer.isVisible = false
        ivVip.isVisible = false
        tvDiscount.isVisible = false

        ivSpecialTag.isVisible = true
        ivSpecialTag.setImageResource(content.imageRes)
        // The size is reapplied on every bind, so a size set by an earlier bind does not carry
        // over.
        ivSpecialTag.updateLayoutParams {
            width = dp2px(content.widthDp)
            height = dp2px(content.heightDp)
        }
    }
}
