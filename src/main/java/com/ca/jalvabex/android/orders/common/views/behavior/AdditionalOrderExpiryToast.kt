/*
 * Shows toasts telling the user that an additional-order benefit has expired, with either a
 * delivery message or a delivery-plus-service message. show picks the message from a nullable
 * waiver flag, and showRecommendation picks it from the display type. showMiniCart skips any
 * expiry it has already shown, keyed by restaurant, pursuit session and deadline, then delegates
 * to showRecommendation. The set of shown keys is process-wide state held by this object and is
 * capped at 64 entries, evicting the oldest inserted key first.
 */
package com.ca.jalvabex.android.orders.common.views.behavior

import ca.jalvabex.android.order.R
import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPursuitBenefitBean

import jalvabex.common.android.prompt.toast.FTToast

object AdditionalOrderExpiryToast {
    /**
     * Cap on remembered mini-cart expiries: adding a 65th key drops the oldest one.
     */
    private const val MAX_RETAINED_EXPIRIES = 64
    /**
     * Equality covers all three fields, so the same deadline under a different session still shows
     * a toast.
     */
    private data class MiniCartExpiryKey(
        val restaurantId: String?,
        val pursuitSessionId: String?,
        val deadlineMillis: Long,
    )
    private val shownMiniCartExpiries = LinkedHashSet<MiniCartExpiryKey>()

    @JvmStatic
    fun show(serviceFeeWaived: Boolean?) {
        val messageId =
            if (serviceFeeWaived == true) {
                R.string.additional_order_expired_delivery_service_toast
            } else {
                R.string.additional_order_expired_delivery_toast
            }
        FTToast.showToast(BaseApplication.getApplication(), messageId)
    }

    @JvmStatic
    fun showRecommendation(benefitDisplayType: AdditionalOrderBenefitDisplayType) {
        FTToast.showToast(
            BaseApplication.getApplication(),
            when (benefitDisplayType) {
                // The no-threshold and standard variants share the same message.
                AdditionalOrderBenefitDisplayType.NO_THRESHOLD_DELIVERY_SERVICE,
                AdditionalOrderBenefitDisplayType.DELIVERY_SERVICE,
                ->
                    R.string.additional_order_expired_delivery_service_toast

                AdditionalOrderBenefitDisplayType.NO_THRESHOLD_DELIVERY,
                AdditionalOrderBenefitDisplayType.DELIVERY,
                ->
                    R.string.additional_order_expired_delivery_toast
            },
        )
    }

    fun showMiniCart(
        restaurantId: String?,
        pursuitSessionId: String?,
        benefit: MiniShopCartPursuitBenefitBean?,
    ) {
        // A missing benefit, a missing expiry or a non-positive expiry shows nothing and records
        // nothing.
        val deadline = benefit?.expireAt?.takeIf { it > 0L } ?: return
        // add returns false for a key that is already present, so a repeat call for the same
        // expiry stays silent.
        val shouldShow =
            shownMiniCartExpiries.add(
                MiniCartExpiryKey(restaurantId, pursuitSessionId, deadline),
            )
        if (!shouldShow) return
        // LinkedHashSet keeps insertion order, so first() is the oldest key. Re-adding an existing
        // key does not move it to the end.
        if (shownMiniCartExpiries.size > MAX_RETAINED_EXPIRIES) {
            shownMiniCartExpiries.remove(shownMiniCartExpiries.first())
        }
        showRecommendation(AdditionalOrderBenefitDisplayType.fromMiniCart(benefit))
    }
}
