/*
 * Invites the user to review their most recent unreviewed order and shows its order number in the
 * body text. The cancel button only closes the dialog. The submit button closes it and then hands
 * the order to the block set through setSubmitClickBlock.
 */
package com.ca.jalvabex.android.evaluate.view.dialog

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DialogOrderLastUnEvaluatedLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.order.detail.NotEvaluatedOrderBean
import jalvabex.common.android.prompt.xpopup.KTXSupportCenterPopViewCompat

/**
 * 订单列表邀评弹窗: invites the user to review their latest unreviewed order.
 */
class OrderLastUnEvaluatedDialog(
    context: Context,
    private val dialogInfo: NotEvaluatedOrderBean
) : KTXSupportCenterPopViewCompat<DialogOrderLastUnEvaluatedLayoutBinding>(context) {

    /**
     * Stays null until setSubmitClickBlock is called. Until then, submit only closes the dialog.
     */
    private var submitClickBlock: ((NotEvaluatedOrderBean) -> Unit)? = null

    /**
     * Called with the order when the user chooses to review it; the dialog closes first.
     */
    fun setSubmitClickBlock(block: (NotEvaluatedOrderBean) -> Unit) {
        // Only one block is kept; a later call replaces the earlier one.
        submitClickBlock = block
    }

    override fun createViewBinding(rootView: ViewGroup): DialogOrderLastUnEvaluatedLayoutBinding {
        // attachToRoot is false, because the returned root is attached by the popup base class.
        return DialogOrderLastUnEvaluatedLayoutBinding.inflate(context.getInflater(), rootView, false)
    }

    override fun initView() {
        viewBinding.tvTitle.setText(R.string.order_last_un_evaluated_title)
        // orderSn is preferred and sn is the fallback. If both are null, an empty string fills the
        // placeholder.
        viewBinding.tvContent.text =
            context.getString(R.string.order_last_un_evaluated_content, dialogInfo.orderSn ?: dialogInfo.sn.orEmpty())
        viewBinding.tvCancel.setText(R.string.order_last_un_evaluated_cancel)
        viewBinding.tvSubmit.setText(R.string.order_last_un_evaluated_submit)
        viewBinding.tvCancel.onNoDoubleClickListener { dismissDialog() }
        viewBinding.tvSubmit.onNoDoubleClickListener {
            dismissDialog()
            // The block receives the same NotEvaluatedOrderBean that the dialog was constructed
            // with.
            submitClickBlock?.invoke(dialogInfo)
        }
    }
}
