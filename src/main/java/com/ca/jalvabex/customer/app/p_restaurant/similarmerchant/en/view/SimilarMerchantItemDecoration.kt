package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType

/**
 * Row spacing of the English similar-merchant list in [recyclerView]: two restaurant rows in a row
 * are parted by the thin inset line of the English restaurant list (EnRestaurantsListDividerItemDecoration).
 * The divider band after the origin merchant and the load-more footer get no line.
 */
class SimilarMerchantItemDecoration(private val recyclerView: RecyclerView, context: Context) :
    RecyclerView.ItemDecoration() {

    private val dividerHeight = dp2px(1)
    private val horizontalInset = dp2px(16)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.common_color_F2F4F7)
    }

    /**
     * True when [view] is a restaurant row that follows another one. The types are read from the
     * row's own list adapter, not from the page adapter that adds the load-more footer.
     */
    private fun followsRestaurantRow(view: View): Boolean {
        val holder = recyclerView.getChildViewHolder(view) ?: return false
        val adapter = holder.bindingAdapter ?: return false
        val position = holder.bindingAdapterPosition
        if (position <= 0 || position >= adapter.itemCount) {
            return false
        }
        val normalType = SimilarMerchantItemType.NORMAL_ITEM_TYPE.type
        return adapter.getItemViewType(position) == normalType && adapter.getItemViewType(position - 1) == normalType
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (followsRestaurantRow(view)) {
            outRect.top = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = (parent.paddingLeft + horizontalInset).toFloat()
        val right = (parent.width - parent.paddingRight - horizontalInset).toFloat()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!followsRestaurantRow(child)) {
                continue
            }
            val bottom = child.top.toFloat()
            canvas.drawRect(left, bottom - dividerHeight, right, bottom, paint)
        }
    }
}
