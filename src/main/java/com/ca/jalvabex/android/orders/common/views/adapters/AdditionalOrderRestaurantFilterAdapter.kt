/*
 * Shows a row of filter chips with at most one selected and reports taps through onFilterSelected.
 * setData replaces the list and takes the selection from the first item flagged selected. It
 * refreshes every row only when codes, names or icons differ, and otherwise redraws just the rows
 * whose selection changed. A tap toggles the selection in select, which redraws the old and new
 * rows before calling the callback.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantFilterItemLayoutBinding
import com.bumptech.glide.Glide
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderFilterUiModel
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class AdditionalOrderRestaurantFilterAdapter :
    RecyclerView.Adapter<AdditionalOrderRestaurantFilterAdapter.RestaurantFilterViewHolder>() {
    /**
     * Receives the newly selected item, or null when a tap cleared the selection, together with
     * the tapped position in both cases.
     */
    var onFilterSelected: ((AdditionalOrderFilterUiModel?, Int) -> Unit)? = null

    private var items: List<AdditionalOrderFilterUiModel> = emptyList()
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    private var selectedPosition = -1

    fun setData(data: List<AdditionalOrderFilterUiModel>) {
        // The selected flag is left out of this check, so a list that differs only in which item
        // is selected counts as the same list.
        val sameList = items.size == data.size && items.zip(data).all {
            it.first.code == it.second.code
                    && it.first.name == it.second.name
                    && it.first.icon == it.second.icon
        }
        val oldPosition = selectedPosition
        items = data
        // Only the first flagged item is used; with none flagged this becomes -1.
        selectedPosition = data.indexOfFirst { it.selected }
        if (!sameList) {
            notifyDataSetChanged()
        } else if (oldPosition != selectedPosition) {
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantFilterViewHolder {
        val binding =
            AdditionalOrderRestaurantFilterItemLayoutBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return RestaurantFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RestaurantFilterViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    override fun onViewRecycled(holder: RestaurantFilterViewHolder) {
        // Cancels any pending image load and drops the drawable before the holder is reused for
        // another row.
        holder.clearIcon()
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = items.size

    private fun select(position: Int) {
        // bindingAdapterPosition is -1 (NO_POSITION) when the holder has no bound position, so
        // such taps are ignored.
        if (position == -1) return
        val old = selectedPosition
        // Tapping the selected row clears it. With row 2 selected, a tap on 2 gives -1 and the
        // callback gets null and 2. A tap on 4 instead redraws rows 2 and 4 and passes item 4.
        selectedPosition = if (position == old) -1 else position
        if (old != -1) {
            notifyItemChanged(old)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        onFilterSelected?.invoke(items.getOrNull(selectedPosition), position)
    }

    inner class RestaurantFilterViewHolder(
        private val binding: AdditionalOrderRestaurantFilterItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder and reads the position at tap time, so it stays
            // correct after rows move.
            binding.root.setOnClickListener {
                select(bindingAdapterPosition)
            }
        }
        fun bind(item: AdditionalOrderFilterUiModel, selected: Boolean) {
            binding.root.isSelected = selected
            binding.restaurantFilterName.apply {
                text = item.name
                isSelected = selected
                setTextStyleCompat(
                    if (selected) TextStyleCompatEnum.BOLD
                    else TextStyleCompatEnum.MIDDLE
                )
            }
            binding.restaurantFilterIcon.apply {
                isSelected = selected
                // A null, empty or blank icon hides the image view and clears it instead of
                // starting a load.
                visibility = if (item.icon.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    load(item.icon, 0, 0)
                } else {
                    clearIcon()
                }
            }
        }

        fun clearIcon() {
            Glide.with(binding.restaurantFilterIcon.context.applicationContext)
                .clear(binding.restaurantFilterIcon)
            binding.restaurantFilterIcon.setImageDrawable(null)
        }
    }
}
