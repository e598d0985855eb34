/*
 * Center dialog for typing a tip refund amount in the given currency. The edit field is prefilled
 * with inputTips, and its hint shows the allowed range. Pressing save parses the text, checks it
 * against the minimum and maximum, and either shows a toast and keeps the dialog open, or passes
 * the amount formatted to two decimals to OnSavedListener and then dismisses. The maximum falls
 * back to orderTips when maxAmount is blank.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogRefundTipsInputLayoutBinding
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import java.text.DecimalFormat

class RefundTipsInputDialog(
    context: Context,

    private val orderTips: String?,

    private val inputTips: String?,

    private val currency:String,

    private val minAmount: String?, // 最小退款金额

    private val maxAmount: String?, // 最大退款金额
) : CustomCenterDialog(context) {

    /**
     * Optional. If it is never set, a valid save simply closes the dialog.
     */
    private var mOnSavedListener: OnSavedListener? = null

    /**
     * Binds to contentView lazily. It must not be touched before the popup has inflated its
     * layout, which is why it is first used in initView.
     */
    private val viewBinding by lazy {
        DialogRefundTipsInputLayoutBinding.bind(contentView)
    }

    fun setOnSavedListener(listener: OnSavedListener) {
        mOnSavedListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_refund_tips_input_layout
    }

    /**
     * Uses maxAmount unless it is null or blank, and otherwise uses orderTips. For example,
     * maxAmount "" with orderTips "5.00" gives "5.00". If both are null, the result is null.
     */
    private val maxAmountWrapper: String?
        get() = maxAmount?.run { takeIf { isNotNullOrEmptyOrBlank() } } ?: orderTips

    override fun initView() {
        viewBinding.tvCurrency.text = currency
        viewBinding.etAmountInput.hint = context.getString(
            R.string.orders_refund_tip_input_dialog_hint_regex,
            minAmount,
            maxAmountWrapper
        )
        viewBinding.etAmountInput.setText(inputTips)
        // Puts the cursor after the prefilled text, or at 0 when there is none.
        viewBinding.etAmountInput.setSelection(inputTips?.length ?: 0)

        viewBinding.tvOrderTipDesc.text = context.getString(
            R.string.orders_refund_tip_input_dialog_desc_regex,
            currency,
            orderTips
        )

        viewBinding.tvSave.onNoDoubleClickListener {
            // Empty or non-numeric input gives null, which skips the range check and shows the
            // generic input toast instead.
            viewBinding.etAmountInput.text.toString().toDoubleOrNull()?.also { amount ->
                val min = minAmount?.toDoubleOrNull() ?: 0.0
                val max = maxAmountWrapper?.toDoubleOrNull() ?: Double.MAX_VALUE

                when {
                    amount < min -> {
                        context.showToast(
                            context.getString(
                                R.string.order_confirm_tip_input_min_error,
                                currency,
                                minAmount
                            )
                        )
                        // Returning here keeps the dialog open so the user can correct the amount.
                        return@onNoDoubleClickListener
                    }

                    amount > max -> {
                        context.showToast(
                            context.getString(
                                R.string.order_confirm_tip_input_max_error,
                                currency,
                                maxAmountWrapper
                            )
                        )
                        return@onNoDoubleClickListener
                    }

                    else -> {
                        // Input "3" is reported as "3.00".
                        mOnSavedListener?.onSaved(
                            DecimalFormat("0.00").format(amount)
                        )
                        dismissDialog()
                    }
                }


            } ?: context.showToast(R.string.order_confirm_order_input_tips)
        }
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        // When builder is null, this configuration is skipped. Otherwise dragging is turned off,
        // tapping outside dismisses the dialog, and the soft keyboard opens automatically. The
        // same builder is then passed on to the superclass.
        builder?.run {
            enableDrag(false)
            dismissOnTouchOutside(true)
            dismissOnTouchOutside(true)
            autoOpenSoftInput(true)
        }
        return super.configXPopup(builder)
    }

    interface OnSavedListener {
        fun onSaved(amount: String?)
    }
}
