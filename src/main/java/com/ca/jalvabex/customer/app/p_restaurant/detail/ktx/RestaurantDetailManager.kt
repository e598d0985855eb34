/*
 * Serves the restaurant detail screen as one shared helper: it turns cart alert messages into
 * dialogs or toasts, sends Sentry events for detail-loading problems, and records a GrowingIO tab
 * click. Alert handling enters through showAddOrReduceGoodsAlertDialog, which routes on the alert
 * code and type to one of the display methods. Each display method shows nothing unless the
 * context passes isAvailable() and the message is present. Each reporting method builds one
 * captureEvent under module "RestaurantDetail" with its own event key; null String arguments are
 * sent as empty strings, while a null Int becomes the text "null". The class keeps no mutable
 * state, so the single instance can serve every caller.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.ktx

import android.content.Context

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showMultiButtonDialog
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import kotlin.LazyThreadSafetyMode

/**
 * Has no fields, so the shared instance and any separately constructed instance behave
 * identically.
 */
class RestaurantDetailManager {

    companion object {
        /**
         * Compared against alterType to choose a blocking dialog over a toast.
         */
        const val ALERT = "ALERT"
        /**
         * The synchronized lazy delegate creates exactly one instance even on concurrent first
         * access. The JvmName rename keeps the property getter's JVM name from clashing with the
         * getInstance() function below.
         */
        @get:JvmName("getSharedInstance")
        val instance: RestaurantDetailManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantDetailManager() }

        /** The same shared instance, for callers that use the getInstance() form (Kotlin and Java). */
        @JvmStatic
        fun getInstance(): RestaurantDetailManager = instance
    }

    /**
     * Returns true only for codes 70124 and 70123, even if the helper then shows nothing because
     * the context is unavailable or the message is null. Any other code returns false, even when a
     * dialog or toast is shown. For example, code 70123 opens the two-button dialog and returns
     * true, while a null code with alterType "ALERT" opens showAlertDialog and returns false.
     */
    fun showAddOrReduceGoodsAlertDialog(
        context: Context?,
        alertMesage: MiniShopCartBean.AlertMessage?,
        changeClickBlock: (() -> Unit)? = null
    ) : Boolean {

        var result = false
        // A null alertMesage yields a null code and falls to else. There the toast branch receives
        // a null message and shows nothing.
        when (alertMesage?.code) {
            70124 -> {//替换商品弹窗
                showBulkErrorChangeGoodsDialog(context, alertMesage, changeClickBlock)
                result = true
            }
            70123 -> {//替换到拼团弹窗
                showBulkErrorChangeBulkDialog(context, alertMesage, changeClickBlock)
                result = true
            }
            else -> {
                // The equality can only hold when alertMesage is non-null, so the next line reads
                // message without a safe call.
                if (alertMesage?.alterType == ALERT) {
                    showAlertDialog(context, alertMesage.message)
                } else {
                    showAlertToast(context, alertMesage?.message)
                }
            }
        }
        return result
    }

    /**
     * The left button dismisses the dialog and runs changeClickBlock. The right button dismisses
     * it and opens GroupDeliveryActivity with an empty string. Both record groupItemPuechaseCheck,
     * with "0" as the second argument for left and "1" for right. Touching outside or pressing
     * back closes the dialog without running either action.
     */
    private fun showBulkErrorChangeBulkDialog(
        context: Context?,
        alertMesage: MiniShopCartBean.AlertMessage?,
        changeClickBlock: (() -> Unit)? = null
    ) {
        if (context.isAvailable() && alertMesage != null) {
            // A null message skips the dialog entirely, and the safe call on the builder's result
            // skips showDialog when it is null.
            alertMesage.message?.let { msg ->
                msg.showMultiButtonDialog(
                    context!!,
                    isCancelOnTouchOutside = true,
                    isCancelable = true,
                    leftText = context.getString(R.string.bulk_goods_change_goods),
                    rightText = context.getString(R.string.bulk_goods_change_bulk),
                    onClickLeftBtn = { _, pop ->
                        RestaurantGioEventTracker.groupItemPuechaseCheck("0", "0")
                        pop?.dismiss()
                        changeClickBlock?.invoke()
                    },
                    onClickRightBtn = { _, pop ->
                        RestaurantGioEventTracker.groupItemPuechaseCheck("0", "1")
                        pop?.dismiss()
                        GroupDeliveryActivity.launchGroupDeliveryActivity(context, "")
                    }
                )?.showDialog()
            }
        }
    }


    /**
     * Public, so callers can show it directly. Only the button click runs changeClickBlock;
     * cancelling by touching outside or pressing back dismisses the dialog without calling it.
     */
    fun showBulkErrorChangeGoodsDialog(
        context: Context?,
        alertMesage: MiniShopCartBean.AlertMessage?,
        changeClickBlock: (() -> Unit)? = null
    ) {
        if (context.isAvailable() && alertMesage != null) {
            alertMesage.message?.let { msg ->
                msg.showSingleButtonDialog(
                    context!!,
                    isCancelOnTouchOutside = true,
                    isCancelable = true,
                    buttonText = context.getString(R.string.creditCardHint_got_it),
                    click = { _, pop ->
                        pop?.dismiss()
                        changeClickBlock?.invoke()
                    }
                )?.showDialog()
            }
        }
    }

    /**
     * Passes no cancel flags, so cancel behaviour comes from showSingleButtonDialog's defaults.
     * The button only dismisses. Blank messages are skipped.
     */
    fun showAlertDialog(
        context: Context?,
        message: String?
    ) {
        if (context.isAvailable() && message.isNotNullOrEmptyOrBlank()) {
            message!!.showSingleButtonDialog(
                context!!,
                buttonText = context.getString(R.string.creditCardHint_got_it),
                click = { _, pop ->
                    pop?.dismiss()
                }
            ).showDialog()
        }
    }

    fun showAlertToast(
        context: Context?,
        message: String?
    ) {
        // Null, empty or blank messages produce no toast.
        if (context.isAvailable() && message.isNotNullOrEmptyOrBlank()) {
            context?.showToast(message)
        }
    }

    /**
     * 商品券自动兑换前置失败上报
     */
    fun reportSentryForExchangePreProcessingFailedError(
        restaurantId: String?,
        couponId: String?,
        code: Int?,
        message: String?
    ) {
        // A null code is interpolated as "null" rather than an empty string.
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RestaurantExchangePreProcessingFailed")
            message {
                message("商品券自动兑换前置失败")
            }
            eventExtra(
                mapOf(
                    "restaurantId" to (restaurantId ?: ""),
                    "couponId" to (couponId ?: ""),
                    "code" to "$code",
                    "message" to (message ?: "")
                )
            )
        }
    }

    /**
     * 商家id为空
     */
    fun reportSentryForRestaurantIdEmptyError(
        wechatId: Int,
        shippingType: Int
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RestaurantIdEmpty")
            message {
                message("商家id为空")
            }
            // Unlike the other reports, these values are put into the map as Int, not converted to
            // strings.
            eventExtra(
                mapOf(
                    "wechatId" to wechatId,
                    "shippingType" to shippingType
                )
            )
        }
    }

    /**
     * 菜品分类为空
     */
    fun reportSentryForCategoriesEmpty(
        restaurantId: String?,
        shippingType: Int,
        sn: String?
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("GoodCategoriesEmpty")
            message {
                message("菜品分类为空")
            }
            // restaurantId is sent both as a tag and as an extra.
            eventTags(
                mapOf(
                    "restaurantId" to (restaurantId ?: "")
                )
            )
            eventExtra(
                mapOf(
                    "restaurantId" to (restaurantId ?: ""),
                    "shippingType" to "$shippingType",
                    "sn" to (sn ?: "")
                )
            )
        }
    }

    /**
     * 当用户已经登陆情况下获取不到权益 cartId 则主动上报
     */
    fun reportSentryRestaurantCartIdEmpty(
        restaurantId: String?,
        shippingType: Int,
        sn: String?,
        response: ChRestaurantDetailDiscountBean?,
        source: String
    ){
        // Only shipping types 0, 1, 2, 12 and 13 can trigger this report; any other value never
        // reports.
        val needReport = (shippingType == 0
                || shippingType == 1
                || shippingType == 2
                || shippingType == 12
                || shippingType == 13)
        // All three conditions must hold. A null response counts as a missing cartId because the
        // safe call yields null. For example, a logged-in user with shippingType 12 and a null
        // response is reported.
        if (UserInfoHolder.getmInstance().isLogin() && response?.cartId.isNullOrEmptyOrBlank() && needReport) {
            // The response is serialized only after the checks pass, so nothing is serialized when
            // no report is sent.
            val jsonStr = JsonParseUtils.parseObjectToJson(response)
            SentryMetricsV2.captureEvent {
                module("RestaurantDetail")
                eventKey("CartIdEmpty")
                message {
                    // source is placed in front of the fixed message text so that events from
                    // different callers can be told apart.
                    message("$source" + "优惠小接口cartId返回为空")
                }
                eventTags(
                    mapOf(
                        "restaurantId" to (restaurantId ?: "")
                    )
                )
                eventExtra(
                    mapOf(
                        "restaurantId" to (restaurantId ?: ""),
                        "shippingType" to "$shippingType",
                        "sn" to (sn ?: ""),
                        "response" to jsonStr
                    )
                )
            }
        }
    }

    /**
     * 无法查询出该商家
     */
    fun reportSentryRestaurantFindNothing(
        restaurantId: String?
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RestaurantRemovedSeller")
            message {
                message("无法查询到该商家")
            }
            eventTags(
                mapOf(
                    "restaurantId" to (restaurantId ?: "")
                )
            )
            eventExtra(
                mapOf(
                    "restaurantId" to (restaurantId ?: ""),
                    "wechatId" to ApplicationMemory.getInstance().getCountryAndWeChatId()
                )
            )
        }
    }

    /**
     * 商详请求失败上报
     */
    fun reportSentryRestaurantDetailError(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?,
        reason: String?,
        code: Int?
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RequestRestaurantFailure")
            message {
                // Uses the same message text as reportSentryRestaurantFindNothing but a different
                // event key. Reason and code go into tags as well as extras, and a null
                // shippingType or code becomes "null".
                message("无法查询到该商家")
            }
            eventTags(
                mapOf(
                    "restaurantId" to (restaurantId ?: ""),
                    "reason" to (reason ?: ""),
                    "code" to "$code"
                )
            )
            eventExtra(
                mapOf(
                    "restaurantId" to (restaurantId ?: ""),
                    "shippingType" to "$shippingType",
                    "sn" to (sn ?: ""),
                    "reason" to (reason ?: ""),
                    "code" to "$code",
                    "wechatId" to ApplicationMemory.getInstance().getCountryAndWeChatId()
                )
            )
        }
    }

    /**
     * Paired with reportSentryRestaurantCaptchaSuccess. Both send the id under the key "restId"
     * instead of "restaurantId".
     */
    fun reportSentryRestaurantCaptchaWar(
        restaurantId: String?
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RestDetail2110Error")
            message {
                message("商详加载失败需要图形验证码")
            }
            eventExtra(
                mapOf(
                    "restId" to (restaurantId ?: "")
                )
            )
        }
    }

    fun reportSentryRestaurantCaptchaSuccess(
        restaurantId: String?
    ){
        SentryMetricsV2.captureEvent {
            module("RestaurantDetail")
            eventKey("RestDetail2110CheckSuccess")
            message {
                message("商详图形验证码验证后续接成功")
            }
            eventExtra(
                mapOf(
                    "restId" to (restaurantId ?: "")
                )
            )
        }
    }

    /**
     * The index is sent as a string under typeName, so index 2 sends BusinessTabbarClick with
     * {"typeName": "2"}.
     */
    fun indicatorClickGio(index: Int) {
        val mapDetail = hashMapOf<String, String>()
        mapDetail["typeName"] = index.toString()
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create("BusinessTabbarClick" , mapDetail))
    }


}
