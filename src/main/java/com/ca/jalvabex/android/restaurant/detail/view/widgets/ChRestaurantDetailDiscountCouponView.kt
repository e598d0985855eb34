/*
 * Shows coupon tags followed by discount tags in one horizontal RecyclerView by chaining two
 * adapters in a ConcatAdapter. initViews creates the adapters and must run before initData, the
 * update methods or the click setters, because the adapters are lateinit and accessing them
 * earlier throws. initData hides the whole view when both lists are null or empty; otherwise it
 * submits both lists, with null becoming an empty list. The item decoration spaces the combined
 * row as a single list.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailDiscountCouponViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponAdapter
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantDiscountTagsAdapter
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

class ChRestaurantDetailDiscountCouponView
    @JvmOverloads
    constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : KTXSupportConstraintLayout<ChRestaurantDetailDiscountCouponViewBinding, ChRestaurantDetailDiscountCouponModel>(
    context,
    attrs,
    defStyleAttr
) {

    // Assigned only in initViews.
    private lateinit var couponAdapter: ChRestaurantCouponAdapter

    private lateinit var discountTagsAdapter: ChRestaurantDiscountTagsAdapter

    override fun createViewBinding(): ChRestaurantDetailDiscountCouponViewBinding {
        return ChRestaurantDetailDiscountCouponViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

        couponAdapter = ChRestaurantCouponAdapter()
        discountTagsAdapter = ChRestaurantDiscountTagsAdapter()
        viewBinding.rvCouponTags.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Isolated view types keep each child adapter's view types separate, so the two
            // adapters never share view holders.
            val config = ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .build()
            // Order matters: coupon items come first, and positions in the decoration count across
            // both adapters.
            adapter = ConcatAdapter(config, couponAdapter, discountTagsAdapter)
            addItemDecoration(CouponTagItemDecoration())
        }
    }

    override fun initData(data: ChRestaurantDetailDiscountCouponModel?) {
        data?.takeIf {
            !it.couponTagsList.isNullOrEmpty() || !it.discountTagsList.isNullOrEmpty()
        }
            ?.let {
                visibility = VISIBLE
                // Both lists are submitted even when only one has items, so a list that has become
                // empty clears its stale items.
                updateCouponTags(it.couponTagsList)
                updateDiscountTags(it.discountTagsList)
            } ?: apply {
            visibility = GONE
        }
    }

    private class CouponTagItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Reset first because outRect may still hold values from an earlier call.
            outRect.set(0, 0, 0, 0)
            // This position is in the ConcatAdapter's combined list, not in either child adapter.
            val position = parent.getChildAdapterPosition(view)
            parent.adapter?.apply {
                val count = this.itemCount
                // NO_POSITION occurs for views being removed; such views get zero offsets.
                if (position == RecyclerView.NO_POSITION || count == 0) {
                    return
                }

                when {
                    // Checked before position == 0 because a lone item is both first and last.
                    // With count 3: item 0 gets left 12 and right 4, item 1 gets right 4, and item
                    // 2 gets right 12 (all via dp2px).
                    count == 1 -> {
                        outRect.left = 12.dp2px()
                        outRect.right = 12.dp2px()
                    }
                    position == 0 -> {
                        outRect.left = 12.dp2px()
                        outRect.right = 4.dp2px()
                    }
                    position == count - 1 -> {
                        outRect.right = 12.dp2px()
                    }
                    else -> {
                        outRect.right = 4.dp2px()
                    }
                }
            }
        }
    }

    fun updateCouponTags(data: List<RestaurantCouponData>?) {
        // An empty list clears the adapter rather than leaving the old items.
        couponAdapter.submitList(data ?: emptyList())
    }

    fun updateDiscountTags(data: List<RestaurantDiscountTagsData>?) {
        discountTagsAdapter.submitList(data ?: emptyList())
    }

    fun setCouponItemClickBlock(block: ((Boolean, ChRestaurantCouponClickAction) -> Unit)?) {
        // Forwards the callback to the coupon adapter; null is passed through as well.
        couponAdapter.setCouponItemClickBlock(block)
    }

    fun setMoreDiscountClick(block: ((Boolean) -> Unit)?) {
        // The clicked item's details are not forwarded; block receives false, and nothing happens
        // when block is null.
        discountTagsAdapter.setOnItemClickBlock {
            block?.invoke(false)
        }
    }
}
