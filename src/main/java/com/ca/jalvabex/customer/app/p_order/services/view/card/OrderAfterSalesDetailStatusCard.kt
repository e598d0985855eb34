/*
 * Shows one refund's status text, account and amount, along with an optional action button and a
 * row for returning to the original account. When the refund has no status info, the whole card is
 * hidden instead. initData fills the views and chooses which optional parts to show. The click
 * handlers set in initViews read the bound viewData when tapped. They pass its refund number,
 * button status or button name to the listener given through setItemClickListener.
 */
package com.ca.jalvabex.customer.app.p_order.services.view.card

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.view.adapter.AfterSalesDetailAdapter
import com.ca.jalvabex.customer.databinding.AfterSalesDetailStatusCardLayoutBinding
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesRefundStatus
import com.ca.jalvabex.model.order.aftersale.RefundInfosModel
import com.ca.jalvabex.model.order.aftersale.ReturnOriginalButtonModel

class OrderAfterSalesDetailStatusCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<AfterSalesDetailStatusCardLayoutBinding, RefundInfosModel>(
    context,
    attrs,
    defStyleAttr
) {
    companion object {
        private const val REFUND_TYPE_9130 = "9130"
        private const val REFUND_TYPE_9160 = "9160"
    }

    /**
     * Nullable: taps before a listener is set do nothing, and passing null clears it.
     */
    private var itemClickListener: AfterSalesDetailAdapter.AfterSalesDetailItemClickListener? = null
    fun setItemClickListener(listener: AfterSalesDetailAdapter.AfterSalesDetailItemClickListener?) {
        itemClickListener = listener
    }

    override fun createViewBinding(): AfterSalesDetailStatusCardLayoutBinding {
        // Inflates with this card as the parent, so the layout's views become children of this
        // vertical LinearLayout.
        return AfterSalesDetailStatusCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        setPadding(dp2px(12), 0, dp2px(12), 0)
        // Sends the bound refund number and button status, either of which may be null, so the
        // listener can tell which action the button currently stands for.
        viewBinding.tvCancelApply.onNoDoubleClickListener {
            itemClickListener?.onApplyBtnClick(
                viewData?.refundNo,
                viewData?.refundButtonEnumStatus
            )
        }
        // Reacts only when the bound model has a return-original button, and passes that button's
        // name along with the refund number.
        viewBinding.clRefundAccount.onNoDoubleClickListener {
            viewData?.returnOriginalButton?.apply {
                itemClickListener?.onReturnAccountClick(buttonName, viewData?.refundNo)
            }
        }
    }

    override fun initData(data: RefundInfosModel?) {
        // A null model, or one without status info, hides the card and skips all binding, so text
        // from an earlier bind stays in the views.
        if (data?.refundStatusInfo == null) {
            visibility = GONE
            return
        }
        // Needed because an earlier bind may have set the card to GONE.
        visibility = VISIBLE
        viewBinding.apply {
            data.refundStatusInfo?.apply {
                tvItemStatus.text = refundStatusDesc
                tvItemAccount.text = refundAccount
                tvItemAmount.text = refundAmount
            }

            // Button visibility follows from the resolved text: a status with no label mapped to
            // it gives an empty string, which hides the button.
            tvCancelApply.text = getButtonText(data.refundButtonEnumStatus)
            tvCancelApply.visibility =
                if (tvCancelApply.text.toString()
                        .isNotNullOrEmptyOrBlank()
                ) VISIBLE else GONE

            initRefundAccountView(data.returnOriginalButton)
        }
    }

    private fun initRefundAccountView(data: ReturnOriginalButtonModel?) {
        // The row shows only when visible is exactly true and the name is not blank. A null model,
        // a false or null flag, or a blank name all reach the GONE branch.
        data?.takeIf { it.visible == true && it.buttonName.isNotNullOrEmptyOrBlank() }?.apply {
            viewBinding.apply {
                clRefundAccount.visibility = VISIBLE
                tvRefundAccount.text = buttonName
            }
        } ?: run {
            viewBinding.clRefundAccount.visibility = GONE
        }
    }

    /**
     * 取消申请 申请客服介入 取消申请客服介入
     */
    private fun getButtonText(buttonStatus: AfterSalesRefundStatus?): String {
        // Maps three statuses to string resources. Any other status, or null, gives an empty
        // string, which initData treats as hiding the button.
        return when (buttonStatus) {
            AfterSalesRefundStatus.REVOKE_APPLY -> {
                context.getString(R.string.after_sales_detail_cancel_apply)
            }

            AfterSalesRefundStatus.APPLY_CUSTOMER_SERVICE_INTERVENENCE -> {
                context.getString(R.string.after_sales_detail_apply_customer_service)
            }

            AfterSalesRefundStatus.REVOKE_CUSTOMER_SERVICE_INTERVENENCE -> {
                context.getString(R.string.after_sales_detail_cancel_apply_customer_service)
            }

            else -> {
                ""
            }
        }
    }

}
