/*
 * Shows a store order's receipt: a store title bar, goods list, single-product info and itemized
 * expenses, all filled from OrderDetailBean.receiptInfo. A toggle row expands or folds the last
 * three views together. The toggle's selected state stands for expanded, and it also switches the
 * toggle's label through a StateListText. Each new bind starts folded, and the card hides when
 * either the bean or its receipt info is null.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailReceiptInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.jalvabex.ca.common.widgets.basic.selector.StateListText

/**
 * 单店 订单具体信息
 * 1. 店铺标题栏
 * 2. 商品列表
 * 3. 单商品信息展示
 * 4. 费用明细[折叠菜单展开展示]
 */
class OrderDetailReceiptInfoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportLinearLayoutCompat<OrderDetailReceiptInfoCardLayoutBinding, OrderDetailBean>(context, attrs, defStyleAttr), ProductReceiptCardExpandStatus {

    override fun createViewBinding(): OrderDetailReceiptInfoCardLayoutBinding {
        return OrderDetailReceiptInfoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Rounds the corners by 12dp and fills the card with a common white colour resource.
        background = shapeDrawable {
            setCornerRadius(12f.dp2px())
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        }
        orientation = VERTICAL
        //展开收起
        viewBinding.llCardExpandStatus.onNoDoubleClickListener {
            // The toggle's selected flag is the only record of the expanded state, so the click
            // reads it to choose the opposite action.
            if (viewBinding.llCardExpandStatus.isSelected) {
                onCollapse()
            } else {
                onExpand()
            }
        }
        viewBinding.tvCardExpandStatus.setStateListText(StateListText().apply {
            // Selected (expanded) shows one text and unselected shows another; the empty state set
            // covers any state not matched above.
            addState(setOf(android.R.attr.state_selected), viewBinding.tvCardExpandStatus.context.getString(R.string.order_detail_group_info_expand_text))
            addState(setOf(-android.R.attr.state_selected), viewBinding.tvCardExpandStatus.context.getString(R.string.order_detail_receipt_group_fold_text))
            addState(setOf(), viewBinding.tvCardExpandStatus.context.getString(R.string.order_detail_receipt_group_fold_text))
        })
    }

    override fun initData(data: OrderDetailBean?) {
        val receiptInfo = data?.receiptInfo
        if (data != null && receiptInfo != null) {
            this.visibility = View.VISIBLE
            viewBinding.orderStoreTitleView.updateViewWithData(data)
            viewBinding.orderGoodsListView.updateViewWithData(receiptInfo.goods)
            viewBinding.orderSingleProductInfoCard.updateViewWithData(receiptInfo)
            viewBinding.orderItemizedExpensesView.updateViewWithData(receiptInfo)
            // Rebinding always returns to the folded view, whatever the user had opened before.
            onCollapse()
        } else {
            this.visibility = View.GONE
        }
    }

    fun setOnStoreTitleClickBlock(block: () -> Unit) {
        // Only passes the block on to the title view, which handles the click itself.
        viewBinding.orderStoreTitleView.setOnStoreTitleClickBlock(block)
    }

    override fun onExpand() {
        // The store title view is left unchanged; only the three content views expand, and then
        // the toggle label follows the selected flag.
        viewBinding.orderSingleProductInfoCard.onExpand()
        viewBinding.orderGoodsListView.onExpand()
        viewBinding.orderItemizedExpensesView.onExpand()
        viewBinding.llCardExpandStatus.isSelected = true
    }

    override fun onCollapse() {
        // Mirrors onExpand: folds the same three views and clears the selected flag, so the next
        // click expands again.
        viewBinding.orderSingleProductInfoCard.onCollapse()
        viewBinding.orderGoodsListView.onCollapse()
        viewBinding.orderItemizedExpensesView.onCollapse()
        viewBinding.llCardExpandStatus.isSelected = false
    }
}
