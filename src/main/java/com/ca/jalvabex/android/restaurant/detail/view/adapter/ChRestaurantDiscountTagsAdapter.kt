/*
 * Shows a restaurant's discount tags as a multi-type list and forwards a tapped tag to a block
 * supplied by the caller. The init block registers one provider per ChRestaurantDiscountTagStyle
 * view type, and the onItemViewType lambda picks the type through
 * toChRestaurantDiscountTagViewType, so both must cover the same styles. submitList filters out
 * tags without text before they reach the base adapter. Taps go from bindViewClickListener to
 * onItemClick, which passes the whole tag to the block set with setOnItemClickBlock.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantEntrantDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantHotEatDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantMembershipMonthDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantPopularityDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantPromoDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantSubsidyDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantVipIconDiscountTagProvider
import com.ca.jalvabex.android.restaurant.detail.view.adapter.provider.discount.ChRestaurantVipTextDiscountTagProvider
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

/**
 * @description 店铺优惠标签的 FTBaseMultiItemAdapter
 */
class ChRestaurantDiscountTagsAdapter : FTBaseMultiItemAdapter<RestaurantDiscountTagsData>() {
    /**
     * Null until setOnItemClickBlock is called; while it is null, taps invoke nothing.
     */
    private var itemClickBlock: ((RestaurantDiscountTagsData) -> Unit)? = null

    /**
     * All eight styles get a provider, matching every value toChRestaurantDiscountTagStyle can
     * return.
     */
    init {
        addItemType(
            ChRestaurantDiscountTagStyle.PROMO_TEXT.viewType,
            ChRestaurantPromoDiscountTagProvider()
        )
        addItemType(
            ChRestaurantDiscountTagStyle.MEMBER_TEXT.viewType,
            ChRestaurantVipTextDiscountTagProvider()
        )
        addItemType(
            ChRestaurantDiscountTagStyle.MEMBER_ICON.viewType,
            ChRestaurantVipIconDiscountTagProvider()
        )

        addItemType(
            ChRestaurantDiscountTagStyle.SUBSIDY.viewType,
            ChRestaurantSubsidyDiscountTagProvider()
        )
        addItemType(ChRestaurantDiscountTagStyle.POPULARITY.viewType, ChRestaurantPopularityDiscountTagProvider())
        addItemType(ChRestaurantDiscountTagStyle.ENTRANT.viewType, ChRestaurantEntrantDiscountTagProvider())
        addItemType(ChRestaurantDiscountTagStyle.HOT_EAT.viewType, ChRestaurantHotEatDiscountTagProvider())
        addItemType(
            ChRestaurantDiscountTagStyle.MEMBERSHIP_MONTH.viewType,
            ChRestaurantMembershipMonthDiscountTagProvider()
        )
        // For example, a tag with only isSubsidy true resolves to view type 4 and so to
        // ChRestaurantSubsidyDiscountTagProvider.
        onItemViewType { position, items ->
            (items[position] as RestaurantDiscountTagsData).toChRestaurantDiscountTagViewType()
        }
    }

    override fun submitList(list: List<RestaurantDiscountTagsData>?) {

        // A null list becomes empty, and tags whose desc is null, empty or only whitespace are
        // dropped, so every bound tag has text.
        val filtered = list.orEmpty().filter { item ->
            val data = item as RestaurantDiscountTagsData;
            !data.desc.isNullOrBlank()
        }
        super.submitList(filtered)
    }

    override fun bindViewClickListener(viewHolder: RecyclerView.ViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        viewHolder.itemView.onNoDoubleClickListener { v ->
            val adapterPosition = viewHolder.bindingAdapterPosition
            if (v != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(v, adapterPosition)
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        super.onItemClick(v, position)
        // Items of another type end the handling silently; otherwise the full tag is forwarded to
        // the block.
        val item = getItem(position) as? RestaurantDiscountTagsData ?: return
        itemClickBlock?.invoke(item)
    }

    fun setOnItemClickBlock(block: ((RestaurantDiscountTagsData) -> Unit)?) {
        itemClickBlock = block
    }
}
