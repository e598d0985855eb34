/*
 * Shows one wallet payment option in a payment method list and passes taps to the shared item
 * click listener. The base class takes the binding from createViewBinding; initViews sets the
 * background, padding and row tap, and initData fills text, logo and check icon from a
 * PaymentMethodInfo. When jalvabexPayDetail is present, updateWalletInfo shows balance, badge,
 * remark and help icon, then updateWalletDesc rebuilds the breakdown rows; when it is absent, the
 * card info block is hidden.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import ca.jalvabex.android.common.HtmlCompatV2
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListBusinessWalletBinding
import ca.jalvabex.android.payment.dropin.widget.PaymentLabelValueJustifyView
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentPayWalletMethod

class PaymentMethodWalletItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PaymentMethodBaseItemView<PaymentItemPayListBusinessWalletBinding, PaymentMethodInfo, PaymentMethodInfo>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): PaymentItemPayListBusinessWalletBinding {
        // The generated binding inflates the layout with this view as parent, so the layout's
        // children are added to this view.
        val binding =
            PaymentItemPayListBusinessWalletBinding.inflate(getInflater(context), this)
        return binding
    }

    override fun initViews() {
        // A color resource id passed here gives a plain color drawable for the whole item.
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        // Only the bottom gets spacing, 16 dp converted to pixels.
        setPadding(0, 0, 0, 16.dp2px())
        viewBinding.rlWallet.onNoDoubleClickListener {
            // The data is read when the tap happens, so it reports the most recently bound item;
            // before any data is bound the tap does nothing.
            val data = viewData
            if (null != data) {
                viewItemClickListener?.walletItemClick(data)
            }
        }
    }

    override fun initData(data: PaymentMethodInfo?) {
        data?.let {
            viewBinding.apply {
                tvCardTitle.text = it.displayName
                paymentItemDesc.text = it.descLabel
                paymentItemDiscount.text = it.discountLabel
                // A null or empty label hides the random discount line; a blank label is still
                // shown.
                if (!it.randomDiscountLabel.isNullOrEmpty()) {
                    paymentItemRandomDiscount.visibility = View.VISIBLE
                    paymentItemRandomDiscount.text = it.randomDiscountLabel
                } else {
                    paymentItemRandomDiscount.visibility = View.GONE
                }
                updateWalletInfo(it)
                paymentItemLogo.load(it.icon)
                // The icon choice can also notify the listener, so this runs after the text and
                // wallet views are filled.
                paymentItemCheckBox.setImageResource(getCheckIconResId(it))
            }
        }
    }

    /**
     * The checks run in order: a checked item that needs supplementary info gets the default icon
     * even if it is also the selected method. That branch also calls walletDefaultSelected on
     * every bind of such an item.
     */
    private fun getCheckIconResId(item: PaymentMethodInfo): Int {
        if (item.isChecked && item.needSupplementary()) {
            viewItemClickListener?.walletDefaultSelected(item)
            return R.drawable.payment_ic_default_selected
        }
        // If the selection view model is null, the comparison fails and the item shows as
        // unselected.
        if (item == selPaymentMethodItemViewModel?.selectPaymentMethod) {
            return paymentMethodSelectedIcon
        }
        return paymentMethodUnSelectedIcon
    }

    private fun updateWalletInfo(paymentMethodInfo: PaymentMethodInfo) {
        viewBinding.apply {
            paymentMethodInfo.jalvabexPayDetail?.let {
                tvWalletAmount.text = it.availBalance
                paymentCardInfo.visibility = View.VISIBLE
                paymentItemName.setText(it.walletTitle)
                tvWalletType.text = it.walletTypeLabel
                // An empty or blank color leaves the badge text color unchanged.
                if (it.walletTextColor.isNotNullOrEmptyOrBlank()) {
                    tvWalletType.setTextColor(it.walletTextColor.color())
                }
                // The badge fill is tinted only when its background is a GradientDrawable; any
                // other background is left unchanged.
                if (it.walletBgColor.isNotNullOrEmptyOrBlank() && tvWalletType.background is GradientDrawable) {
                    (tvWalletType.background as GradientDrawable).setColor(it.walletBgColor.color())
                }
                if (paymentMethodInfo.additionalRemark.isNotNullOrEmptyOrBlank()) {
                    tvDes.visibility = View.VISIBLE
                    val additionalRemark =
                        HtmlCompatV2.fromHtml(paymentMethodInfo.additionalRemark, Html.FROM_HTML_MODE_LEGACY)
                    tvDes.text = additionalRemark
                } else {
                    tvDes.visibility = View.GONE
                }
                val payPopup = it.payPopup
                // With a popup, the help icon and the type badge open the same popup. Without one,
                // the icon is hidden and the badge stops responding to taps.
                payPopup?.let {
                    ivWalletQuestion.visibility = View.VISIBLE
                    ivWalletQuestion.onNoDoubleClickListener {
                        viewItemClickListener?.walletQuestionClick(payPopup)
                    }
                    tvWalletType.onNoDoubleClickListener {
                        viewItemClickListener?.walletQuestionClick(payPopup)
                    }
                } ?: run {
                    ivWalletQuestion.visibility = View.GONE
                    tvWalletType.setOnClickListener(null)
                    tvWalletType.isClickable = false
                }
                updateWalletDesc(it, paymentMethodInfo)
            } ?: kotlin.run {
                paymentCardInfo.visibility = View.GONE
                llWalletDes.setOnClickListener(null)
                llWalletDes.isClickable = false
            }
        }
    }

    private fun updateWalletDesc(walletInfo: PaymentPayWalletMethod, paymentMethodInfo: PaymentMethodInfo) {
        // User wallets list their amount breakdown; other wallets list balance rows
        if (walletInfo.walletType == "USER") {
            // The old rows are removed first, so binding again does not stack duplicate rows. Null
            // entries are skipped, and a null list leaves the area visible but empty.
            viewBinding.llWalletDes.removeAllViews()
            viewBinding.llWalletDes.visibility = View.VISIBLE
            viewBinding.llWalletDes.setOnClickListener(null)
            viewBinding.llWalletDes.isClickable = false
            walletInfo.amountBalanceInfoList?.filterNotNull()?.forEach { info ->
                viewBinding.llWalletDes.addView(PaymentMethodWalletAmountView(context).apply {
                    updateViewWithData(info)
                })
            }
        } else {
            // A null or empty balance list hides the description area.
            if (!walletInfo.balanceList.isNullOrEmpty()) {
                viewBinding.llWalletDes.visibility = View.VISIBLE
                viewBinding.llWalletDes.removeAllViews()
                walletInfo.balanceList?.forEach { info ->
                    viewBinding.llWalletDes.addView(
                        PaymentLabelValueJustifyView.Builder().setContext(context)
                            .setLabel(info.balanceTitle).setValue(info.balanceLabel).setPaddingTop(6)
                            .build()
                    )
                }
                // For these wallets, a tap on the balance rows is handled the same way as a tap on
                // the whole item.
                viewBinding.llWalletDes.onNoDoubleClickListener {
                    viewItemClickListener?.walletItemClick(paymentMethodInfo)
                }
            } else {
                viewBinding.llWalletDes.visibility = View.GONE
            }
        }
    }
}
