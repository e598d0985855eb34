/*
 * Shows an agreement row with a checkbox and consent and agreement labels, and reports checkbox
 * toggles and row taps to an optional listener. initData sets the checkbox's selected state and
 * image from the entity, or hides the row when the entity is null. The click handler from
 * initViews flips that same selected state, and isChecked reads it, so the view's selected flag is
 * the single record of agreement.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderAgreementEntity
import com.ca.jalvabex.customer.databinding.ConfirmOrderUserAgreementViewBinding

internal class OrderUserAgreementView @JvmOverloads constructor(
    context:
    Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ConfirmOrderUserAgreementViewBinding, OrderAgreementEntity>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Can stay null, in which case toggles and taps still update the view but notify no one.
     */
    private var listener: OrderAgreementViewClickListener? = null
    fun setViewClickListener(listener: OrderAgreementViewClickListener?) {
        this.listener = listener
    }

    override fun createViewBinding(): ConfirmOrderUserAgreementViewBinding {
        return ConfirmOrderUserAgreementViewBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        viewBinding.confirmOrderUserAgreementCheck.onNoDoubleClickListener {
            viewBinding.confirmOrderUserAgreementCheck.apply {
                // The flag is flipped first and the image is chosen from the new value, so the
                // icon and the state match, and the listener receives the value after the toggle.
                isSelected = !this.isSelected
                this.setImageResource(if (this.isSelected) R.mipmap.ic_selected_agreement else R.mipmap.ic_unselected_agreement)
                listener?.onCheckAgreement(this.isSelected)
            }
        }
    }

    override fun initData(data: OrderAgreementEntity?) {
        data?.apply {
            visibility = View.VISIBLE
            viewBinding.confirmOrderUserAgreementCheck.apply {
                this.setImageResource(if (data.isIs_selected) R.mipmap.ic_selected_agreement else R.mipmap.ic_unselected_agreement)
                isSelected = data.isIs_selected
            }
            viewBinding.confirmOrderUserAgreementTitle.text = data.labelConsent
            viewBinding.confirmOrderUserAgreementProtocol.text = data.labelAgreement
            // The row handler captures the data of the initData call that installed it and passes
            // that entity's url on tap.
            viewBinding.root.onNoDoubleClickListener {
                listener?.onViewClick(data.url)
            }
        } ?: run {
            // A null entity hides the row, and isChecked then treats the agreement as accepted.
            visibility = View.GONE
        }
    }

    fun isChecked(): Boolean {
        // Only GONE counts as accepted without a check; an INVISIBLE row still returns the
        // checkbox state.
        if (visibility == View.GONE) {
            return true
        }
        return viewBinding.confirmOrderUserAgreementCheck.isSelected
    }
}
