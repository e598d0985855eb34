package com.ca.jalvabex.customer.app.p_restaurant.cart

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopDiscountButtonBean
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo

/**
 * The discount bar above the mini shop cart: one line of discount text (server HTML) and, when
 * the server sends one, an action button (top up, log in, join the membership).
 *
 * The line is the cart's top discount text; without it the cart coupon title is shown (a coupon
 * already received only when showSuccessCoupon is set). With neither, the bar is hidden.
 */
class MiniShopCartDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val discountText: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    private val actionButton: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_FB4C24))
        maxLines = 1
        isVisible = false
    }

    private var listener: MiniShopCartDiscountViewListener? = null

    /** When set, a login button runs this instead of listener.onStartLoginBlock(). */
    var onStartLoginBlock: (() -> Unit)? = null

    /** When set, a membership button runs this instead of listener.onBuyVipBlock(). */
    var onBuyVipBlock: (() -> Unit)? = null

    private var button: TopDiscountButtonBean? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 12f.dp2px().toInt()
        setPadding(padding, 6f.dp2px().toInt(), padding, 6f.dp2px().toInt())
        addView(discountText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 8f.dp2px().toInt()
        })
        actionButton.onNoDoubleClickListener { onActionClick() }
        isVisible = false
    }

    fun setMiniShopCartDiscountViewListener(listener: MiniShopCartDiscountViewListener?) {
        this.listener = listener
    }

    fun updateViewWithData(data: MiniShopCartDiscountDataModel?) {
        val favorable = data?.priceFavorable
        val discountHtml = favorable?.topDiscountHtml
        val coupon = data?.cartCouponInfo
        val text: String? = when {
            !discountHtml.isNullOrBlank() -> discountHtml
            coupon != null && !coupon.title.isNullOrBlank() &&
                (coupon.isReceived != true || data.showSuccessCoupon) -> coupon.title
            else -> null
        }
        if (text == null) {
            isVisible = false
            return
        }
        isVisible = true
        discountText.text = text.getFTHtmlFormatValue()
        // The button belongs to the discount line only; a coupon line has none.
        bindButton(if (!discountHtml.isNullOrBlank()) favorable?.topDiscountButton else null)
    }

    /** Shows only the coupon title (the cart cannot take goods now); no button. */
    fun setOnlyShowCouponStyle(cartCouponInfo: CartCouponInfo?) {
        val title = cartCouponInfo?.title
        if (title.isNullOrBlank()) {
            isVisible = false
            return
        }
        isVisible = true
        discountText.text = title.getFTHtmlFormatValue()
        bindButton(null)
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    private fun bindButton(bean: TopDiscountButtonBean?) {
        button = bean
        val info = bean?.info
        actionButton.isVisible = !info.isNullOrBlank()
        if (!info.isNullOrBlank()) {
            actionButton.text = bean.getButtonInfo(context)
        }
    }

    private fun onActionClick() {
        when (button?.type?.lowercase()) {
            BUTTON_TOP_UP -> listener?.onTopUpBlock(SOURCE)
            BUTTON_LOGIN -> onStartLoginBlock?.invoke() ?: listener?.onStartLoginBlock()
            BUTTON_VIP -> onBuyVipBlock?.invoke() ?: listener?.onBuyVipBlock(SOURCE)
        }
    }

    private companion object {
        /** Button types sent in topDiscountButton.type (compared lower-case). */
        const val BUTTON_TOP_UP = "topup"
        const val BUTTON_LOGIN = "login"
        const val BUTTON_VIP = "vip"

        /** Where the top-up / membership page was opened from. */
        const val SOURCE = "mini_shop_cart"
    }
}
