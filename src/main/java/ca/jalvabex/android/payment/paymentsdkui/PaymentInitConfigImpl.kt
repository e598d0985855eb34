/*
 * Collects the payment SDK settings in mutable properties, set directly inside a paymentInitConfig
 * block or through the chained setters, and build copies them into a PaymentInitConfigModel. Unset
 * values reach the model as false, empty strings or null providers. The plain property setters are
 * renamed to assignX for Java, so they do not share a JVM signature with the same-named chained
 * setters.
 */
package ca.jalvabex.android.payment.paymentsdkui

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentFeatureProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentHostConfigProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentHostUIConfigProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentInitConfigModel
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentTokenProvider

/**
 * Builder of the payment SDK configuration: set the properties (or call the chained setters of
 * [PaymentInitConfigDsl]), then [build].
 */
@ConfigurationDsl
class PaymentInitConfigImpl : PaymentInitConfigDsl {

    @set:JvmName("assignIsDebug")
    var isDebug: Boolean = false

    /**
     * Without this rename the setter would compile to setPaymentAppKey(String), the same JVM name
     * and parameters as the chained setter below.
     */
    @set:JvmName("assignPaymentAppKey")
    var paymentAppKey: String = ""

    @set:JvmName("assignPaymentAppSecret")
    var paymentAppSecret: String = ""

    @set:JvmName("assignHostConfigProvider")
    var hostConfigProvider: PaymentHostConfigProvider? = null

    @set:JvmName("assignHostUIConfigProvider")
    var hostUIConfigProvider: PaymentHostUIConfigProvider? = null

    @set:JvmName("assignPaymentFeatureProvider")
    var paymentFeatureProvider: PaymentFeatureProvider? = null

    @set:JvmName("assignPaymentTokenProvider")
    var paymentTokenProvider: PaymentTokenProvider? = null

    /**
     * apply returns this builder, so calls chain, e.g. setIsDebug(true).setPaymentAppKey(key).
     */
    override fun setIsDebug(isDebug: Boolean): PaymentInitConfigImpl = apply { this.isDebug = isDebug }

    override fun setPaymentAppKey(appKey: String): PaymentInitConfigImpl = apply { paymentAppKey = appKey }

    override fun setPaymentAppSecret(appSecret: String): PaymentInitConfigImpl = apply { paymentAppSecret = appSecret }

    override fun setHostConfigProvider(hostConfigProvider: PaymentHostConfigProvider): PaymentInitConfigImpl =
        apply { this.hostConfigProvider = hostConfigProvider }

    override fun setHostUIConfigProvider(hostUIConfigProvider: PaymentHostUIConfigProvider): PaymentInitConfigImpl =
        apply { this.hostUIConfigProvider = hostUIConfigProvider }

    override fun setPaymentFeatureProvider(featureProvider: PaymentFeatureProvider): PaymentInitConfigImpl =
        apply { paymentFeatureProvider = featureProvider }

    override fun setPaymentTokenProvider(tokenProvider: PaymentTokenProvider): PaymentInitConfigImpl =
        apply { paymentTokenProvider = tokenProvider }

    /**
     * Reads the current values, so setting a property after build does not change a model already
     * built; paymentFeatureProvider goes in as featureProvider and paymentTokenProvider as
     * tokenProvider.
     */
    fun build(): PaymentInitConfigModel = PaymentInitConfigModel(
        isDebug = isDebug,
        paymentAppKey = paymentAppKey,
        paymentAppSecret = paymentAppSecret,
        hostConfigProvider = hostConfigProvider,
        hostUIConfigProvider = hostUIConfigProvider,
        featureProvider = paymentFeatureProvider,
        tokenProvider = paymentTokenProvider
    )
}

/**
 * Builds the configuration handed to FTPaymentSDK.init, e.g.
 * `paymentInitConfig { paymentAppKey = "..."; hostConfigProvider = ... }`.
 */
fun paymentInitConfig(block: PaymentInitConfigImpl.() -> Unit): PaymentInitConfigModel =
    PaymentInitConfigImpl().apply(block).build()
