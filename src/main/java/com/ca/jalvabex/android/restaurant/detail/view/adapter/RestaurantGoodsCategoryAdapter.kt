/*
 * Shows a list of goods categories with one selected row and a red count badge on each row. When
 * only a category's purchased count changes, just the badge is refreshed. The diff callback
 * matches rows by id and emits a GoodsCountChanged payload carrying the new count, which the
 * payload bind applies without a full rebind. The selection lives in selectCategoryId, which each
 * ViewHolder reads at bind time. Clicks and setSelectPosition both go through toggleItemSelected,
 * which updates the selection and notifies only the rows affected.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailChGoodsCategoryItemLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.dapter.FTBaseDifferAdapter

internal class RestaurantGoodsCategoryAdapter :
    FTBaseDifferAdapter<GoodsCategoryBean, RestaurantGoodsCategoryAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<GoodsCategoryBean>() {
            override fun areItemsTheSame(oldItem: GoodsCategoryBean, newItem: GoodsCategoryBean): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Only the purchased count is compared, so two items with the same id and the same
             * count are treated as unchanged and are not rebound.
             */
            override fun areContentsTheSame(oldItem: GoodsCategoryBean, newItem: GoodsCategoryBean): Boolean {
                return oldItem.purchasedCount == newItem.purchasedCount
            }

            override fun getChangePayload(oldItem: GoodsCategoryBean, newItem: GoodsCategoryBean): Any? {
                return if (oldItem.purchasedCount != newItem.purchasedCount) {
                    RestaurantGoodsCategoryPayloads.GoodsCountChanged(count = newItem.purchasedCount)
                } else {
                    null
                }
            }
        }
    ) {
    // Id of the selected category; it is null until a selection is made, and it is reset to null
    // when toggleItemSelected sees an empty list.
    private var selectCategoryId: String? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsCategoryBean?) {
        if (item != null) {
            holder.onBindView(item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsCategoryBean?, payloads: List<Any>) {
        // When several count payloads are batched for one row, the last one carries the newest
        // count. With no such payload, or with a null item, the call falls through to the default
        // bind.
        payloads.filterIsInstance<RestaurantGoodsCategoryPayloads.GoodsCountChanged>()
            .lastOrNull()?.let {
                if(item != null){
                    holder.updateGoodsCount(it.count, item.isShowCount)
                    return
                }
            }
        super.onBindViewHolder(holder, position, item, payloads)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RestaurantDetailChGoodsCategoryItemLayoutBinding.inflate(
            context.getInflater(),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onItemClick(v: View, position: Int) {
        val item = getItem(position)
        // Tapping the row that is already selected does nothing, so no repeat notify or click
        // dispatch happens.
        if (item == null || item.id == selectCategoryId) {
            return
        }
        toggleItemSelected(item.id)
        super.onItemClick(v, position)
    }

    // Selects categoryId and returns the row it landed on. Returns NO_POSITION when the list is
    // empty or the id is already selected.
    fun setSelectPosition(categoryId: String): Int {
        return toggleItemSelected(categoryId)
    }

    fun getSelectedCategoryId(): String? {
        return selectCategoryId
    }

    private fun toggleItemSelected(categoryId: String): Int {
        val items = items
        if (items.isEmpty()) {
            selectCategoryId = null
            return RecyclerView.NO_POSITION
        }
        if (selectCategoryId == categoryId) {
            // 用于保证 setSelectPosition 和 onItemClick 同时调用，不会无意义的多 notifyItem
            return RecyclerView.NO_POSITION
        }
        // 将原选择 选中状态 取消，并更新选中状态
        val oldPosition = items.indexOfFirst { it.id == selectCategoryId }
        // An unknown id falls back to the first row. For example, with rows a, b, c and b
        // selected, passing x selects a, notifies rows 1 and 0, and returns 0.
        val newPosition = items.indexOfFirst { it.id == categoryId }.takeIf { it != -1 } ?: 0
        val newCategoryId: String = items[newPosition].id
        // Reached when the fallback lands on the row that is already selected. For example, with a
        // selected and x passed, it returns 0 without any notify.
        if (selectCategoryId == newCategoryId) {
            // 需要设置的 categoryId 恰好就是 选中 id，视为相等，不做处理
            return newPosition
        }
        selectCategoryId = newCategoryId
        // With no previous selection in the list (oldPosition is -1), the old highlight cannot be
        // located, so every row is refreshed.
        if (oldPosition in items.indices) {
            notifyItemChanged(oldPosition) // 取消原选中
            notifyItemChanged(newPosition)
        } else {
            notifyItemRangeChanged(0, itemCount)
        }
        return newPosition
    }

    internal inner class ViewHolder(private val viewBinding: RestaurantDetailChGoodsCategoryItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindView(data: GoodsCategoryBean) {
            // Selection is read from the adapter at bind time, which is why toggleItemSelected
            // must notify both the old row and the new row.
            val selected = selectCategoryId == data.id
            viewBinding.tvCategoryName.apply {
                val compatName = getCategoryNameCompat(viewBinding.root.context, data.iconType, data.name.orEmpty())
                setText(compatName)
                setTextStyleCompat(
                    if (selected) TextStyleCompatEnum.BOLD else TextStyleCompatEnum.NORMAL
                )
            }
            updateGoodsCount(data.purchasedCount, data.isShowCount)
            viewBinding.root.isSelected = selected
            // The badge background is rebuilt on every full bind as a red fill with 7dp corners.
            viewBinding.tvGoodsCount.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FF4D4F))
                setCornerRadius(7f.dp2px())
            }
        }

        fun updateGoodsCount(count: Int, isShowCount: Boolean) {
            viewBinding.tvGoodsCount.apply {
                // The badge shows only when counting is enabled and the count is positive; the
                // text is still set while the badge is hidden.
                isVisible = isShowCount && count > 0
                text = count.toString()
            }
        }

        /**
         * Returns the plain name when iconType is blank, when no FeatureMainProvider is
         * registered, or when the provider yields no icon. Otherwise it prefixes a one-character
         * placeholder that a 14dp image span draws over, leaving a 4dp gap before the name.
         */
        private fun getCategoryNameCompat(context: Context, iconType: String?, name: String): CharSequence {
            if (iconType.isNullOrEmptyOrBlank()) {
                return SpannableString(name)
            }
            // Only the first registered provider is used; any others are ignored.
            val featureMainProvider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .firstOrNull()
            val iconRes = featureMainProvider?.getCategoryIconType(iconType!!) ?: return name
            val placeholder = "\u2003"
            val spannableString = SpannableString(placeholder + name)
            val customImageSpan = CustomImageSpan(
                context = context,
                resourceId = iconRes,
                width = 14.dp2px(),
                height = 14.dp2px(),
                marginEnd = 4.dp2px()
            )
            // The span covers exactly the placeholder, from index 0 up to its length, so the name
            // itself is still drawn as text.
            spannableString.setSpan(customImageSpan, 0, placeholder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }
}
