/*
 * Renders the bottom pay bar of a wallet recharge screen, with a pay button and an optional
 * agreement row. initViews wires the clicks once, and initData sets the row's visibility, the
 * button text and the agreement label color from the model. The pay and agreement actions come
 * from blocks stored by the setters and read at tap time, so they can be set before or after data
 * is bound.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePopViewType
import com.ca.jalvabex.customer.databinding.WalletRechargeBottomPayCardViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class WalletRechargeBottomPayCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportConstraintLayout<WalletRechargeBottomPayCardViewBinding, WalletRechargeBottomPayCardViewModel>(
        context,
        attrs,
        defStyleAttr
    ) {

    private var onPayClickBlock: (() -> Unit)? = null
    private var onAgreementClickBlock: (() -> Unit)? = null

    override fun createViewBinding(): WalletRechargeBottomPayCardViewBinding {
        return WalletRechargeBottomPayCardViewBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // Padding is given in dp and converted to pixels: 15dp on the sides, 12dp at the top and
        // 15dp at the bottom.
        setPadding(dp2px(15), dp2px(12), dp2px(15), dp2px(15))
        viewBinding.llAgreement.onNoDoubleClickListener {
            // Without a custom handler, open the agreement link directly
            if (onAgreementClickBlock != null) {
                onAgreementClickBlock?.invoke()
            } else{
                // Opens agreementLink through LinkSkipActivityManager, using whatever viewData
                // holds at tap time.
                LinkSkipActivityManager.skipActivity(context, viewData?.agreementLink)
            }
        }
        viewBinding.tvWalletRecharge.onNoDoubleClickListener {
            // With no block set, tapping the pay button does nothing.
            onPayClickBlock?.invoke()
        }
    }

    override fun initData(data: WalletRechargeBottomPayCardViewModel?) {
        viewBinding.llAgreement.visibility =
            if (data?.agreementLink.isNotNullOrEmptyOrBlank())
                View.VISIBLE
            else
                View.GONE

        // The default pay string is used only when btnText or data is null; an empty string is
        // shown as it is.
        viewBinding.tvWalletRecharge.text = data?.btnText ?: ContextCompat.getString(context, R.string.wallet_recharge_btn_pay)

        // VIEW_PAGE uses common_color_999999, while every other type, and null data, uses
        // common_color_4C4C4C.
        viewBinding.tvRead.setTextColor(
            if (data?.viewType == WalletRechargePopViewType.VIEW_PAGE)
                ContextCompat.getColor(viewBinding.tvRead.context, R.color.common_color_999999)
            else
                ContextCompat.getColor(viewBinding.tvRead.context, R.color.common_color_4C4C4C)
        )
    }

    fun setPayClickBlock(block: (() -> Unit)?) {
        this.onPayClickBlock = block
    }

    /**
     * Passing null brings back the default link-opening behaviour.
     */
    fun setAgreementClickBlock(block: (() -> Unit)?) {
        this.onAgreementClickBlock = block
    }
}
