package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateVoucherPackageCardModel
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateVoucherPackageCardView
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnVoucherPackageCardViewClickListener
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.ca.jalvabex.model.order.create.PreOrderVoucherPackageBuyPromptEntity

/**
 * The merchant voucher package card of the confirm-order page. It shows the same card as the
 * create-order page ([OrderCreateVoucherPackageCardView]) and hands its calls on to it.
 */
class ConfirmOrderVoucherPackageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ParamsInterface {

    private val cardView = OrderCreateVoucherPackageCardView(context)

    init {
        addView(cardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Once accepted, an unticked package no longer stops the order from being submitted.
     */
    fun setAcceptDefaultSelectedAction(isAccept: Boolean) {
        cardView.setAcceptDefaultSelectedAction(isAccept)
    }

    fun getVoucherPackageDescDialogData(
        promptDialogInfo: PreOrderVoucherPackageBuyPromptEntity?,
        voucherPackageInfo: VoucherPackagesBean?
    ): PreOrderVoucherPackageBuyPromptEntity? {
        return cardView.getVoucherPackageDescDialogData(promptDialogInfo, voucherPackageInfo)
    }

    fun setOnVoucherPackageCardViewClickListener(listener: OnVoucherPackageCardViewClickListener?) {
        cardView.setOnVoucherPackageCardViewClickListener(listener)
    }

    /**
     * A model without a package hides the card.
     */
    fun updateViewWithData(model: OrderCreateVoucherPackageCardModel?) {
        cardView.updateViewWithData(model)
    }

    /**
     * The confirm-order request builder has no voucher-package fields: a ticked or unticked
     * package reaches the request through the click listener, whose pre-order request carries
     * the package and its coupon. The builder only learns whether the buy prompt is due: the
     * card is shown, its package unticked and the prompt not yet answered (the create page's
     * check of the same card, run here without an action).
     */
    override fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        return builder.setDisplayVoucherPackageBuyPrompt(
            visibility != View.GONE && cardView.predicate({}, null)
        )
    }
}
