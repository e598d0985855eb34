/*
 * Binds each category item to one row of photo, selection background, name and underline, with two
 * looks chosen by isSimpleState. In the normal look the photo and its background show. In the
 * simple look both are hidden and a line under the selected item marks the choice instead.
 * isSelected drives the background's selected state, the name's color and the name's weight in
 * both looks.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class CategoryAdapter(data: MutableList<ItemsBean>?) :
    BaseQuickAdapter<ItemsBean, BaseViewHolder>(R.layout.item_category, data) {
    override fun convert(helper: BaseViewHolder, itemData: ItemsBean?) {
        // A null item binds nothing.
        itemData?.let { bean ->
            helper.getView<GlideImageViewCompat>(R.id.category_photo).apply {
                //设置分类图片
                loadThumbnail(bean.url)
                isVisible = !bean.isSimpleState
            }
            // 自定义图片选中的bg
            helper.getView<AppCompatImageView>(R.id.category_photo_bg).apply {
                //设置背景选中
                isSelected = bean.isSelected
                //设置分类选中的背景
                isVisible = !bean.isSimpleState
            }
            //设置分类名称
            helper.getView<AppCompatTextView>(R.id.category_name).apply {
                text = bean.name
                // Color has three cases: selected and simple gives 1B1D1D, selected and not simple
                // gives 13C2C2, and unselected gives 666666 whatever the state.
                setTextColor(
                    getCompatColor(
                        context,
                        if (bean.isSelected) if (bean.isSimpleState) R.color.common_color_1B1D1D else R.color.common_color_13C2C2 else R.color.common_color_666666
                    )
                )
                // Weight follows only the selection, so a selected item is MIDDLE in both looks.
                setTextStyleCompat(if (bean.isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
            }
            // The line needs both flags, so an unselected simple item or a selected normal item
            // hides it.
            helper.setVisible(
                R.id.category_line_view,
                bean.isSimpleState && bean.isSelected
            )
        }
    }
}
