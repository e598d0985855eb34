/*
 * Center popup that lets the user pick one of two options, llReceived or llUnreceived, and then
 * confirm the choice with rightTv. The two option views work like a radio pair through their
 * isSelected flags. Tapping an option only updates the selection and the confirm button; no
 * listener call happens yet. The listener is called only from rightTv, after the dialog is
 * dismissed, and the callback depends on which option is selected at that moment. leftTv closes
 * the dialog without calling the listener.
 */
package com.ca.jalvabex.android.orders.detail.views.dialogs

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailPickupAfterSalesPromptDialogLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import jalvabex.common.android.prompt.xpopup.KTXSupportCenterPopViewCompat

class PickupAfterSalesPromptDialog(
    context: Context,
    private val listener: PickupAfterSalesPromptDialogListener,
) : KTXSupportCenterPopViewCompat<OrderDetailPickupAfterSalesPromptDialogLayoutBinding>(context) {

    override fun initView() {
        with(viewBinding) {
            // Despite the method names, these two handlers only change the selection state; the
            // listener is not called here.
            llReceived.onNoDoubleClickListener {
                dispatchApplyAfterSales()
            }
            llUnreceived.onNoDoubleClickListener{
                dispatchContactCustomer()
            }
            rightTv.onNoDoubleClickListener {
                dismissDialog()
                dispatchButtonClickAction()
            }
            leftTv.onNoDoubleClickListener {
                dismissDialog()
            }
        }
    }

    /**
     * Any state other than llReceived being selected goes to onContactCustomer, and that includes
     * the case where neither option was chosen.
     */
    private fun dispatchButtonClickAction() {
        when (viewBinding.llReceived.isSelected) {
            true -> listener.onApplyAfterSales()
            else -> listener.onContactCustomer()
        }
    }

    private fun dispatchApplyAfterSales() {
        // Tapping an option that is already selected returns early, so repeated taps do not redo
        // the state change.
        if (viewBinding.llReceived.isSelected) return
        viewBinding.llReceived.isSelected = true
        viewBinding.llUnreceived.isSelected = false
        // Selecting either option makes the confirm button fully opaque and enabled, and its label
        // names the action that confirming will trigger.
        viewBinding.rightTv.alpha = 1f
        viewBinding.rightTv.isEnabled = true
        viewBinding.rightTv.text = viewBinding.rightTv.context
            .getString(R.string.order_detail_pickup_after_sales_prompt_confirm_enable_apply_text)
    }

    private fun dispatchContactCustomer() {
        if (viewBinding.llUnreceived.isSelected) return
        viewBinding.llReceived.isSelected = false
        viewBinding.llUnreceived.isSelected = true
        viewBinding.rightTv.alpha = 1f
        viewBinding.rightTv.isEnabled = true
        viewBinding.rightTv.text = viewBinding.rightTv.context
            .getString(R.string.order_detail_pickup_after_sales_prompt_confirm_enable_contact_customer_text)
    }

    override fun createViewBinding(rootView: ViewGroup): OrderDetailPickupAfterSalesPromptDialogLayoutBinding {
        return OrderDetailPickupAfterSalesPromptDialogLayoutBinding.inflate(context.getInflater())
    }

    interface PickupAfterSalesPromptDialogListener {
        fun onApplyAfterSales()
        fun onContactCustomer()
    }
}
