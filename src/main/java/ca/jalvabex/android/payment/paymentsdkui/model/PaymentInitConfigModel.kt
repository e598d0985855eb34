package ca.jalvabex.android.payment.paymentsdkui.model

import android.content.Context
import android.os.Build
import ca.jalvabex.android.payment.util.persistentidentity.PersistentLoader
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

/**
 * The payment SDK's configuration, as built by paymentInitConfig: the host's keys and the
 * providers it plugs in. The default instance has no providers, so its domains are empty.
 */
class PaymentInitConfigModel(
    val isDebug: Boolean = false,
    val paymentAppKey: String = "",
    val paymentAppSecret: String = "",
    val hostConfigProvider: PaymentHostConfigProvider? = null,
    val hostUIConfigProvider: PaymentHostUIConfigProvider? = null,
    val featureProvider: PaymentFeatureProvider? = null,
    val tokenProvider: PaymentTokenProvider? = null
) {

    /**
     * The payment gateway domain; empty without a host config provider.
     */
    val doMainUrl: String
        get() = hostConfigProvider?.getDoMainUrl().orEmpty()

    /**
     * The user-centre domain; null without a host config provider.
     */
    val userCenterDomainUrl: String?
        get() = hostConfigProvider?.getUserCenterDoMainUrl()

    /**
     * The language the SDK's pages are shown in, as a language code ("en", "fr", "zh" ...). No
     * host setting for it is in the tree, so the device's language is taken.
     */
    val languageType: String
        get() = Locale.getDefault().language

    /**
     * Device and app facts sent with a payment so the payment service can assess it, as a JSON
     * string. The device id is the one PersistentLoader keeps across launches.
     */
    fun getNormalClientMetadata(context: Context): String {
        val appContext = context.applicationContext
        val packageInfo = runCatching {
            @Suppress("DEPRECATION")
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        }.getOrNull()
        return JSONObject().apply {
            put("platform", "android")
            put("osVersion", Build.VERSION.RELEASE)
            put("sdkInt", Build.VERSION.SDK_INT)
            put("deviceBrand", Build.BRAND)
            put("deviceModel", Build.MODEL)
            put("appId", appContext.packageName)
            put("appVersion", packageInfo?.versionName.orEmpty())
            put("language", Locale.getDefault().toLanguageTag())
            put("timeZone", TimeZone.getDefault().id)
            put("deviceId", PersistentLoader.getDeviceId(appContext))
        }.toString()
    }
}
