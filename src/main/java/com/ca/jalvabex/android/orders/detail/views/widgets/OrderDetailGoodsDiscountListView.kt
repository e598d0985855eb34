/*
 * Displays a goods discount header with a title and amount above an expandable panel of child
 * charges. The bound model decides whether the view shows at all and whether the panel can open.
 * Tapping the header toggles the panel, and a parent card can force it shut through
 * ProductReceiptCardExpandStatus. The header layout's selected flag mirrors whether the panel is
 * visible.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailGoodsDiscountViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.detail.views.cards.ProductReceiptCardExpandStatus
import com.ca.jalvabex.model.order.detail.OrderDetailGoodsDiscountModel
import com.ca.jalvabex.model.order.detail.OrderDetailNormalChargeModel

class OrderDetailGoodsDiscountListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderDetailGoodsDiscountViewLayoutBinding, OrderDetailGoodsDiscountModel>(
    context, attrs, defStyleAttr
), ProductReceiptCardExpandStatus {

    private var orderDetailGoodsDiscountAdapter: OrderDetailGoodsDiscountAdapter? = null

    override fun createViewBinding(): OrderDetailGoodsDiscountViewLayoutBinding {
        return OrderDetailGoodsDiscountViewLayoutBinding.inflate(context.getInflater(), this@OrderDetailGoodsDiscountListView)
    }

    override fun initViews() {
        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
        viewBinding.clMainLayout.onNoDoubleClickListener {
            // The flag is flipped first and its new value picks the branch, so a tap opens a
            // collapsed header and closes an open one. The helpers then set the flag again to the
            // same value.
            viewBinding.clMainLayout.isSelected = !viewBinding.clMainLayout.isSelected
            if (viewBinding.clMainLayout.isSelected) {
                onExpandStatus()
            } else {
                onCollapseStatus()
            }
        }
        orderDetailGoodsDiscountAdapter = OrderDetailGoodsDiscountAdapter()
        with(viewBinding.goodsDiscountDetail) {
            setPadding(8.dp2px(), 12.dp2px(), 8.dp2px(), 12.dp2px())
            background = shapeDrawable {
                setCornerRadius(10f.dp2px())
                setColor(context.getCompatColor(R.color.common_color_FBFBFB))
            }
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                // Dividers fall only between the panel's rows, so two discount rows get one 12 dp
                // gap.
                setSize(-1, 12.dp2px())
            }
            adapter = orderDetailGoodsDiscountAdapter
        }
    }


    override fun initData(data: OrderDetailGoodsDiscountModel?) {
        // The view shows only when both title and amount pass isNotNullOrEmptyOrBlank. If either
        // fails, or data is null, it goes GONE and the child list is not rebound.
        data?.takeIf { it.title?.isNotNullOrEmptyOrBlank() == true && it.amount?.isNotNullOrEmptyOrBlank() == true }
            ?.let {
                visibility = VISIBLE
                with(viewBinding) {
                    tvTitle.text = it.title
                    tvAmount.text = it.amount
                }
                initDiscountList(it.next)
            } ?: let {
            visibility = GONE
        }
    }

    private fun initDiscountList(list: List<OrderDetailNormalChargeModel>?) {
        with(viewBinding) {
            list?.takeIf { it.isNotEmpty() }?.let {
                orderDetailGoodsDiscountAdapter?.setData(it)
                clMainLayout.isClickable = true
                ivExpand.visibility = VISIBLE
                // A non-empty list makes the header clickable and shows the arrow, but the panel
                // starts collapsed. Rebinding therefore closes a panel the user had opened.
                onCollapseStatus()
            } ?: goodsDiscountDetail.let {
                it.visibility = GONE
                clMainLayout.isClickable = false
                ivExpand.visibility = GONE
            }
        }

    }

    private fun onExpandStatus() {
        viewBinding.clMainLayout.isSelected = true
        viewBinding.goodsDiscountDetail.visibility = VISIBLE
    }

    private fun onCollapseStatus() {
        viewBinding.clMainLayout.isSelected = false
        viewBinding.goodsDiscountDetail.visibility = GONE
    }

    /**
     * Forces the panel shut and clears the header's selected state with it.
     */
    override fun onCollapse() {
        onCollapseStatus()
    }

    override fun onExpand() {
    }

}
