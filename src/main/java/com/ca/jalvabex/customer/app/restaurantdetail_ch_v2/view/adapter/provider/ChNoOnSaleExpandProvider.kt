/*
 * Binds the row that expands or collapses a group of goods that are not on sale in a multi-item
 * goods list. onCreate inflates the row layout, and onBind shows the item's isExpand flag through
 * the arrow's selected state and the label text. Clicking the row flips that flag on the shared
 * item data. It then passes the non-null no-sale goods, the position and the new state to the
 * listener, which must update the list. Rows get 15dp horizontal margins only when itemType is 1.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantNoOnSaleExpandLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import org.jetbrains.anko.setHorizontalMargin

class ChNoOnSaleExpandProvider(
    private val goodsViewClickListener: OnGoodsViewClickListener? = null,
    private val itemType: Int = 0
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem,
        FTQuickViewHolderCompat<RestaurantNoOnSaleExpandLayoutBinding>> {

    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantNoOnSaleExpandLayoutBinding>,
        position: Int,
        item: ChRestaurantGoodsListItem?
    ) {
        // Runs before the null-data check, so the margin is applied even when there is nothing
        // else to bind.
        initItemHorizontalMargin(holder)

        // A null item or null data leaves the recycled view showing whatever an earlier bind set.
        val data = item?.data ?: return

        holder.viewBinding.apply {
            ivArrow.isSelected = data.isExpand
            tvExpandInfo.text = getItemInfoText(root.context, data.categoryId, data.isExpand)

            // The listener is replaced on each bind and captures this bind's data and position.
            // The arrow and label are not updated here; they change only when the row is bound
            // again.
            root.onNoDoubleClickListener {
                data.isExpand = !data.isExpand
                // filterNotNull drops null entries, and a null noSaleList is passed on as null.
                goodsViewClickListener?.onNoOnSaleExpandItemClick(
                    root,
                    data.noSaleList?.filterNotNull()?.toMutableList(),
                    position,
                    data.isExpand
                )
            }
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FTQuickViewHolderCompat<RestaurantNoOnSaleExpandLayoutBinding> {
        return FTQuickViewHolderCompat(
            RestaurantNoOnSaleExpandLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    private fun initItemHorizontalMargin(holder: FTQuickViewHolderCompat<RestaurantNoOnSaleExpandLayoutBinding>) {
        // Other item types keep the layout's own margins.
        if (itemType != 1) return
        val root = holder.viewBinding.root
        (root.layoutParams as? RecyclerView.LayoutParams)?.let { params ->
            params.setHorizontalMargin(15.dp2px())
            // Assigning the mutated params back requests a new layout pass.
            root.layoutParams = params
        }
    }

    /**
     * Category "-9" uses the fold-up and view-all strings, and any other id, including null, uses
     * the no-sale collapse and expand strings. For example, "-9" with isExpand false gives
     * restaurant_goods_view_all_items.
     */
    private fun getItemInfoText(context: Context, categoryId: String?, isExpand: Boolean): String {
        return when (categoryId) {
            "-9" -> {
                if (isExpand) {
                    context.getString(R.string.restaurant_goods_fold_up)
                } else {
                    context.getString(R.string.restaurant_goods_view_all_items)
                }
            }

            else -> {
                if (isExpand) {
                    context.getString(R.string.restaurant_goods_no_sale_item_collapse)
                } else {
                    context.getString(R.string.restaurant_goods_no_sale_item_expand)
                }
            }
        }
    }
}
