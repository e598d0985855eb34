package ca.jalvabex.android.payment.paymentsdkui.model

/**
 * Gives the payment SDK the signed-in user's access token for its requests.
 */
interface PaymentTokenProvider {

    /**
     * The current access token, or null when no user is signed in.
     */
    fun getToken(): String?
}
