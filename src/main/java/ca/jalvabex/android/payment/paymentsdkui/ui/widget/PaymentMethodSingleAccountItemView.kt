/*
 * Renders one selectable payment method row from a PaymentMethodInfo. The base view inflates the
 * layout through createViewBinding, initViews sets a white background and bottom padding, and
 * initData fills the name, description and discount texts, the logo and the selection icon. The
 * optional remark, random-discount and balance texts are set to GONE when absent and VISIBLE when
 * present, so a rebound view never keeps a visibility left over from earlier data. The item counts
 * as selected when it equals the selectPaymentMethod held by the view model from
 * getSelPaymentMethodItemViewModel.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import ca.jalvabex.android.common.HtmlCompatV2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListMethodBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

/**
 * 支付方式
 */
class PaymentMethodSingleAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    PaymentMethodBaseItemView<PaymentItemPayListMethodBinding, PaymentMethodInfo, PaymentMethodInfo>(
        context,
        attrs,
        defStyle
    ) {

    override fun createViewBinding(): PaymentItemPayListMethodBinding {
        // The two-argument binding inflate attaches the layout's views directly into this view as
        // their parent.
        return PaymentItemPayListMethodBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Loading a color resource as a drawable gives a plain white fill for the whole row.
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        // 18 dp is converted to pixels for the bottom padding only.
        setPadding(0, 0, 0, 18.dp2px())
    }

    override fun initData(data: PaymentMethodInfo?) {
        // Null data leaves every view as it was, still showing whatever was bound before.
        data?.apply {
            viewBinding.paymentItemName.text = this.displayName
            viewBinding.paymentItemDesc.text = this.descLabel
            viewBinding.paymentItemDiscount.text = this.discountLabel

            /** 附加说明文案 **/
            if (this.additionalRemark.isNotNullOrEmptyOrBlank()) {
                viewBinding.paymentItemAdditionRemark.visibility = View.VISIBLE
                // The remark is parsed as HTML with flag 0, so its markup shows as styled text.
                viewBinding.paymentItemAdditionRemark.text =
                    HtmlCompatV2.fromHtml(this.additionalRemark, 0)
            } else {
                viewBinding.paymentItemAdditionRemark.visibility = View.GONE
            }

            /** 随机金额减免文案 **/
            if (!this.randomDiscountLabel.isNullOrEmpty()) {
                viewBinding.paymentItemRandomDiscount.visibility = View.VISIBLE
                viewBinding.paymentItemRandomDiscount.text = this.randomDiscountLabel
            } else {
                viewBinding.paymentItemRandomDiscount.visibility = View.GONE
            }

            /** 支付方式 icon **/
            viewBinding.paymentItemLogo.load(this.icon)

            /** 选择状态 **/
            viewBinding.paymentItemCheckBox.setImageResource(
                if (this == getSelPaymentMethodItemViewModel()?.selectPaymentMethod) {
                    getPaymentMethodSelectedIcon()
                } else {
                    getPaymentMethodUnSelectedIcon()
                }
            )

            /** 余额文案 **/
            if (this.balanceLabel.isNotNullOrEmptyOrBlank()) {
                viewBinding.paymentItemBalance.visibility = View.VISIBLE
                viewBinding.paymentItemBalance.text = this.balanceLabel
            } else {
                viewBinding.paymentItemBalance.visibility = View.GONE
            }

        }
    }


}
