/*
 * Serves SelectCouponList by parsing an orderRequest JSON string into an OrderRequestEntity and
 * launching OrderSelectCouponV3Activity for a result. It then reports the outcome to the web
 * caller as an action plus coupon data. executeInner saves the callback and its handle into fields
 * that onActivityResult later reads, so the result goes to the latest call only. Unlike
 * OrderSelectCouponListPlugin, unusable input is answered at once with an empty success result,
 * and a chosen coupon comes back as a JSON string together with a package id.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.order_coupon_list

import android.app.Activity
import android.content.Intent
import android.os.Build
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3Activity
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.hybrid.annotation.Plugin
import com.google.gson.Gson
import org.jetbrains.anko.internals.AnkoInternals

/*** <pre>
 *      desc   : 确认订单页优惠券订单列表储
 * </pre>
 */
@Plugin(methods = ["SelectCouponList"])
class SelectCouponListPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * Holds the parameter keys read from the call, the keys and action values of the returned map,
     * and the request code 22 that onActivityResult checks.
     */
    private companion object {
        @Deprecated("")
        const val KEY_SELECTED_COUPON_ID = "selectedCouponId"
        @Deprecated("")
        const val KEY_SELECTED_COUPON_TYPE = "selectedCouponType"
        @Deprecated("")
        const val KEY_PARAM_MOVE_TO_SELECTED_COUPON = "moveToSelectedCoupon"
        @Deprecated("")
        const val KEY_ORDER_REQUEST = "orderRequest"
        @Deprecated("")
        const val KEY_COUPON = "coupon"
        @Deprecated("")
        const val KEY_COUPON_PACKAGE_ID = "couponPackageId"
        @Deprecated("")
        const val KEY_ACTION = "action"
        @Deprecated("")
        const val ACTION_SELECTED = "selected"
        @Deprecated("")
        const val ACTION_UPDATED = "updated"
        @Deprecated("")
        const val ACTION_IGNORE = "ignore"

        @Deprecated("")
        const val REQUEST_CODE_SELECT_COUPON_LIST = 22
    }

    /**
     * Set in executeInner and read in onActivityResult. A second call before the result arrives
     * replaces them.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback
        // apply returns the activity itself, so the outer elvis runs only when there is no
        // activity or it is finishing. Both cases get an empty success result.
        activity?.takeIf { !it.isFinishing }?.apply {
            // 解析数据
            val orderRequestString = params?.get(KEY_ORDER_REQUEST) as? String
            // A missing, blank or unparseable orderRequest gives null here, because runCatching
            // absorbs parse exceptions. The inner elvis then answers with an empty success result
            // instead of launching.
            runCatching {
                orderRequestString?.takeIf { it.isNotBlank() }?.let {
                    JsonParseUtils.parseObjectJson(it, OrderRequestEntity::class.java)
                }
            }.getOrNull()?.let {
                // 获取可选优惠券ID
                val selectedCouponId = params?.get(KEY_SELECTED_COUPON_ID) as? String
                // 获取可选优惠券类型
                val selectedCouponType = params?.get(KEY_SELECTED_COUPON_TYPE) as? String
                // 获取移动功能
                val moveToSelectedCoupon =
                    params?.get(KEY_PARAM_MOVE_TO_SELECTED_COUPON) as? Boolean ?: true

                // Explicit id and type parameters win. When they are absent, the values carried in
                // the parsed request are used; for example, with no selectedCouponId parameter,
                // it.selected_coupon_id is sent.
                AnkoInternals.internalStartActivityForResult(
                    this, OrderSelectCouponV3Activity::class.java, REQUEST_CODE_SELECT_COUPON_LIST,
                    arrayOf(
                        "KEY_SELECT_COUPON" to it,
                        "key_coupon_id" to (selectedCouponId
                            ?: it.selected_coupon_id),
                        "key_coupon_type_name" to (selectedCouponType
                            ?: it.selected_coupon_type),
                        "key_move_to_selected_coupon" to moveToSelectedCoupon
                    )
                )
            } ?: callback?.callback(handleCallback, HBResultEntity.success())
        } ?: callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * 回调结果如{"action":"selected","couponPackageId":"...","coupon":"{...}"}
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored and get no callback.
        if (requestCode == REQUEST_CODE_SELECT_COUPON_LIST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // API 33 and above use the class-typed overload, and older versions use the
                    // untyped generic one. A null data intent yields a null coupon either way.
                    val coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getParcelableExtra(
                            "KEY_SELECT_COUPONS_SELECTED",
                            Coupon::class.java
                        )
                    } else {
                        data?.getParcelableExtra<Coupon>(
                            "KEY_SELECT_COUPONS_SELECTED"
                        )
                    }
                    // The coupon is serialized with Gson into a JSON string under "coupon", and
                    // the package id is read from the same intent and may be null. Without a
                    // coupon, an empty success result is sent instead.
                    coupon?.let {
                        callback?.callback(
                            handleCallback, HBResultEntity.success(
                                mapOf(
                                    KEY_ACTION to ACTION_SELECTED,
                                    KEY_COUPON to Gson().toJson(coupon),
                                    KEY_COUPON_PACKAGE_ID to data?.getStringExtra(
                                        "KEY_SELECT_COUPON_PACKAGE_ID"
                                    )
                                )
                            )
                        )
                        return
                    } ?: callback?.callback(handleCallback, HBResultEntity.success())
                }
                // 不使用优惠券
                1386 -> {
                    // The ignore action still carries the package id, which is null when no intent
                    // came back.
                    callback?.callback(
                        handleCallback, HBResultEntity.success(mapOf(KEY_ACTION to ACTION_IGNORE, KEY_COUPON_PACKAGE_ID to data?.getStringExtra("KEY_SELECT_COUPON_PACKAGE_ID")))
                    )
                    return
                }
                // 优惠券已更新
                1385 -> {
                    // Only the action is sent, with no coupon or package id.
                    callback?.callback(
                        handleCallback, HBResultEntity.success(mapOf(KEY_ACTION to ACTION_UPDATED))
                    )
                    return
                }
                else -> {
                    // A cancel and any other result code get an empty success result, so every
                    // result with this request code gets a reply.
                    callback?.callback(handleCallback, HBResultEntity.success())
                    return
                }
            }
        }
    }
}
