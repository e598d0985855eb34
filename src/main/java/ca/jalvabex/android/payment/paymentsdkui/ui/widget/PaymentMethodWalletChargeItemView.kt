/*
 * Renders the wallet top-up entry: the icon, title and balance come from PaymentMethodInfo, and
 * the button text and promotion text come from its jalvabexPayDetail.chargeEntry. Tapping the
 * whole row or the charge button sends the same walletChargeClick callback to the item click
 * listener. Both click handlers are installed once in initViews, and each reads viewData when the
 * click happens, so every click reports the data bound most recently.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemWalletChargeBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.getFTHtmlFormatValue
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.paymentShapeDrawable

/**
 * 钱包 Charge 入口
 */
class PaymentMethodWalletChargeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    PaymentMethodBaseItemView<PaymentItemWalletChargeBinding, PaymentMethodInfo, PaymentMethodInfo>(
        context,
        attrs,
        defStyle
    ) {

    override fun createViewBinding(): PaymentItemWalletChargeBinding {
        return PaymentItemWalletChargeBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The button background is a teal fill with 16 dp corner radii, built once when the views
        // are set up.
        viewBinding.llWalletChargeBtn.background = paymentShapeDrawable {
            this.setColor(ContextCompat.getColor(context, R.color.payment_color_13C2C2))
            this.cornerRadius = 16f.dp2px()
        }

        // Clicks on the row itself are forwarded exactly like clicks on the button.
        onNoDoubleClickListener {
            viewItemClickListener?.walletChargeClick(this.viewData)
        }

        viewBinding.llWalletChargeBtn.onNoDoubleClickListener {
            viewItemClickListener?.walletChargeClick(this.viewData)
        }
    }

    override fun initData(data: PaymentMethodInfo?) {
        data?.apply {
            viewBinding.ivWalletIcon.load(this.icon)
            viewBinding.tvWalletTitle.text = this.displayName
            // A missing pay detail or charge entry gives null here, which a TextView shows as
            // empty.
            viewBinding.tvWalletChargeBtn.text = this.jalvabexPayDetail?.chargeEntry?.buttonText
            // A null balance becomes an empty string, and the view is hidden whenever the balance
            // is null or blank.
            viewBinding.tvWalletBalance.text = this.balanceLabel ?: ""
            viewBinding.tvWalletBalance.isVisible = this.balanceLabel.isNotNullOrEmptyOrBlank()
            // The promotion text goes through getFTHtmlFormatValue before display. A null chain
            // sets null, which clears the text.
            viewBinding.tvWalletChargeDesc.text =
                this.jalvabexPayDetail?.chargeEntry?.promotionText?.getFTHtmlFormatValue()
        }
    }
}
