/*
 * Shows one card holding the pay-method row and the friend-pay row, and forwards their clicks to a
 * listener that is set from outside. initData shows the card only when a model is given and passes
 * that model's friend-pay data to its row. The card builds nothing itself. When an order request
 * is built, toRequest and predicate hand the work to whichever child views implement the request
 * interfaces, so those children decide what goes into the request and whether it is valid.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPayMethodCardClickChangeListener
import com.ca.jalvabex.customer.databinding.OrderCreatePayMethodGroupCardViewLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderPayMethodGroupCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePayMethodGroupCardViewLayoutBinding, OrderPayMethodGroupCardViewModel>(
    context, attrs, defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {
    override fun createViewBinding(): OrderCreatePayMethodGroupCardViewLayoutBinding {
        return OrderCreatePayMethodGroupCardViewLayoutBinding.inflate(context.getInflater(), this)
    }

    /**
     * Null until setPayMethodCardViewClickListener is called. The click handlers use safe calls,
     * so taps before then, or after it is cleared with null, do nothing.
     */
    private var cardViewClickListener: OnPayMethodCardClickChangeListener? = null

    override fun initViews() {
        setPadding(16.dp2px(), 18.dp2px(), 16.dp2px(), 18.dp2px())
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
        /**
         *  支付方式
         */
        viewBinding.orderPayMethodCardView.onNoDoubleClickListener {
            cardViewClickListener?.onPayMethodChanged()
        }

        // A tap notifies the listener first and then records the tracking event for the
        // create-order page.
        viewBinding.orderProxyPayCardView.onNoDoubleClickListener {
            cardViewClickListener?.onPayAgencyClick()
            // 统计 (创建订单页面)
            OrderProxyPaymentTrackUtils.friendPayButtonClick(OrderProxyPaymentButtonType.CREATE_ORDER_PAGE_LIST_TYPE.type)
        }
    }

    fun setPayMethodCardViewClickListener(listener: OnPayMethodCardClickChangeListener?) {
        cardViewClickListener = listener
    }

    /**
     * With a null model the whole card is hidden. With a model it is shown, and only the
     * friend-pay row is refreshed from it.
     */
    override fun initData(data: OrderPayMethodGroupCardViewModel?) {
        if (data != null) {
            isVisible = true
            /**
             * 好友代付
             */
            viewBinding.orderProxyPayCardView.updateViewWithData(data.payAgencyPayEntity)
        } else isVisible = false
    }

    /**
     * Both interfaces provide priority, so Kotlin needs one chosen explicitly. This card uses the
     * IOrderRequestCreator version.
     */
    override fun priority(): Int = super<IOrderRequestCreator>.priority()
    override fun toRequest(
        shippingType: Int, request: CreateOrderRequestDsl
    ) {
        // Only direct children that implement IOrderRequestCreator write into the request. Other
        // children are skipped.
        children.forEach {
            if (it is IOrderRequestCreator) it.toRequest(shippingType, request)
        }
    }

    /**
     * Returns true as soon as one child check reports a problem. Children are ordered by ascending
     * priority, and find stops at the first true, so later children are not checked. If no child
     * implements IRequestParamsChecker, the result is false.
     */
    override fun predicate(block: View.() -> Unit, blockParams: Int?): Boolean {
        return children.filter { it is IRequestParamsChecker }.map { it as IRequestParamsChecker }
            .sortedBy { it.priority() }.find {
                it.predicate(
                    block, blockParams
                )
            } != null
    }

    val orderPayMethodCardView: OrderPayMethodCardView
        get() = viewBinding.orderPayMethodCardView
}
