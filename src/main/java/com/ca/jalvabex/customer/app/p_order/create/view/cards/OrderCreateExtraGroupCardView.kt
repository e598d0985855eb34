/*
 * Groups the order extras (remark, tableware, out-of-stock handling and a special prompt) into one
 * vertical card, and hides the card when none of the first three is present. When the order
 * request is built, it passes the request to each child that can write to it. When the request is
 * validated, it asks the checking children in priority order and stops at the first one that
 * reports a match.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateExtraGroupCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * 额外的集合区域视图样式卡片
 */
class OrderCreateExtraGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderCreateExtraGroupCardLayoutBinding, OrderCreateExtraGroupCardModel>(
    context,
    attrs,
    defStyleAttr
),
    IOrderRequestCreator, IRequestParamsChecker {

    override fun createViewBinding(): OrderCreateExtraGroupCardLayoutBinding =
        OrderCreateExtraGroupCardLayoutBinding.inflate(this.context.getInflater(), this)

    override fun initViews() {
        //扩展的信息 布局卡片 背景样式
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
        orientation = VERTICAL
        setPadding(0, dp2px(10), 0, dp2px(10))
    }

    override fun initData(data: OrderCreateExtraGroupCardModel?) {
        // Only remark, tablewareEntity and outOfStockInfo decide visibility. A model with only
        // promptDescEntity, or null data, hides the card and leaves the children showing whatever
        // they were given last.
        data?.takeIf {
            it.remark != null || it.tablewareEntity != null || it.outOfStockInfo != null
        }?.let {
            isVisible = true
            viewBinding.orderRemarkCardView.updateViewWithData(it.remark)
            viewBinding.orderTablewareCardView.updateViewWithData(it.tablewareEntity)
            viewBinding.orderOutOfStockCardView.updateViewWithData(it.outOfStockInfo)
            viewBinding.orderSpecialPromptView.updateViewWithData(it.promptDescEntity)
        } ?: apply { isVisible = false }
    }

    /**
     * Each child that implements IOrderRequestCreator writes its part into the same request, in
     * layout order. Other children are skipped.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        children.forEach {
            //传递参数
            if (it is IOrderRequestCreator) it.toRequest(shippingType, request)
        }
    }

    /**
     * Sorts the checking children by ascending priority and asks each one in turn. It returns true
     * at the first child whose predicate is true, so later children are not asked. With no
     * checking children, or none matching, it returns false.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        return children
            .filter { it is IRequestParamsChecker }
            .map { it as IRequestParamsChecker }
            .sortedBy { it.priority() }
            .firstOrNull {
                it.predicate(block, blockParams)
            }?.let {
                true
            } ?: false
    }

    /**
     * The value this card reports when a parent checker sorts it among its siblings. Lower values
     * are asked first.
     */
    override fun priority(): Int = 5

    fun getRemarkCardView() = viewBinding.orderRemarkCardView

    fun getTablewareCardView() = viewBinding.orderTablewareCardView

    /**
     * 获取特殊提示卡片
     */
    fun getSpecialPromptCardView() = viewBinding.orderSpecialPromptView
}
