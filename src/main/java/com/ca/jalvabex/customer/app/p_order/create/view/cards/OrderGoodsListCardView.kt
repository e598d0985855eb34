/*
 * Shows a card listing pre-order goods and hides the whole card when the list is null or empty.
 * initViews creates the adapter that initData feeds, so if data arrives first the list is not
 * filled. While folded, the adapter is limited to three items. A toggle expands or folds the list
 * and reports each change to the listener. It appears only above three items, and its label shows
 * the summed amounts. A prompt dialog appears once for an appointed item.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.OrderCreateGoodsListAdapter
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnGoodsListViewExpandListener
import com.ca.jalvabex.customer.databinding.OrderCreateGoodsListCardLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderGoodsItemEntity
import com.jalvabex.ca.common.widgets.basic.selector.StateListText

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class OrderGoodsListCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<OrderCreateGoodsListCardLayoutBinding, Any>(
        context,
        attrs,
        defStyleAttr
    ) {
    private companion object {

        /**
         * Folded row limit, passed to the adapter and used to decide whether the toggle appears:
         * three items hide it, four show it.
         */
        private const val MAX_GOODS_COUNT = 3
    }

    private var goodsListAdapter: OrderCreateGoodsListAdapter? = null
    /**
     * Starts true and is cleared after the dialog shows, so later initData calls on this view skip
     * the prompt.
     */
    private var isShowAppointGoods = true

    private var onGoodsListViewExpandListener: OnGoodsListViewExpandListener? = null

    override fun initData(data: Any?) {
        // Bridges the base class's untyped data to the typed overload below; the cast checks only
        // that the value is a List, not its element type.
        initData(data as List<PreOrderGoodsItemEntity>?)
    }

    override fun createViewBinding(): OrderCreateGoodsListCardLayoutBinding {
        return OrderCreateGoodsListCardLayoutBinding.inflate(context.inflater, this)
    }

    fun setOnGoodsListViewExpandListener(listener: OnGoodsListViewExpandListener) {
        this.onGoodsListViewExpandListener = listener
    }

    override fun initViews() {
        viewBinding.goodsListRecyclerView.let {
            goodsListAdapter = OrderCreateGoodsListAdapter(
                it,
                MAX_GOODS_COUNT
            )
            // Dividers go before the first row and between rows, each a 12 dp tall shape, so
            // spacing also appears above the first item.
            it.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE)
            it.setDividerDrawable(shapeDrawable {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, 12.dp2px())
            })
            it.adapter = goodsListAdapter
        }

        viewBinding.expandViewLayout.onNoDoubleClickListener {
            // The selected state serves as the expanded flag and also picks which label tvExpand
            // shows.
            viewBinding.expandViewLayout.isSelected = !viewBinding.expandViewLayout.isSelected
            if (viewBinding.expandViewLayout.isSelected) {
                goodsListAdapter?.expandGoodsList()
            } else {
                goodsListAdapter?.foldGoodsList()
            }

            // Called after the adapter has changed, with the new state.
            onGoodsListViewExpandListener?.onExpandChange(viewBinding.expandViewLayout.isSelected)
        }

    }


    protected fun initData(data: List<PreOrderGoodsItemEntity>?) {
        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        updateGoodsListView(data)

        displayAppointGoodsDialog(data)
    }

    private fun updateGoodsListView(data: List<PreOrderGoodsItemEntity>) {
        goodsListAdapter?.updateGoodsList(data)
        // Null amounts count as zero, so amounts 2, null and 3 give a total of 5.
        val totalAmount = data.sumOf {
            it.amount ?: 0
        }
        // Returning here leaves the label as it was, since it is only needed when rows are hidden.
        if (data.size <= MAX_GOODS_COUNT) {
            viewBinding.expandViewLayout.visibility = GONE
            return
        }
        viewBinding.tvExpand.setStateListText(StateListText().apply {
            addState(
                setOf(android.R.attr.state_selected),
                context.getString(R.string.order_create_goods_list_fold_text, totalAmount)
            )
            addState(
                setOf(-android.R.attr.state_selected),
                context.getString(R.string.order_create_goods_list_expand_text, totalAmount)
            )
            // The empty state set matches any state, so the expand text is the fallback label.
            addState(
                emptySet(),
                context.getString(R.string.order_create_goods_list_expand_text, totalAmount)
            )
        })

        viewBinding.expandViewLayout.visibility = VISIBLE
        // Each data update puts the toggle back to unselected, which shows the expand text.
        viewBinding.expandViewLayout.isSelected = false
    }

    // Shown at most once, and only when the list contains an appointed item.
    private fun displayAppointGoodsDialog(data: List<PreOrderGoodsItemEntity>) {
        if (!isShowAppointGoods) {
            return
        }

        // With no appointed item it returns early and keeps the flag true, so later data can still
        // trigger the prompt.
        data.firstOrNull { it.isAppointGoods } ?: return

        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(context.getString(R.string.dialogDesc_appointGoods))
            .setRightButton(
                context.getString(R.string.dialogBtn_iSee),
                null
            )
            .build(context)
            .showDialog()

        isShowAppointGoods = false
    }
}
