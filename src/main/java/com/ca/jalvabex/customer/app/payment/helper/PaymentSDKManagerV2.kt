/*
 * Sets up the payment SDK for the host app and offers a few thin entry points into it.
 * initPaymentConfig hands the SDK an init config built from build-time credentials, a token
 * provider and two anonymous providers. One supplies host data (WeChat app id, public key,
 * headers, domain urls, suggest time) read from ApplicationMemory and build settings. The other
 * routes SDK callbacks back into the app's analytics, Sentry metrics, captcha, OkHttp interceptors
 * and wallet recharge dialogs. The remaining functions forward straight to FTPaymentSDK to check
 * cash types, open the payment management page and read client metadata.
 */
package com.ca.jalvabex.customer.app.payment.helper

import android.app.Activity
import android.content.Context

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.paymentInitConfig
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentFeatureProvider
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentHostConfigProvider
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.WxAppIdInitiate
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeDialogHelper
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeDialogParam
import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.logic.request.NetHostUrlInterceptor
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.ca.jalvabex.domain.logic.request.SentryHttpInterceptor
import com.ca.jalvabex.domain.logic.request.TokenRefreshInterceptor
import com.ca.jalvabex.domain.user.request.WalletRechargeOrderSourceType
import com.chuckerteam.chucker.api.ChuckerInterceptor

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.captcha.CaptchaManager
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.payment.api.bean.PaymentTrackException
import com.library.okhttp3.log.LoggerInterceptor

import androidx.fragment.app.FragmentActivity

import okhttp3.Interceptor

object PaymentSDKManagerV2 {

    fun initPaymentConfig() {
        // Init receives the application object rather than an activity. Each provider getter below
        // reads its value when it is invoked, not when this config is built.
        FTPaymentSDK.init(
            FTApplication.getApplication(),
            paymentInitConfig {
                paymentAppSecret = BuildConfigDelegate.PAYMENT_APP_SECRET
                paymentAppKey = BuildConfigDelegate.PAYMENT_APP_KEY
                paymentTokenProvider = PaymentTokenProviderImpl()


                hostConfigProvider =
                    object : PaymentHostConfigProvider() {
                        override fun getWechatAppId(): String {
                            return BuildConfigCompat.getWxAppId()
                        }

                        // Picks between two embedded public keys: the first for every build that
                        // is not on the beta platform, the second for beta.
                        override fun getPubKey(): String = if (!BuildConfigCompat.isBetaPlatform()) {
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMtK2EuC7yc6amZBCxZSzyH9NLDcYKkCTexoT8HNaY52H0EI6qhzFDx4ZvOT1xq9+ZvVwn8gVEpPSHijQRZVVUpth1IvmJzmF9nXm7EUtk/cGl20Mz+xLfLVM/aitId82xhJznYAQIKMWyzkqt3TL1sUmlAqDmGSgi/UdmTQRaDQIDAQAB"
                        } else {
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClMkRhPDFlWGxmcmfJMCdV2pLMleUaZOBvkeHiC6PDd95psm1aTG+YiEbKjSDM+F9bcd8LAIdi1va2PBfbL+sFY7Q4QI2UoUo31OTUloKSghWPLTjj9jtw8ac6F8Tybuj4QOrQauYBEPMVta3HPz64C+lTr8UGtDWRhGV9QxQqiQIDAQAB"
                        }

                        // ftHeader builds a new map on each read, so every call reflects the
                        // current country, location and common params.
                        override fun getHeader(): Map<String, String> {
                            return ftHeader
                        }

                        // Both the user center and the payment domain come from the same
                        // ApplicationMemory domainUrl, so they resolve to one host.
                        override fun getUserCenterDoMainUrl(): String = ApplicationMemory.getInstance().domainUrl

                        override fun getDoMainUrl() = ApplicationMemory.getInstance().domainUrl

                        // The value is nullable and is passed through as is; null is not replaced
                        // by a default here.
                        override fun getSuggestTime(): Double? = ApplicationMemory.getInstance().getSuggestTime()

                    }

                paymentFeatureProvider =
                    object : PaymentFeatureProvider() {
                        // params is copied into a mutable map for AnalyticsEvent; a null params
                        // stays null.
                        override fun analyse(eventKey: String, params: Map<String, String>?) {
                            AnalyticsManager.getGrowingIOServer()
                                .event(AnalyticsEvent.create(eventKey, params?.toMutableMap()))
                        }

                        // Builds a new list on each call in a fixed order: Sentry, host url,
                        // optional env tag formatter, token refresh, and, only in non-official
                        // builds, logger and Chucker. For example, an official build with no env
                        // tag interceptor gets three entries.
                        override fun getNetInterceptor(): MutableList<Interceptor> {
                            val interceptorList: MutableList<Interceptor> = java.util.ArrayList()
                            interceptorList.add(SentryHttpInterceptor())
                            interceptorList.add(NetHostUrlInterceptor.get())
                            //add env tag & format
                            val envTagFormatInterceptor = WxAppIdInitiate.getEnvTagFormatInterceptor()
                            // When getEnvTagFormatInterceptor returns null, that step is left out
                            // and the other interceptors keep their order.
                            if (envTagFormatInterceptor != null) {
                                interceptorList.add(envTagFormatInterceptor)
                            }
                            interceptorList.add(TokenRefreshInterceptor)
                            if (!BuildConfigCompat.isOfficialVersion()) {
                                interceptorList.add(LoggerInterceptor())
                                interceptorList.add(ChuckerInterceptor(FTApplication.getApp()))
                            }
                            return interceptorList
                        }

                        override fun captchaVerify(activity: Activity) {
                            // The captcha dialog needs a FragmentActivity; any other Activity gets
                            // no dialog at all.
                            if (activity is FragmentActivity) {
                                CaptchaManager.getInstance().captcha.showCaptchaDialog(activity, null, null, null)
                            }
                        }

                        override fun trackException(paymentTrackException: PaymentTrackException) {
                            var map: Map<String, Any>? = null
                            // Extra data is chosen in order: a non-empty paramsMap wins. Otherwise
                            // extra, if present, is turned into a string and parsed as a JSON
                            // object into a map. Failing that, an empty map is used. So a track
                            // with an empty paramsMap and a non-null extra sends the parsed extra
                            // fields.
                            if (paymentTrackException.paramsMap.isNullOrEmpty()) {
                                val extra = paymentTrackException.extra
                                if (extra != null) {
                                    map = JsonParseUtils.parseObjectJson(extra.toString(), Map::class.java) as Map<String, Any>?
                                } else {
                                    map = emptyMap()
                                }
                            } else {
                                map = paymentTrackException.paramsMap
                            }
                            SentryMetricsV2.captureEvent {
                                module(paymentTrackException.eventModule)
                                eventKey(paymentTrackException.eventKey)
                                message { message(paymentTrackException.desc) }
                                // Tags are attached only when non-empty, while extra is attached
                                // whenever map is non-null, which includes the empty-map case.
                                if (!paymentTrackException.tagMap.isNullOrEmpty()) eventTags(paymentTrackException.tagMap)
                                map?.let { eventExtra(it) }
                            }
                        }

                        override fun trackAddStepMetricsInfo(paymentAddStepTrackException: PaymentTrackException.PaymentTrackAddStepInfo) {
                            // Forwards the step's message, category and map unchanged to
                            // SentryMetrics, unlike trackException, which goes through
                            // SentryMetricsV2.
                            SentryMetrics.addStepMetricsInfo(
                                paymentAddStepTrackException.message,
                                paymentAddStepTrackException.category,
                                paymentAddStepTrackException.map
                            )
                        }

                        override fun launchWalletRechargePage(
                            activity: FragmentActivity,
                            cashierType: String?,
                            clientSecretKey: String?,
                            txnNo: String?,
                            rTraceId: String?,
                            success: ((orderSn: String, tradeNo: String) -> Unit)?
                        ) {
                            // Every recharge opened from here is tagged with the
                            // PAYMENT_METHOD_LIST source type. The SDK's success callback, which
                            // may be null, is handed to the dialog unchanged.
                            WalletRechargeDialogHelper.showDialog(
                                activity,
                                WalletRechargeDialogParam(
                                    cashierType,
                                    clientSecretKey,
                                    txnNo,
                                    rTraceId,
                                    WalletRechargeOrderSourceType.PAYMENT_METHOD_LIST.type
                                ),
                                success = success
                            )
                        }

                        override fun queryPayOrderCompleteStatus(
                            activity: FragmentActivity,
                            orderSn: String,
                            needShowLoading: Boolean,
                            success: () -> Unit,
                            fail: () -> Unit
                        ) {

                            // needShowLoading is not passed on, so the helper's own loading
                            // behaviour applies.
                            WalletRechargeDialogHelper.queryOrderCompleteStatus(activity, orderSn, success = success, fail = fail)
                        }

                        // Always returns false and ignores both arguments.
                        override fun openUrl(context: Context?, url: String): Boolean {
                            return false
                        }
                    }
            }
        )
    }

    fun isCashType(paymentType: String?): Boolean {
        return FTPaymentSDK.isCashType(paymentType)
    }

    fun callPaymentManagePage(context: Activity, countryId: String, cityId: Int?) {
        var cityIdStr = ""
            // Null, -1 and 0 all count as no city and leave cityIdStr empty. For example,
            // countryId "CA" with cityId 5 sends cityId "CA-5", while cityId 0 or null sends
            // "CA-".
            if (cityId != null && cityId != -1 && cityId != 0) {
                cityIdStr = cityId.toString()
            }
        FTPaymentSDK.with(context)
            .createPaymentManageMethodService()
            .showPaymentManageMethodPage()
            .withData {
                this.cityId = "$countryId-$cityIdStr"
                this.countryId = countryId
            }
            .doAction()


    }

    fun getClientMetadata(context: Context):String{
        return FTPaymentSDK.getPaymentConfig().getNormalClientMetadata(context)
    }

    private val ftHeader: Map<String, String>
        get() {
            val mHeader: MutableMap<String, String> = HashMap()
            mHeader["country"] = ApplicationMemory.getInstance().nation
            mHeader["bizSource"] = BuildConfigDelegate.BIZ_SOURCE
            // Any device that Utils reports as a Huawei phone sends "huawei" as deviceType; all
            // others send "android".
            mHeader["deviceType"] = if (Utils.isHuaweiPhone()) "huawei" else "android"
            mHeader["appVersion"] = BuildConfigDelegate.VERSION_NAME
            // meta carries the app's common request params as a single JSON string.
            mHeader["meta"] = RequestUtils.getCommonParamsJsonString()
            // Missing coordinates fall back to 0.0, so the header carries "0.0" rather than being
            // left out.
            mHeader["lat"] =
                ApplicationMemory.getInstance().getAddressLatitude(0.0).toString()
            mHeader["lng"] =
                ApplicationMemory.getInstance().getAddressLongitude(0.0).toString()
            return mHeader
        }

}
