package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.customer.app.order.customerview.DeityPackCouponsPackageView
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * The deity (super coupon) pack card of the create-order page: the confirm page's pack card
 * (packs shown, one chosen per shipping type, changes reported to the page), writing its choice
 * into the create-order request.
 */
class OrderDeityPackCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeityPackCouponsPackageView(context, attrs, defStyleAttr), IOrderRequestCreator {

    /**
     * The pack chosen for shippingType goes in only while the card is shown.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (visibility == View.VISIBLE) {
            request.configDeityPackPackageId(getSelectedPackageId(shippingType))
        }
    }
}
