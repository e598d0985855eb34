/*
 * Shows an order's goods list and hands row building to OrderDetailGoodsListAdapterDelegate, with
 * a limit of three visible items and a toggle row that reveals or hides the rest. The toggle's
 * selected state records whether the hidden rows are shown. The click handler,
 * updateGoodsListView, onExpand and onCollapse all keep that state in step with the delegate, so
 * expand and fold calls alternate. As a ProductReceiptCardExpandStatus, onExpand and onCollapse
 * also show or hide this whole view.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailGoodsListViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.detail.views.cards.ProductReceiptCardExpandStatus
import com.ca.jalvabex.model.order.detail.OrderDetailGoodsItemModel
import com.jalvabex.ca.common.widgets.basic.selector.StateListText

class OrderDetailGoodsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderDetailGoodsListViewLayoutBinding, List<OrderDetailGoodsItemModel>>(
    context,
    attrs,
    defStyleAttr
),
    ProductReceiptCardExpandStatus {

    private companion object {
        private const val MAX_GOODS_COUNT = 3
    }

    override fun createViewBinding(): OrderDetailGoodsListViewLayoutBinding {
        return OrderDetailGoodsListViewLayoutBinding.inflate(context.inflater, this)
    }

    /**
     * Lazy, so viewBinding is read only when the delegate is first used rather than during
     * construction.
     */
    private val orderGoodsListDelegate by lazy { OrderDetailGoodsListAdapterDelegate(MAX_GOODS_COUNT, viewBinding.orderGoodsListView) }

    override fun initViews() {
        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
        viewBinding.orderGoodsListView.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // A 12dp shape drawn only between rows, serving as the gap that separates them.
            dividerDrawable = shapeDrawable { setSize(ViewGroup.LayoutParams.MATCH_PARENT, 12.dp2px()) }
        }
        viewBinding.expandViewLayout.onNoDoubleClickListener {
            viewBinding.expandViewLayout.isSelected = !viewBinding.expandViewLayout.isSelected
            if (viewBinding.expandViewLayout.isSelected) {
                orderGoodsListDelegate.expandGoodsList()
            } else {
                orderGoodsListDelegate.foldGoodsList()
            }
        }
        // The label follows the toggle's selected state: selected shows the collapse text, and
        // unselected or no state shows the expand text.
        viewBinding.tvExpand.setStateListText(
            StateListText().apply {
                addState(setOf(android.R.attr.state_selected), context.getString(R.string.order_detail_order_list_collapse))
                addState(setOf(-android.R.attr.state_selected), context.getString(R.string.order_detail_order_list_expand))
                addState(emptySet(), context.getString(R.string.order_detail_order_list_expand))
            }
        )
    }

    override fun initData(data: List<OrderDetailGoodsItemModel>?) {
        if (data.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        updateGoodsListView(data)
    }

    private fun updateGoodsListView(list: List<OrderDetailGoodsItemModel>) {
        orderGoodsListDelegate.setData(list)
        // setData leaves only the first three rows showing, so the toggle is reset to unselected
        // to match; with three or fewer items there is nothing to reveal and the toggle is hidden.
        if (list.size > MAX_GOODS_COUNT) {
            viewBinding.expandViewLayout.visibility = View.VISIBLE
            viewBinding.expandViewLayout.isSelected = false
        } else {
            viewBinding.expandViewLayout.visibility = View.GONE
        }
    }

    override fun onExpand() {
        this.visibility = View.VISIBLE
        // The selected check stops the hidden rows from being appended a second time when the list
        // is already expanded.
        if (!viewBinding.expandViewLayout.isSelected) {
            viewBinding.expandViewLayout.isSelected = true
            orderGoodsListDelegate.expandGoodsList()
        }
    }

    override fun onCollapse() {
        this.visibility = View.GONE
        // Folding only when selected avoids removing rows that expandGoodsList never added.
        if (viewBinding.expandViewLayout.isSelected) {
            viewBinding.expandViewLayout.isSelected = false
            orderGoodsListDelegate.foldGoodsList()
        }
    }
}
