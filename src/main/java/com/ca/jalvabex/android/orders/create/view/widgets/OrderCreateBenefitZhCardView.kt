/*
 * Order-page variant of the benefit card that adds a group card background and writes both benefit
 * selections into the create-order request.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import ca.jalvabex.android.order.R

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

class OrderCreateBenefitZhCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : OrderCreateBenefitCardView(context, attrs, defStyleAttr),
    IOrderRequestCreator {

    override fun initViews() {
        super.initViews()
        background =
            ContextCompat.getDrawable(context, R.drawable.order_create_group_card_bg_shape)
    }

    /**
     * Passes the parent's results as they are, so a hidden card or disabled mobile protection puts
     * null, not false, into the request.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        request.setMobileProtectionSelected(isMobileProtectionSelected())
        request.setPrivacyPackagingSelected(isPrivacyPackagingSelected())
    }
}
