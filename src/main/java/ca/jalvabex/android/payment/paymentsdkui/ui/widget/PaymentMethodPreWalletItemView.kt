/*
 * Shows a wallet-type payment method: name, labels, optional HTML remark, logo and selection
 * checkbox, plus the wallet's available balance and a stack of amount rows. initData reads wallet
 * details from jalvabexPayDetail and passes its amount list to updateAmountDesc, which rebuilds
 * the rows from scratch.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import ca.jalvabex.android.common.HtmlCompatV2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListPreWalletBinding
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

class PaymentMethodPreWalletItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PaymentMethodBaseItemView<PaymentItemPayListPreWalletBinding, PaymentMethodInfo, PaymentMethodInfo>(
        context, attrs, defStyleAttr
    ) {

    override fun createViewBinding(): PaymentItemPayListPreWalletBinding {
        return PaymentItemPayListPreWalletBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        setPadding(0, 0, 0, dp2px(18))
    }

    override fun initData(data: PaymentMethodInfo?) {
        data?.run info@{
            viewBinding.run {
                paymentItemName.text = displayName
                paymentItemDesc.text = descLabel
                paymentItemDiscount.text = discountLabel
                if (additionalRemark.isNotNullOrEmptyOrBlank()) {
                    paymentItemAdditionRemark.visibility = View.VISIBLE
                    paymentItemAdditionRemark.text = HtmlCompatV2.fromHtml(additionalRemark, 0)
                } else {
                    paymentItemAdditionRemark.visibility = View.GONE
                }
                paymentItemLogo.load(icon)
                // The icon is chosen by equality with the view model's selected method.
                paymentItemCheckBox.setImageResource(if (this@info == selPaymentMethodItemViewModel?.selectPaymentMethod)
                    paymentMethodSelectedIcon else paymentMethodUnSelectedIcon)

                val walletInfo = jalvabexPayDetail
                // Balance row appears only when availBalance passes the non-blank check; otherwise
                // it is hidden so old text does not linger.
                if (walletInfo?.availBalance.isNotNullOrEmptyOrBlank()) {
                    paymentItemBalance.visibility = View.VISIBLE
                    paymentItemBalance.text = walletInfo?.availBalance
                } else {
                    paymentItemBalance.visibility = View.GONE
                }
                updateAmountDesc(walletInfo?.amountBalanceInfoList)
            }
        }
    }

    /**
     * Clears the container first so repeated binds never stack duplicate rows; a null list leaves
     * it empty, and null entries are skipped, so [a, null, b] yields two
     * PaymentMethodWalletAmountView children.
     */
    private fun updateAmountDesc(dataList: List<PaymentWalletMethod.PaymentWalletAmountInfo?>?) {
        viewBinding.llPaymentWalletDes.removeAllViews()
        dataList?.filterNotNull()?.forEach {
            viewBinding.llPaymentWalletDes.addView(
                PaymentMethodWalletAmountView(context).apply {
                    updateViewWithData(it)
                }
            )
        }
    }

}
