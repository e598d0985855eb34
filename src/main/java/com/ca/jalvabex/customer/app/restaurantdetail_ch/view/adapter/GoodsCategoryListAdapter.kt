package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 点餐 - 左侧分类列表。选中项白底加粗，其余灰底；选中项的上一个、下一个在靠近选中项的一侧有圆角
 * （GoodsCategoryBean.bgDrawableType，由 GoodsCategoryListView 设置）。isShowCount 的分类以红色角标
 * 显示购物车里该分类已加购的数量。
 */
class GoodsCategoryListAdapter(data: List<GoodsCategoryBean>) :
    BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder>(
        R.layout.restaurant_detail_ch_goods_category_item_layout,
        data.toMutableList()
    ) {

    override fun convert(helper: BaseViewHolder, item: GoodsCategoryBean?) {
        item ?: return
        val context = helper.itemView.context
        val selected = item.bgDrawableType == TYPE_SELECTED

        helper.getView<TextView>(R.id.tv_category_name).apply {
            text = item.name
            setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.common_color_333333 else R.color.common_color_666666)
            )
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

        helper.getView<TextView>(R.id.tv_goods_count).apply {
            val count = item.purchasedCount
            isVisible = item.isShowCount && count > 0
            text = if (count > 99) "99+" else count.toString()
            background = GradientDrawable().apply {
                cornerRadius = 7f.dp2px()
                setColor(ContextCompat.getColor(context, R.color.common_color_FB4C24))
            }
        }

        helper.itemView.background = GradientDrawable().apply {
            setColor(
                ContextCompat.getColor(context, if (selected) R.color.common_color_FFFFFF else R.color.common_color_F5F5F5)
            )
            val r = 8f.dp2px()
            // Radii are x/y pairs: top-left, top-right, bottom-right, bottom-left.
            cornerRadii = when (item.bgDrawableType) {
                TYPE_SELECTED_LAST -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
                TYPE_SELECTED_NEXT -> floatArrayOf(0f, 0f, r, r, 0f, 0f, 0f, 0f)
                else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }
    }

    private companion object {
        const val TYPE_SELECTED = "TYPE_SELECTED"
        const val TYPE_SELECTED_LAST = "TYPE_SELECTED_LAST"
        const val TYPE_SELECTED_NEXT = "TYPE_SELECTED_NEXT"
    }
}
