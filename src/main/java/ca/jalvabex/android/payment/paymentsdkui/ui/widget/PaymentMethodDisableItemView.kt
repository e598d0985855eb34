/*
 * Shows a payment method that cannot be used: its name, the reason it is disabled in the
 * description slot, its icon, and a balance line that is hidden when the balance label is blank.
 * initViews sets only the background and padding and adds no click handling.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListDisableBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

/**
 * 不可用的支付方式
 */
class PaymentMethodDisableItemView :
    PaymentMethodBaseItemView<PaymentItemPayListDisableBinding, PaymentMethodInfo, PaymentMethodInfo> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun initViews() {
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        setPadding(0, 0, 0, dp2px(18))
    }

    override fun createViewBinding(): PaymentItemPayListDisableBinding {
        return PaymentItemPayListDisableBinding.inflate(context.inflater, this)
    }

    /**
     * A null item leaves the previously bound texts unchanged.
     */
    override fun initData(data: PaymentMethodInfo?) {
        data?.run {
            viewBinding.paymentItemName.text = data.displayName
            viewBinding.paymentItemDesc.text = data.disableReason
            viewBinding.paymentItemLogo.load(data.icon)
            // Visibility is set on both branches, so a row that had a balance loses it when
            // rebound to an item without one.
            if (data.balanceLabel.isNotNullOrEmptyOrBlank()) {
                viewBinding.paymentItemBalance.text = data.balanceLabel
                viewBinding.paymentItemBalance.visibility = View.VISIBLE
            } else {
                viewBinding.paymentItemBalance.visibility = View.GONE
            }

        }
    }


}
