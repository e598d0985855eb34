/*
 * Shows an order-creation consent card with a title, a tappable agreement link and a check view
 * whose selected state records consent. initData fills these from a PreOrderAgreementEntity, or
 * hides the whole card when the entity is null. Tapping anywhere on the card toggles consent, and
 * tapping the link opens the entity's url. As an IRequestParamsChecker, predicate blocks the order
 * while the card is visible and unchecked.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateAgreementCardLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderAgreementEntity

class OrderAgreementCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateAgreementCardLayoutBinding, PreOrderAgreementEntity>(context, attrs, defStyleAttr), IRequestParamsChecker {

    override fun createViewBinding(): OrderCreateAgreementCardLayoutBinding {
        return OrderCreateAgreementCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // The check view's isSelected flag is the only consent state, and predicate reads it
            // later, so a tap anywhere on the card flips it.
            viewBinding.confirmOrderUserAgreementCheck.isSelected = !viewBinding.confirmOrderUserAgreementCheck.isSelected
        }
        viewBinding.confirmOrderUserAgreementProtocol.onNoDoubleClickListener {
            // viewData is read at tap time, so the link follows the latest bound entity; a null or
            // blank url makes the tap do nothing.
            viewData?.url?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { skipUrl ->
                LinkSkipActivityManager.skipActivity(context, skipUrl)
            }
        }

        setPadding(dp2px(0), dp2px(8), dp2px(0), dp2px(0))
    }

    override fun initData(data: PreOrderAgreementEntity?) {

        data?.let {
            visibility = View.VISIBLE
            viewBinding.confirmOrderUserAgreementTitle.text = it.labelConsent
            viewBinding.confirmOrderUserAgreementProtocol.text = it.labelAgreement
            // is_selected is nullable, so null counts as unchecked.
            viewBinding.confirmOrderUserAgreementCheck.isSelected = it.is_selected == true
        } ?: run {
            visibility = View.GONE
        }
    }

    /**
     * Returns true only when the order must be stopped: a hidden card means no consent is needed
     * and a checked box passes, so both give false; otherwise a toast is shown and this view is
     * handed to block.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?) = if (this.visibility == View.GONE) {
            false
        } else if (viewBinding.confirmOrderUserAgreementCheck.isSelected) {
            false
        } else {
            showToast(R.string.toastOrder_agreeProtocol)
            block.invoke(this)
            true
        }
}
