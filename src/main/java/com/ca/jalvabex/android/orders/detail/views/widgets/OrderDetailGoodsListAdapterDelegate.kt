/*
 * Builds an order's goods rows inside the given LinearLayout and shows only the first displayCount
 * items until asked for the rest. setData rebuilds the rows and keeps the overflow items in
 * toggleList. expandGoodsList appends rows for those items, and foldGoodsList removes the same
 * number of rows from the end, so the two calls alternate starting from the folded state that
 * setData leaves. onCreateView and onBindView inflate and fill each row.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailGoodsItemModel
import kotlin.math.max

internal class OrderDetailGoodsListAdapterDelegate(
    private var displayCount: Int = 3,
    private val parent: LinearLayout,
) {

    /**
     * Items beyond displayCount, in list order; its size is the number of rows foldGoodsList
     * strips from the end.
     */
    private val toggleList = mutableListOf<OrderDetailGoodsItemModel>()
    private val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    fun setData(list: List<OrderDetailGoodsItemModel>) {
        parent.removeAllViews()
        toggleList.clear()
        if (list.isNotEmpty()) {
            val fold = list.take(displayCount)
            // Example: 5 items with displayCount 3 give hideCount 2, so the last 2 go to
            // toggleList; 2 items give -1, clamped to 0, leaving toggleList empty.
            val hideCount = list.size - displayCount
            toggleList.addAll(list.takeLast(max(0, hideCount)))
            fold.forEach { data ->
                val view = onCreateView(parent, data)
                parent.addView(view, layoutParams)
            }
        }
    }

    fun expandGoodsList() {
        toggleList.forEach { data ->
            val view = onCreateView(parent, data)
            parent.addView(view, layoutParams)
        }
    }

    fun foldGoodsList() {
        val hideCount = toggleList.size
        if (hideCount == 0) return
        val childCount = parent.childCount
        // With 5 rows showing after an expand and 2 hidden items, this removes 2 rows starting at
        // index 3, which are the rows expandGoodsList appended.
        parent.removeViews(childCount - hideCount, hideCount)
    }

    private fun onCreateView(parent: ViewGroup, data: OrderDetailGoodsItemModel): View {
        val context = parent.context
        val viewBinding = OrderDetailGoodsItemLayoutBinding.inflate(context.inflater, parent, false)
        viewBinding.tvIntegral.background = shapeDrawable {
            setCornerRadius(4f.dp2px())
            setColor(context.getCompatColor(R.color.common_color_4DFF6600))
        }
        // Tapping the attribute row flips the arrow's selected state and switches the attribute
        // text between one line and unlimited lines.
        viewBinding.clGoodsAttributes.onNoDoubleClickListener {
            viewBinding.ivGoodsAttributesArrow.apply {
                val toggle = !isSelected
                viewBinding.tvGoodsAttribute.maxLines = if (toggle) Int.MAX_VALUE else 1
                isSelected = toggle
            }
        }
        viewBinding.tvGoodsAttribute.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Show the arrow only when the attribute text is truncated
                    val textLayout = layout ?: return
                    // The listener is removed only once a text layout exists, so the check runs
                    // once on measured text; earlier passes with no layout return and keep
                    // listening.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Truncation is read from the ellipsis count of the last laid-out line, so
                    // text that fits hides the arrow.
                    val ellipsized = textLayout.lineCount > 0 &&
                        textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
                    viewBinding.ivGoodsAttributesArrow.visibility = if (ellipsized) View.VISIBLE else View.GONE
                }
            })
        }
        onBindView(viewBinding, data)
        return viewBinding.root
    }

    private fun onBindView(viewBinding: OrderDetailGoodsItemLayoutBinding, data: OrderDetailGoodsItemModel): Unit = viewBinding.run {
        ivGoodsPhoto.loadThumbnail(
            data.goodsPhoto, placeholder = R.drawable.common_icon_default,
            error = R.drawable.common_icon_default
        )
        // The corner image is loaded only when icon passes the isNotNullOrEmptyOrBlank check;
        // otherwise the view is hidden and nothing is loaded.
        data.icon.isNotNullOrEmptyOrBlank().apply {
            ivGoodsCorner.visibility = if (this) {
                ivGoodsCorner.load(data.icon)
                View.VISIBLE
            } else View.GONE
        }
        tvGoodsName.text = data.goodsName
        tvGoodsPrice.text = data.goodsPrice
        tvIntegral.apply {
            text = data.integralDesc
            visibility = if (data.integralDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        tvGoodsAttribute.text = data.goodsAttrs
        clGoodsAttributes.visibility = if (data.goodsAttrs.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        ivGoodsVipLogo.visibility = if (data.isVip) View.VISIBLE else View.GONE
        tvGoodsCount.text = data.goodsCountStr
        tvGoodsWeightingDesc.apply {
            text = data.weightDesc
            visibility = if (data.weightDesc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
