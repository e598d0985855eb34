/*
 * Binds favourite restaurants into rows and keeps each row's selection on its bean's isSelected
 * flag. The edit-mode and select-all setters, row taps and getSelectIds therefore act on the same
 * beans. Each row's restaurant data may be null, in which case the row shows no logo or name and
 * taps outside edit mode do nothing.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.adapter

import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter.RestaurantFavouriteListSelectAllListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * English-site favourite restaurants. Outside edit mode a tap opens the restaurant; in edit mode
 * it toggles the row's selection and tells the listener the new selection count.
 */
class RestaurantFavouriteListAdapter :
    BaseQuickAdapter<RestaurantFavouriteUIModuleBean, BaseViewHolder>(R.layout.restaurant_favourite_list_item_layout) {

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
        // An empty list reports (0, false), so select-all never shows as on without rows; 2 of 3
        // selected gives (2, false).
        selectAllListener?.selectAllListener(selectSize, data.isNotEmpty() && selectSize == data.size)
    }

    override fun convert(helper: BaseViewHolder, item: RestaurantFavouriteUIModuleBean) {
        // Captured once per bind and used by the click handler below, so the tap uses the data
        // present at bind time.
        val restaurant = item.data.restaurantData
        helper.getView<GlideImageViewCompat>(R.id.iv_restaurant_logo)
            .loadThumbnail(restaurant?.restaurantLogo, options = getDefaultRestaurantImageRequestOptions())
        helper.setText(R.id.tv_restaurant_name, restaurant?.restaurantName)
        helper.getView<View>(R.id.iv_select).run {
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
            } else if (restaurant != null) {
                // Only the market flag, id and trace id are passed; the other arguments are left
                // null.
                it.context.skipToRestaurantActivity(
                    restaurant.isSuperMarket, item.restaurantId, null, null,
                    restaurant.rTraceId, null, null, null
                )
            }
        }
    }
}
