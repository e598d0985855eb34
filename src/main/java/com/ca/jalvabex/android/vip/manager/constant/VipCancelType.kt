package com.ca.jalvabex.android.vip.manager.constant

/**
 * cancelType of the membership status card (EffectiveData.cancelType): which cancel action the card
 * offers. CANCEL_RENEW shows the "cancel auto-renewal" button.
 */
enum class VipCancelType(val type: String) {
    CANCEL_RENEW("CANCEL_RENEW")
}
