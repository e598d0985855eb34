/*
 * Shows an order's receipt breakdown by passing each part of an OrderDetailReceiptInfoModel to its
 * own child view: goods totals, goods discounts, other discounts, additional charges and the
 * overall total. Tapping an additional-charge item opens a bottom hint dialog with that item's
 * text. Expanding or collapsing shows or hides this view and forwards the same call to the goods
 * discount list.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import ca.jalvabex.android.order.databinding.OrderDetailItemizedExpensesLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ui.CommonBottomHintDialog
import com.ca.jalvabex.android.orders.detail.views.cards.ProductReceiptCardExpandStatus
import com.ca.jalvabex.model.common.CommonBottomHintDialogModel
import com.ca.jalvabex.model.order.detail.OrderDetailReceiptInfoModel

class OrderDetailItemizedExpensesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderDetailItemizedExpensesLayoutBinding, OrderDetailReceiptInfoModel>(context, attrs, defStyleAttr),
    ProductReceiptCardExpandStatus {
    override fun createViewBinding(): OrderDetailItemizedExpensesLayoutBinding =
        OrderDetailItemizedExpensesLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        orientation = VERTICAL
        // findHostFragmentManager throws IllegalStateException when this view is not
        // inside a fragment or FragmentActivity.
        viewBinding.orderAdditionalChargeView.setOnChargeItemClickBlock {
            // The dialog model takes the clicked item's title, button and content, in that order.
            CommonBottomHintDialog.showDialog(
                findHostFragmentManager(),
                CommonBottomHintDialogModel(it.title, it.button, it.content)
            )
        }
    }

    /**
     * 绑定数据
     */
    override fun initData(data: OrderDetailReceiptInfoModel?) {
        // A null model hides the whole breakdown and leaves the child views showing whatever they
        // held before.
        if (data == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        // 商品信息
        viewBinding.orderGoodsChargeView.updateViewData(data.goodTotalPriceInfos)
        // 商品优惠
        viewBinding.orderGoodsDiscountListView.updateViewWithData(data.goodsDiscounts)
        // 其他优惠
        viewBinding.orderDiscountListView.updateViewData(data.discounts)
        // 附加费用
        viewBinding.orderAdditionalChargeView.updateViewData(data.settlementInfo)
        // 总计
        viewBinding.orderDetailTotalPriceView.updateViewWithData(OrderDetailTotalAmountViewModel(data.totalPrice, data.discountsPrice, false))
    }

    override fun onExpand() {
        this.visibility = View.VISIBLE
        // Only the goods discount list receives the expand and collapse calls; the other child
        // views change only with this view's visibility.
        viewBinding.orderGoodsDiscountListView.onExpand()
    }

    override fun onCollapse() {
        this.visibility = View.GONE
        viewBinding.orderGoodsDiscountListView.onCollapse()
    }
}
