/*
 * Renders a rounded white wallet card with name, unit and amount, plus an optional in-store
 * payment row with a cashback tag. initViews builds the backgrounds, arrow icons and click
 * handlers once, and initData fills the text and decides which optional parts show. Both handlers
 * read viewData when tapped and pass only values that pass isNotNullOrEmptyOrBlank to the listener
 * from bindBalanceCardClickListener, so taps with no listener bound or with blank data do nothing.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatDrawable
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.WalletRechargeBalanceCardViewBinding

class WalletRechargeBalanceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<WalletRechargeBalanceCardViewBinding, WalletRechargeBalanceCardViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until bindBalanceCardClickListener is called; the handlers use safe calls, so
     * taps before that are dropped.
     */
    private var clickListener: WalletRechargeBalanceCardClickListener? = null

    override fun createViewBinding(): WalletRechargeBalanceCardViewBinding {
        return WalletRechargeBalanceCardViewBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(dp2px(8F))
        }

        val tvTransactionDetails = viewBinding.tvTransactionDetails
        tvTransactionDetails.onNoDoubleClickListener {
            // A walletCardId that fails isNotNullOrEmptyOrBlank ends the chain, so a card without
            // an id sends no callback.
            viewData?.walletCardId?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                clickListener?.onTransactionDetailsClick(walletCardId = it)
            }
        }
        // Rounded on every corner except bottom-left
        viewBinding.tvInStorePayTag.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FE2240))
            // The values are x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why only the last pair is 0f.
            setCornerRadii(floatArrayOf(dp2px(8f),dp2px(8f),dp2px(8f),dp2px(8f),
                dp2px(8f),dp2px(8f),0f,0f))
        }

        // mutate() keeps changes made to this drawable from reaching other holders of the same
        // resource.
        val arrow = tvTransactionDetails.context.getCompatDrawable(
            R.mipmap.ic_arrow_right_black
        )?.mutate()
        // setCompoundDrawables draws with the drawable's current bounds, so without this 10dp box
        // the arrow would have zero size.
        arrow?.setBounds(0, 0, dp2px(10), dp2px(10))
        tvTransactionDetails.setCompoundDrawables(null, null, arrow, null)
        tvTransactionDetails.compoundDrawablePadding = dp2px(4)
        tvTransactionDetails.isClickable = true

        // Uses the same 10dp right arrow as the details label, but as a separate instance.
        val tvInStorePay = viewBinding.tvInStorePay
        val arrowRight = tvInStorePay.context.getCompatDrawable(
            R.mipmap.ic_arrow_right_black
        )?.mutate()
        arrowRight?.setBounds(0, 0, dp2px(10), dp2px(10))
        tvInStorePay.setCompoundDrawables(null, null, arrowRight, null)
        tvInStorePay.compoundDrawablePadding = dp2px(4)

        viewBinding.clInStorePay.onNoDoubleClickListener {
            viewData?.inStorePaymentLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                clickListener?.onInStorePayClick(inStorePayLink = it)
            }
        }
    }

    override fun initData(data: WalletRechargeBalanceCardViewModel?) {
        data?.let {
            viewBinding.tvWalletName.text = it.walletName
            viewBinding.tvWalletUnit.text = it.unit
            viewBinding.tvWalletAmount.text = it.walletAmount
        }
        // Runs even when data is null and reads viewData rather than data, so the in-store row
        // follows whatever viewData holds.
        initInStorePayLayout()
    }

    fun bindBalanceCardClickListener(clickListener: WalletRechargeBalanceCardClickListener) {
        this.clickListener = clickListener
    }

    private fun initInStorePayLayout() {
        // This is a Boolean? that is null when viewData or the link is null, and the == true test
        // below hides the row in that case too.
        val inStorePayVisible = viewData?.inStorePaymentLink?.isNotNullOrEmptyOrBlank()
        viewBinding.clInStorePay.visibility =
            if (inStorePayVisible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        viewBinding.tvInStorePay.text = viewData?.inStorePaymentTitle
        val tvTag = viewBinding.tvInStorePayTag
        tvTag.text = viewData?.cashBackText

        // The text is set first in every case, so a cashBackText that fails
        // isNotNullOrEmptyOrBlank keeps its text but leaves the tag GONE.
        tvTag.visibility =
            if (viewData?.cashBackText.isNotNullOrEmptyOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

}
