/*
 * Shows one payment method that can hold several linked accounts, as a row with its labels, an
 * optional HTML remark, a random-discount tag, a logo and a selection checkbox. initViews wires
 * the arrow and select text to the same rule: zero or one child account asks the listener to bind
 * a new account, more than one asks it to change accounts. initData fills the row, then hands off
 * to initCardViewInfo, which may write a default selected child into the shared PaymentMethodInfo
 * object. initData must run after initViews for the click handlers to find viewData.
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
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListAccountBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

class PaymentMethodMultiAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PaymentMethodBaseItemView<PaymentItemPayListAccountBinding, PaymentMethodInfo, PaymentMethodInfo>(
        context, attrs, defStyleAttr
    ) {

    override fun createViewBinding(): PaymentItemPayListAccountBinding {
        return PaymentItemPayListAccountBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        setPadding(0, 0, 0, dp2px(16))
        viewBinding.run {
            ivArrow.onNoDoubleClickListener {
                viewData?.run {
                    // Null, empty or single-child lists count as nothing to switch between, so
                    // only bindType is sent; with, say, three children the whole info goes to
                    // changeAccount instead.
                    if (childrenMethodList.isNullOrEmpty() || childrenMethodList.size == 1) {
                        viewItemClickListener?.bindAccount(this.bindType)
                    } else {
                        viewItemClickListener?.changeAccount(this)
                    }
                }
            }
            // Copies the arrow's rule exactly, so a change to one handler must be made to the
            // other.
            tvCardSelect.onNoDoubleClickListener {
                viewData?.run {
                    if (childrenMethodList.isNullOrEmpty() || childrenMethodList.size == 1) {
                        viewItemClickListener?.bindAccount(this.bindType)
                    } else {
                        viewItemClickListener?.changeAccount(this)
                    }
                }
            }
        }
    }

    override fun initData(data: PaymentMethodInfo?) {
        data?.run info@{
            viewBinding.run {
                paymentItemDesc.text = descLabel
                paymentItemDiscount.text = discountLabel
                tvCardTitle.text = displayName
                tvCardSelect.text = rightTitle
                // Each branch sets visibility, so rebinding this view with other data never leaves
                // an earlier remark showing.
                if (additionalRemark.isNotNullOrEmptyOrBlank()) {
                    paymentAccountAdditionRemark.visibility = View.VISIBLE
                    paymentAccountAdditionRemark.text =
                        HtmlCompatV2.fromHtml(additionalRemark, 0)
                } else {
                    paymentAccountAdditionRemark.visibility = View.GONE
                }
                if (randomDiscountLabel.isNullOrEmpty()) {
                    paymentItemRandomDiscount.visibility = View.GONE
                } else {
                    paymentItemRandomDiscount.visibility = View.VISIBLE
                    paymentItemRandomDiscount.text = randomDiscountLabel
                }
                paymentItemLogo.load(icon)
                // Matched by equality against the view model's current choice; initCardViewInfo
                // overwrites this image with fixed drawables whenever child accounts exist.
                paymentItemCheckBox.setImageResource(
                    if (this@info == selPaymentMethodItemViewModel?.selectPaymentMethod)
                        paymentMethodSelectedIcon else paymentMethodUnSelectedIcon)
                // Must stay after the checkbox line above, since it may replace that icon and it
                // sets selected before the card name is read.
                initCardViewInfo(this@info)
            }

        }
    }

    /**
     * Drives the child-account area from childrenMethodList: hidden entirely when the list is null
     * or empty, otherwise showing the selected account's name and, for two or more children, an
     * add-account row.
     */
    private fun initCardViewInfo(paymentInfo: PaymentMethodInfo) {
        viewBinding.run {
            if (!paymentInfo.childrenMethodList.isNullOrEmpty()) {
                // Writes the first child back into the data object, so later readers of selected,
                // here and elsewhere, see that default until something else sets it.
                if (paymentInfo.selected == null) {
                    paymentInfo.selected = paymentInfo.childrenMethodList[0]
                }
                // One child leaves nothing to add beside it, so the add-card row is hidden; with
                // two or more, tapping it binds a new account of bindType.
                if (paymentInfo.childrenMethodList.size == 1) {
                    paymentAddCard.visibility = View.GONE
                } else {
                    paymentAddCard.visibility = View.VISIBLE
                    tvAddCard.text = paymentInfo.bottomTile
                    paymentAddCard.onNoDoubleClickListener {
                        viewItemClickListener?.bindAccount(paymentInfo.bindType)
                    }
                }
                paymentCardInfo.visibility = View.VISIBLE
                paymentItemName.text = paymentInfo.selected?.displayName
                paymentItemCheckBox.setImageResource(
                    if (paymentInfo == selPaymentMethodItemViewModel?.selectPaymentMethod)
                        R.drawable.payment_ic_checked else R.drawable.payment_ic_unchecked
                )
                // Sends the whole parent info, not the selected child, to the listener.
                paymentCardInfo.onNoDoubleClickListener {
                    viewItemClickListener?.accountItemClick(paymentInfo)
                }
            } else {
                paymentCardInfo.visibility = View.GONE
                paymentAddCard.visibility = View.GONE
            }

        }

    }

}
