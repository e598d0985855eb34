package ca.jalvabex.android.payment.paymentsdkui.model

/**
 * What the host app tells the payment SDK for its requests: the WeChat app id, the public key
 * payment data is encrypted with, the common request headers, the gateway and user-centre
 * domains, and the server's suggested request timeout.
 */
abstract class PaymentHostConfigProvider {

    abstract fun getWechatAppId(): String

    abstract fun getPubKey(): String

    abstract fun getHeader(): Map<String, String>

    abstract fun getDoMainUrl(): String

    abstract fun getUserCenterDoMainUrl(): String

    /**
     * Null when the server suggested none.
     */
    open fun getSuggestTime(): Double? = null
}
