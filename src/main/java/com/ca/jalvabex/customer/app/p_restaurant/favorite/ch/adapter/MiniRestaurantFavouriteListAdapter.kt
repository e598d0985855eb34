/*
 * Binds favourite restaurants into rows and keeps each row's selection on its bean's isSelected
 * flag. The edit-mode and select-all setters, row taps and getSelectIds therefore act on the same
 * beans. The listener receives counts only from select-all and from taps in edit mode.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter

import androidx.core.view.isVisible
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Chinese-site favourite restaurants. Outside edit mode a tap opens the restaurant; in edit mode
 * it toggles the row's selection and tells the listener the new selection count.
 */
class MiniRestaurantFavouriteListAdapter :
    BaseQuickAdapter<MiniRestaurantFavouriteUIModuleBean, BaseViewHolder>(R.layout.restaurant_favourite_list_item_layout) {

    /**
     * Read in convert, so changing it needs a full rebind to show or hide the select marks.
     */
    private var editMode = false

    private var selectAllListener: RestaurantFavouriteListSelectAllListener? = null

    fun setRestaurantFavouriteListListener(listener: RestaurantFavouriteListSelectAllListener?) {
        selectAllListener = listener
    }

    /** Leaving edit mode drops the selection. */
    fun setRestaurantEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode) {
            // Clearing here keeps a selection that is no longer shown from being returned by
            // getSelectIds; the listener is not told of this reset.
            data.forEach { it.isSelected = false }
        }
        notifyDataSetChanged()
    }

    fun setSelectAllMode(selectAll: Boolean) {
        data.forEach { it.isSelected = selectAll }
        notifyDataSetChanged()
        // Unlike setRestaurantEditMode, this reports the new count: 5 rows with selectAll true
        // gives (5, true), and false gives (0, false).
        notifySelectChanged()
    }

    /** The restaurant ids of the selected rows. */
    fun getSelectIds(): MutableList<String> =
        data.filter { it.isSelected }.map { it.restaurantId }.toMutableList()

    private fun notifySelectChanged() {
        val selectSize = data.count { it.isSelected }
        // An empty list reports (0, false), so select-all never shows as on without rows; 3 of 4
        // selected gives (3, false).
        selectAllListener?.selectAllListener(selectSize, data.isNotEmpty() && selectSize == data.size)
    }

    override fun convert(helper: BaseViewHolder, item: MiniRestaurantFavouriteUIModuleBean) {
        helper.getView<GlideImageViewCompat>(R.id.iv_restaurant_logo)
            .loadThumbnail(item.data.restaurantMiniPhoto, options = getDefaultRestaurantImageRequestOptions())
        helper.setText(R.id.tv_restaurant_name, item.data.restaurantName)
        helper.getView<android.view.View>(R.id.iv_select).run {
            // A rebind with the new mode is needed to show or hide the select marks, which is why
            // the mode setter redraws the whole list.
            isVisible = editMode
            isSelected = item.isSelected
        }
        helper.itemView.setOnClickListener {
            if (editMode) {
                item.isSelected = !item.isSelected
                // The position is read when the tap happens, not at bind time, so it follows later
                // inserts or moves; the click listener is replaced on every bind.
                notifyItemChanged(helper.adapterPosition)
                notifySelectChanged()
            } else {
                // Outside edit mode the bean opens the restaurant itself, with the tapped view's
                // context.
                item.data.clickRestaurantItem(it.context)
            }
        }
    }
}
