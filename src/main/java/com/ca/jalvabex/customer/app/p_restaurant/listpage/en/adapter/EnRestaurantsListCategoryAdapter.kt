package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * Category tabs of the English restaurant list, on the same tab layout as the search page's
 * categories: photo and name, or in simple state the name alone with an underline under the
 * selected tab.
 */
class EnRestaurantsListCategoryAdapter : BaseQuickAdapter<ItemsBean, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_category, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ItemsBean?) {
        // A null item leaves the holder as it was.
        item ?: return
        holder.getView<GlideImageViewCompat>(R.id.category_photo).apply {
            loadThumbnail(item.url)
            isVisible = !item.isSimpleState
        }
        holder.getView<AppCompatImageView>(R.id.category_photo_bg).apply {
            isSelected = item.isSelected
            isVisible = !item.isSimpleState
        }
        holder.getView<AppCompatTextView>(R.id.category_name).apply {
            text = item.name
            setTextColor(
                getCompatColor(
                    context,
                    if (item.isSelected) {
                        if (item.isSimpleState) R.color.common_color_1B1D1D else R.color.common_color_13C2C2
                    } else {
                        R.color.common_color_666666
                    }
                )
            )
            setTextStyleCompat(if (item.isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
        }
        // Set on every bind, so a reused tab shows the underline only when selected in simple state.
        holder.getView<View>(R.id.category_line_view).isVisible = item.isSimpleState && item.isSelected
    }
}
