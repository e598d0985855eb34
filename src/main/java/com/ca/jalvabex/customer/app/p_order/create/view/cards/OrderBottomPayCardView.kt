/*
 * Renders the bottom pay bar of the order-creation page: a price block with an animated amount and
 * an optional discount line on the left, and buttons for paying yourself or asking a friend to pay
 * on the right. initViews wires the clicks once, and initData refreshes the text and visibility
 * from OrderBottomPayCardModel. Each click is forwarded to the registered
 * OnBottomPayCardViewClickListener, together with the tip from the current viewData and a pay-type
 * code. The amount animation uses parseDisplayPrice to build each frame's text.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.databinding.OrderCreateBottomPayCardLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.OrderAgencyPayType
import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity
import java.math.BigDecimal
import java.math.RoundingMode

/**
 *  支付提交订单卡片
 *
 */
class OrderBottomPayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayoutCompat<OrderCreateBottomPayCardLayoutBinding, OrderBottomPayCardModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until a listener is set, so clicks made before that are ignored because of the
     * safe calls below.
     */
    private var mCardViewClickListener: OnBottomPayCardViewClickListener? = null

    fun setOnBottomPayCardViewClickListener(listener: OnBottomPayCardViewClickListener) {
        this.mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreateBottomPayCardLayoutBinding =
        OrderCreateBottomPayCardLayoutBinding.inflate(this.context.getInflater(), this)

    override fun initViews() {
        //设置底部支付布局 背景色
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        //设置间距
        setPadding(dp2px(12), dp2px(12), dp2px(12), dp2px(12))
        orientation = HORIZONTAL
        //直接下单或者支付
        viewBinding.tvPaySubmit.apply { // 右侧带圆角
            // Submits the order as self-pay, passing the tip from the card's current data, which
            // may be null.
            onNoDoubleClickListener {
                mCardViewClickListener?.doSubmitOrder(
                    viewData?.tip,
                    OrderAgencyPayType.ORDER_PAY_SELF.type
                )
            }
            // Corner radii are four (x, y) pairs: top-left, top-right, bottom-right, bottom-left.
            // Only the right side is rounded here, and the price block below rounds only its left
            // side, so the two join into one pill.
            background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_13C2C2))
                setCornerRadii(
                    floatArrayOf(
                        0f,
                        0f,
                        dp2px(25f), dp2px(25f),
                        dp2px(25f), dp2px(25f),
                        0f, 0f
                    )
                )
            }
        }
        //提交代付
        viewBinding.tvPayAgency.apply {
            // Records the friend-pay tracking event before handing the same submission to the
            // listener with the friend pay type.
            onNoDoubleClickListener {
                OrderProxyPaymentTrackUtils.friendPayButtonClick(OrderProxyPaymentButtonType.CREATE_ORDER_PAGE_BUTTON_TYPE.type)
                mCardViewClickListener?.doSubmitOrder(
                    viewData?.tip,
                    OrderAgencyPayType.ORDER_PAY_FRIEND.type
                )
            }
        }
        //预计的优惠展示
        viewBinding.llOrderPrice.apply {
            background = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_333333))
                setCornerRadii(
                    floatArrayOf(
                        dp2px(25f), dp2px(25f),
                        0f, 0f,
                        0f, 0f,
                        dp2px(25f), dp2px(25f)
                    )
                )
            }
            // Opens the coupon list with the coupon info of the current order. The click only has
            // an effect when initData has made this block clickable.
            onNoDoubleClickListener {
                mCardViewClickListener?.doStartCouponList(viewData?.orderEntity?.coupon_info)
            }
        }
        //设置金额 数字变化
        viewBinding.tvOrderPayPrice.setTypeEvaluatorProcess { f, s, e ->
            parseDisplayPrice(f, s, e)
        }
    }


    /**
     * Triggers the self-pay submission on its own by clicking the submit button after delayTime
     * milliseconds (1000 by default), so it runs the same listener path as a user tap.
     */
    fun doPaySubmitDelay(delayTime: Long = 1000) {
        postDelayed({
            viewBinding.tvPaySubmit.performClick()
        }, delayTime)
    }

    /**
     * Interpolates linearly between the start and end amounts: start + (end − start) × f, rounded
     * to 2 decimals HALF_UP. For example, s = "10.00", e = "20.00", f = 0.5 gives "15.00". If
     * either string is not a number, the end text is returned unchanged. f goes through toString
     * so the product uses the float's short decimal form rather than its exact binary value.
     */
    private fun parseDisplayPrice(f: Float, s: String, e: String): String {
        val startValue = s.toBigDecimalOrNull()
        val endValue = e.toBigDecimalOrNull()
        return if (startValue == null || endValue == null) {
            e
        } else endValue.subtract(startValue)
            .multiply(BigDecimal(f.toString()))
            .add(startValue)
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    }

    interface OnBottomPayCardViewClickListener {
        fun doStartCouponList(coupon: PreOrderCouponInfoEntity?)
        fun doSubmitOrder(tipEntity: OrderTipEntityV2?, isAgencyPay: Int?)
    }
    fun getAgencyPaySubmitView()= viewBinding.tvPayAgency

    override fun initData(data: OrderBottomPayCardModel?) {
        //设置币种，默认取全局价格单位
        viewBinding.tvPayPriceUnit.text = data?.summary?.moneyCode?:ApplicationMemory.getInstance().priceUnit
        (data?.summary?.orderAmountPrice?:"0.00").also {
            setAnimateOrderPayPrice(it)
        }
        // The discount row is shown only when the formatted description is non-empty. In every
        // other case, including null data, the row is hidden and its block cannot be clicked.
        data?.summary?.orderDiscountDesc
            ?.getFTHtmlFormatValue()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                viewBinding.clOrderPrice.visibility = VISIBLE
                viewBinding.offersAmountDescTv.text = it
                //箭头显示时才可点击
                viewBinding.ivArrow.visibility =
                    if (data.summary?.showArrowIcon() == true) VISIBLE else GONE
                // Clickability follows the arrow, so the coupon list opens only when the arrow is
                // visible.
                viewBinding.llOrderPrice.isClickable = viewBinding.ivArrow.isVisible
            } ?: apply {
            viewBinding.clOrderPrice.visibility = GONE
            viewBinding.llOrderPrice.isClickable = false
        }
        // The friend-pay button is visible only when the order carries agency payment info.
        viewBinding.tvPayAgency.isVisible =
            data?.orderEntity?.agencyPaymentInfo != null
    }

    private fun setAnimateOrderPayPrice(value: String) {
        // Skips the animation when the view already shows this value, so calling initData again
        // with the same amount does not replay it.
        if (viewBinding.tvOrderPayPrice.text == value) {
            return
        } else {
            viewBinding.tvOrderPayPrice.setAnimationText(value)
        }
    }

    fun getCurrentOrderEntity() = viewData?.orderEntity
    fun getOrderPayPriceView() = viewBinding.tvOrderPayPrice
}
