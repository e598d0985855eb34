package ca.jalvabex.android.payment.paymentsdkui

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentFeatureProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentHostConfigProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentHostUIConfigProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentTokenProvider

/**
 * Each setter returns the concrete PaymentInitConfigImpl rather than this interface, so a chain of
 * calls stays on the implementation. setIsDebug can be called with no argument, which sets debug
 * mode to false.
 */
@ConfigurationDsl
interface PaymentInitConfigDsl {

    /**
     * set host debug mode
     * @param isDebug [false] in default
     */
    fun setIsDebug(
        isDebug: Boolean = false
    ): PaymentInitConfigImpl

    /**
     * set host app appKey
     */
    fun setPaymentAppKey(
        appKey: String
    ): PaymentInitConfigImpl

    /**
     * set host app appSecret
     */
    fun setPaymentAppSecret(
        appSecret: String
    ): PaymentInitConfigImpl

    /**
     * set common request info provider
     */
    fun setHostConfigProvider(
        hostConfigProvider: PaymentHostConfigProvider
    ): PaymentInitConfigImpl

    /**
     * set common UI info provider
     */
    fun setHostUIConfigProvider(
        hostUIConfigProvider: PaymentHostUIConfigProvider
    ): PaymentInitConfigImpl

    /**
     * set common Feature info provider
     */
    fun setPaymentFeatureProvider(
        featureProvider: PaymentFeatureProvider
    ): PaymentInitConfigImpl

    /**
     * set common token provider
     */
    fun setPaymentTokenProvider(
        tokenProvider: PaymentTokenProvider
    ): PaymentInitConfigImpl
}
