/*
 * Styles every row from the item's bgDrawableType string alone, read through the abstract
 * accessors, so the adapter keeps no selected position of its own. To move the selection, the
 * owning list view must rewrite the type strings on the affected items and then notify the
 * adapter. convert sets the name color and weight, then the red count badge, then the row
 * background with its color and corner radii. Each subclass only maps its own category type onto
 * the four accessors.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 左侧分类列表的共用行：点餐页（[GoodsCategoryListAdapter]）、超市分类页（MarketSubCategoryChAdapter）、
 * 学生餐（SchoolMealsGoodsCategoryAdapter）。选中项白底加粗，其余灰底；选中项的上一个、下一个在靠近选中项的一侧有圆角
 * （分类的 bgDrawableType，由各自的分类列表 View 设置）。红色角标显示购物车里该分类已加购的数量。
 * 子类给出行布局、名称与角标的 id，以及从分类数据里取这几项的方法。
 */
abstract class BaseGoodsCategoryListAdapter<T>(
    @LayoutRes layoutResId: Int,
    data: MutableList<T>,
    @IdRes private val nameViewId: Int,
    @IdRes private val countViewId: Int
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    protected abstract fun getCategoryName(item: T): String?

    protected abstract fun getBgDrawableType(item: T): String?

    protected abstract fun getPurchasedCount(item: T): Int

    /** 是否显示已加购角标（数量为 0 时总是不显示） */
    protected open fun isShowCount(item: T): Boolean = true

    override fun convert(helper: BaseViewHolder, item: T?) {
        // A null item returns early, so the recycled row keeps whatever it showed for its last
        // item.
        item ?: return
        val context = helper.itemView.context
        val bgDrawableType = getBgDrawableType(item)
        // Only the exact TYPE_SELECTED string counts as selected. The two neighbour types keep
        // grey text and background and differ only in their corners, and null or any other string
        // draws a plain grey row.
        val selected = bgDrawableType == TYPE_SELECTED

        helper.getView<TextView>(nameViewId).apply {
            text = getCategoryName(item)
            setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.common_color_333333 else R.color.common_color_666666)
            )
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

        helper.getView<TextView>(countViewId).apply {
            val count = getPurchasedCount(item)
            // The badge is hidden when isShowCount is false or the count is zero or below. The
            // text is still set either way.
            isVisible = isShowCount(item) && count > 0
            // Counts above 99 collapse to "99+": 120 shows "99+", while 99 shows "99".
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
            cornerRadii = when (bgDrawableType) {
                // Index pairs 4 and 5 are bottom-right, so the row above the selected one rounds
                // only that corner. The row below, with TYPE_SELECTED_NEXT, rounds only top-right
                // (pairs 2 and 3).
                TYPE_SELECTED_LAST -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
                TYPE_SELECTED_NEXT -> floatArrayOf(0f, 0f, r, r, 0f, 0f, 0f, 0f)
                else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }
    }

    /**
     * getBgDrawableType must return exactly these literal values for the styling to apply.
     */
    private companion object {
        const val TYPE_SELECTED = "TYPE_SELECTED"
        const val TYPE_SELECTED_LAST = "TYPE_SELECTED_LAST"
        const val TYPE_SELECTED_NEXT = "TYPE_SELECTED_NEXT"
    }
}
