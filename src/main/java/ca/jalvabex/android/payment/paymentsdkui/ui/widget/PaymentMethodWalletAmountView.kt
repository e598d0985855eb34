/*
 * Shows one wallet balance entry, with a title label, an amount and an optional remark, from a
 * PaymentWalletAmountInfo. The whole view is hidden when the data is null. The title's style is
 * chosen by balanceType: the enterprise type gets a gray pill with black text, and any other value
 * gets a light teal pill with teal text. Both pill backgrounds are built lazily, at most once per
 * view instance, and are reused on every later bind.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentMethodWalletAmountViewLayoutBinding
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.paymentShapeDrawable
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout

class PaymentMethodWalletAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    PaymentKTXConstraintLayoutSupportLayout<PaymentMethodWalletAmountViewLayoutBinding, PaymentWalletMethod.PaymentWalletAmountInfo>(
        context,
        attrs,
        defStyle
    ) {

    override fun createViewBinding(): PaymentMethodWalletAmountViewLayoutBinding {
        return PaymentMethodWalletAmountViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Left empty because every view property here depends on the bound data and is set in
     * initData.
     */
    override fun initViews() {
    }

    /**
     * A 4 dp rounded rectangle with a 1 dp border. It is lazy, so the colors are resolved only
     * when an enterprise balance is first bound.
     */
    private val enterpriseLabelBg: GradientDrawable by lazy {
        paymentShapeDrawable {
            this.setColor(ContextCompat.getColor(context, R.color.payment_color_E0E5E5))
            this.setStroke(1.dp2px(), ContextCompat.getColor(context, R.color.payment_color_C4CACA))
            this.cornerRadius = 4f.dp2px()
        }
    }

    private val personalLabelBg: GradientDrawable by lazy {
        paymentShapeDrawable {
            this.setColor(ContextCompat.getColor(context, R.color.payment_color_ECFDFD))
            this.setStroke(1.dp2px(), ContextCompat.getColor(context, R.color.payment_color_A2F6F6))
            this.cornerRadius = 4f.dp2px()
        }
    }

    override fun initData(data: PaymentWalletMethod.PaymentWalletAmountInfo?) {
        // A null entry collapses the whole view instead of showing stale texts.
        if (data == null) {
            isVisible = false
            return
        }
        // This resets the visibility on purpose, because an earlier null bind may have hidden the
        // view.
        isVisible = true
        viewBinding.apply {
            // Only an exact match with ENTERPRISE_AMOUNT's type picks the enterprise style. Null
            // or unknown types fall through to the personal style.
            if (data.balanceType == UserWalletAmountType.ENTERPRISE_AMOUNT.type) {
                tvMethodWalletTitle.background = enterpriseLabelBg
                tvMethodWalletTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.payment_color_000000
                    )
                )

            } else {
                tvMethodWalletTitle.background = personalLabelBg
                tvMethodWalletTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.payment_color_0D8282
                    )
                )
            }
            tvMethodWalletTitle.text = data.balanceTitle
            tvMethodWalletAmount.text = data.balanceLabel
            // The text is assigned even when the remark is blank, but then the view stays hidden,
            // so blank remarks never take up space.
            tvMethodWalletDesc.isVisible = data.additionalRemark.isNotNullOrEmptyOrBlank()
            tvMethodWalletDesc.text = data.additionalRemark
        }
    }
}
