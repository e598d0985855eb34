package com.ca.jalvabex.customer.app.payment.helper

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentTokenProvider
import com.ca.jalvabex.datastore.user.LoginTokenManager

/**
 * Hands the payment SDK the signed-in user's idToken, the same one the app's own requests send.
 */
class PaymentTokenProviderImpl : PaymentTokenProvider {

    override fun getToken(): String? = LoginTokenManager.idToken
}
