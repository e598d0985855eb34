/*
 * Connects hybrid web-page calls to the native payment SDK for orders. executeInner sends five
 * method names to five routes: pre-pay, post-pay, client-metadata lookup, loading the selected pay
 * method, and changing it. The metadata, load, modify and pre-pay routes get their payment service
 * from one OrderPaymentSessionViewModel scoped to the hosting FragmentActivity, so calls from the
 * same screen share it. Pre-pay and post-pay report success to the web side before the payment
 * page runs; after that they react to the SDK result by navigating: the proxy payment screen for
 * friend-pay, a paid-result check otherwise, and the history order list on cancel, fail or
 * exception.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.p_order.create.metrics.CreateOrderMetrics
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.jalvabex.hybrid.annotation.Plugin

/**
 * These names are exactly the branches of the when in executeInner; a call whose method matches no
 * branch gets no callback at all.
 */
@Plugin(
    methods = [
        "orderStartPrePay",
        "orderGetPaymentClientMetadata",
        "orderLoadSelectedPayMethod",
        "orderModifyPayMethod",
        "orderStartPostPay"
    ]
)
class OrderStartPostPayPlugin : HBAsyncPluginImpl() {

    /**
     * The KEY_ strings are the parameter and result map keys exchanged with the web page, so
     * renaming one breaks that contract.
     */
    private companion object {
        const val TAG = "OrderPaymentSession"
        const val KEY_SN = "sn"
        const val KEY_PAYMENT_ORDER_ID = "paymentOrderId"
        const val KEY_BIZ_NO = "bizNo"
        const val KEY_CLIENT_METADATA = "clientMetadata"
        const val KEY_CLIENT_SECRET = "clientSecret"
        const val KEY_R_TRACE_ID = "rTraceId"
        const val KEY_SHOW_LOADING = "showLoading"
        const val KEY_ORDER_SN = "orderSn"
        const val KEY_NAME = "name"
        const val KEY_ICON_URL = "iconUrl"
        const val KEY_DISCOUNT_TEXT = "discountText"
        const val KEY_DISCOUNT_ICONS = "discountIcons"
        const val KEY_DISCOUNT_TEXT_COLOR = "discountTextColor"
        const val KEY_DISCOUNT_BACKGROUND_COLOR = "discountBackgroundColor"
        /**
         * Used only by the cancel branch of modifyPayMethod, where the user dismisses pay-method
         * selection.
         */
        const val CODE_CANCEL = -101
        const val MESSAGE_CANCEL = "User cancelled pay method selection"
    }

    /**
     * Written only by startPostPay and set back to null in onDestroy.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * The activity is checked once before any branch runs: if it is null or already finishing, the
     * error callback gets an HBEnvException and nothing is dispatched.
     */
    override fun executeInner(protocol: String?, method: String?, params: Map<String, Any?>?, extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?) {
        val currentActivity = activity
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "Order payment environment is unavailable")
            )
            return
        }
        when (method) {
            "orderStartPrePay" -> {
                startPrePay(currentActivity, params, handleCallback, callback, error, protocol)
            }
            "orderStartPostPay" -> {
                startPostPay(params, handleCallback, callback, error, protocol)
            }
            "orderGetPaymentClientMetadata" -> {
                // Reads the payment the shared session currently holds for this activity and
                // returns only its bizNo and clientMetadata.
                val paymentSession = paymentSession(currentActivity)
                val payment = paymentSession.getCurrentRequestPayment(currentActivity)
                callback?.callback(
                    handleCallback,
                    HBResultEntity.success(
                        mapOf(
                            KEY_BIZ_NO to payment.bizNo,
                            KEY_CLIENT_METADATA to payment.clientMetadata
                        )
                    )
                )
            }
            "orderLoadSelectedPayMethod" -> {
                val paymentSession = paymentSession(currentActivity)
                val service = paymentSession.getOrCreateService(currentActivity)
                // Identity hashes show in the log whether load and select calls reach the same
                // activity, view model and service instance; for the client secret only its
                // emptiness is logged.
                Log.i(TAG, "load activity=${System.identityHashCode(currentActivity)} viewModel=${System.identityHashCode(paymentSession)} service=${System.identityHashCode(service)} clientSecretEmpty=${params?.get(KEY_CLIENT_SECRET)?.toString().isNullOrEmpty()}")
                loadSelectedPayMethod(service, params, handleCallback, callback, error, protocol)
            }
            "orderModifyPayMethod" -> {
                val paymentSession = paymentSession(currentActivity)
                val service = paymentSession.getOrCreateService(currentActivity)
                Log.i(TAG, "select activity=${System.identityHashCode(currentActivity)} viewModel=${System.identityHashCode(paymentSession)} service=${System.identityHashCode(service)}")
                modifyPayMethod(service, params, handleCallback, callback)
            }
        }
    }

    /**
     * Validates sn and paymentOrderId, acknowledges the web call, then runs the SDK pre-pay
     * through the activity's shared session service and turns each outcome into navigation.
     */
    private fun startPrePay(
        currentActivity: FragmentActivity,
        params: Map<String, Any?>?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback?,
        kFrom: String?
    ) {
        // A value that is missing or not a String becomes an empty string, which fails the blank
        // check below.
        val sn = params?.get(KEY_SN) as? String ?: ""
        val paymentOrderId = params?.get(KEY_PAYMENT_ORDER_ID) as? String ?: ""
        // Both ids must be non-blank; otherwise the user is sent to the order list and a
        // parameter-empty error is reported, and no payment is started.
        if (!sn.isNotNullOrEmptyOrBlank() || !paymentOrderId.isNotNullOrEmptyOrBlank()) {
            startOrderList()
            HBReportManager.getInstance().handleHybridException(
                errorCallback,
                callbackId,
                HBParamsErrorException.of(
                    kFrom,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }
        // Success here only means the request was accepted; the payment outcome is never sent back
        // to the web page and is handled by navigation instead.
        callback?.callback(callbackId,HBResultEntity.success())
        val orderTxnBean = OrderTxnBean(paymentOrderId, null, sn)
        try {
            val paymentSession = paymentSession(currentActivity)
            // Every result block closes the SDK payment page first, so later navigation starts
            // from the hosting activity.
            paymentSession.getOrCreateService(currentActivity).doPrePay(
                paymentOrderId,
                successBlock = { map, closePaymentPage ->
                    closePaymentPage()
                    if (FTPaymentSDK.isFriendPayType(map)) {
                        // For friend-pay the proxy payment screen takes over the order, so the
                        // current activity is finished.
                        OrderProxyPaymentActivity.startActivity(
                            currentActivity,
                            orderTxnBean,
                            OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value
                        )
                        currentActivity.finish()
                    } else {
                        // Posting to the decor view delays the paid-result check until the queued
                        // view work has run, so the page is drawn first.
                        val decorView = currentActivity.window?.decorView//.post 待页面渲染完毕
                        if (decorView != null) {
                            decorView.post {
                                orderTxnBean.checkOrderPaySuccessResult(currentActivity) {
                                    startOrderList()
                                }
                            }
                        } else {
                            // Without a window decor view the check runs at once.
                            orderTxnBean.checkOrderPaySuccessResult(currentActivity) {
                                startOrderList()
                            }
                        }
                    }

                },
                cancelBlock = { _, _, closePaymentPage ->
                    closePaymentPage()
                    startOrderList()
                },
                failBlock = { _, _, closePaymentPage ->
                    closePaymentPage()
                    startOrderList()
                }
            )
        } catch (e: Exception) {
            // Any exception while getting the session or starting pre-pay sends the user to the
            // order list and is recorded by the create-order metrics.
            startOrderList()
            CreateOrderMetrics.metricsCreateOrderPay(e)
        }
    }

    /**
     * Loads the pay method the service has selected for the given client secret and returns its
     * display fields to the web page.
     */
    private fun loadSelectedPayMethod(
        service: PaymentPrePayService,
        params: Map<String, Any?>?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback?,
        kFrom: String?
    ) {
        // A missing secret becomes an empty string and is still passed to loadPaymentData.
        val secret = params?.get(KEY_CLIENT_SECRET)?.toString() ?: ""
        val rTraceId = params?.get(KEY_R_TRACE_ID)?.toString()
        // showLoading accepts a Boolean or the strings true/false; anything else, including a
        // missing key, gives true.
        val showLoading = params.booleanValue(KEY_SHOW_LOADING, true)
        service.loadPaymentData(
            clientSecret = secret,
            paymentSelectPayMethodParams = PaymentSelectPayMethodParams(rTraceId),
            showLoading = showLoading,
            error = { _, _ ->
                HybridCatchExceptionHandler.handleException(
                    errorCallback,
                    callbackId,
                    HBEnvException.of(kFrom, "Load selected order pay method failed")
                )
            },
            success = { result, bizNo, clientMetadata ->
                callback?.callback(
                    callbackId,
                    HBResultEntity.success(
                        if (result == null || result.selected == null && result.discount == null) {
                            // Data is null when there is no result, or when both selected and
                            // discount are null; a result with only a discount still yields a map,
                            // with null name and icon.
                            null
                        } else {
                            val selected = result.selected
                            val discount = result.discount
                            // Each field may be null on its own, except discountIcons, which falls
                            // back to an empty list so the page always gets an array.
                            mapOf(
                                KEY_BIZ_NO to bizNo,
                                KEY_CLIENT_METADATA to clientMetadata,
                                KEY_NAME to selected?.name,
                                KEY_ICON_URL to selected?.icon,
                                KEY_DISCOUNT_TEXT to discount?.label,
                                KEY_DISCOUNT_ICONS to (discount?.icons ?: emptyList<String>()),
                                KEY_DISCOUNT_TEXT_COLOR to discount?.labelColor,
                                KEY_DISCOUNT_BACKGROUND_COLOR to discount?.labelBgColor
                            )

                        }
                    )
                )
            }
        )
    }

    /**
     * Opens the SDK pay-method picker; each of its three outcomes answers the same callback id.
     */
    private fun modifyPayMethod(
        service: PaymentPrePayService,
        params: Map<String, Any?>?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?
    ) {
        val rTraceId = params?.get(KEY_R_TRACE_ID)?.toString()
        service.selectPayMethod(
            PaymentSelectPayMethodParams(rTraceId),
            cancel = {
                callback?.callback(
                    callbackId,
                    HBResultEntity.fail(CODE_CANCEL, MESSAGE_CANCEL)
                )
            },
            success = { bizNo, clientMetadata ->
                callback?.callback(
                    callbackId,
                    HBResultEntity.success(
                        mapOf(
                            KEY_BIZ_NO to bizNo,
                            KEY_CLIENT_METADATA to clientMetadata
                        )
                    )
                )
            },
            rechargeCallback = { orderSn, bizNo, clientMetadata ->
                callback?.callback(
                    callbackId,
                    HBResultEntity.success(
                        mapOf(
                            KEY_ORDER_SN to orderSn,
                            KEY_BIZ_NO to bizNo,
                            KEY_CLIENT_METADATA to clientMetadata
                        )
                    )
                )
            }
        )
    }

    /**
     * Unlike startPrePay, this method stores the callback in fields and sends success before
     * checking its parameters, then opens the SDK post-payment page.
     */
    private fun startPostPay(
        params: Map<String, Any?>?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback?,
        kFrom: String?
    ) {
        this.callback = callback
        this.handleCallback = callbackId
        callback?.callback(callbackId,HBResultEntity.success())
        val sn = params?.get(KEY_SN) as? String ?: ""
        val paymentOrderId = params?.get(KEY_PAYMENT_ORDER_ID) as? String ?: ""
        val rTraceId = params?.get(KEY_R_TRACE_ID)?.toString()
        // With an empty sn or paymentOrderId, the same callback id first receives the early
        // success, then the parameter error, then a fail result with "data error", and the user is
        // sent to the order list.
        if (!sn.isNotNullOrEmptyOrBlank() || !paymentOrderId.isNotNullOrEmptyOrBlank()) {
            startOrderList()
            HBReportManager.getInstance().handleHybridException(
                errorCallback,
                callbackId,
                HBParamsErrorException.of(
                    kFrom,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            callback?.callback(callbackId, HBResultEntity.fail("data error"))
            return
        }
        val orderTxnBean = OrderTxnBean(paymentOrderId, null, sn)
        try {
            // The plugin's activity property is used directly here; executeInner has already
            // checked that it was non-null and not finishing.
            FTPaymentSDK.with(activity).createPostPayService().showPostPaymentPage()
                .withData(
                    PaymentPostPayRequestData(
                        txn = paymentOrderId,
                        rTraceId = rTraceId,
                    )
                )
                .setResultBlock(
                    successBlock = { map, closePage ->
                        closePage()
                        if (FTPaymentSDK.isFriendPayType(map)) {
                            // A new OrderTxnBean with the same ids is passed to the proxy screen,
                            // and then the host activity is finished.
                            OrderProxyPaymentActivity.startActivity(
                                activity,
                                OrderTxnBean(paymentOrderId, null, sn),
                                OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value
                            )
                            activity.finish()
                        } else {
                            // The paid-result check runs straight away here, without the
                            // decor-view post used in pre-pay.
                            orderTxnBean.checkOrderPaySuccessResult(activity) {
                                startOrderList()
                            }
                        }
                    },
                    cancelBlock = { _, _, closePage ->
                        closePage()
                        startOrderList()
                    },
                    failBlock = { _, _, closePage ->
                        closePage()
                        startOrderList()
                    }).doAction()

        } catch (e: Exception) {
            // On an exception the user goes to the order list, PaymentResultManager handles the
            // error message, and the web page gets a fail result.
            startOrderList()
            PaymentResultManager(activity).doPayRequestError(e.localizedMessage)
            callback?.callback(callbackId, HBResultEntity.fail("data error"))
        }

    }

    /**
     * References are cleared before the base class handles destruction, so the plugin no longer
     * holds the web callback once its owner is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        callback = null
        handleCallback = null
        super.onDestroy(owner)
    }

    /**
     * ViewModelProvider returns the same instance for the same activity while its ViewModelStore
     * lives, which lets separate hybrid calls share one payment service.
     */
    private fun paymentSession(activity: FragmentActivity): OrderPaymentSessionViewModel {
        return ViewModelProvider(activity)[OrderPaymentSessionViewModel::class.java]
    }

    /**
     * Opens MainActivityV2 set to the history order list; the current activity is not finished
     * here, so callers that want it closed do that themselves.
     */
    private fun startOrderList() {
        activity.startActivity(
            createIntent(
                Intent(activity, MainActivityV2::class.java),
                "KEY_MAIN_INTENT_DATA" to MainIntentBean.changeToHistoryOrderList()
            )
        )
    }

    /**
     * toBooleanStrictOrNull accepts only the exact lowercase "true" or "false". For example
     * "false" gives false, "True" or "yes" gives the default, and a number gives the default.
     */
    private fun Map<String, Any?>?.booleanValue(key: String, default: Boolean): Boolean {
        val value = this?.get(key)
        return when (value) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull() ?: default
            else -> default
        }
    }

}
