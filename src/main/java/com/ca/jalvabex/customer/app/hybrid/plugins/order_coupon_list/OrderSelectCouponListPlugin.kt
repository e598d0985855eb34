/*
 * Serves orderSelectCouponList by starting OrderSelectCouponV3Activity for a result, passing an
 * OrderRequestEntity built from the call's string parameters, and later turning that activity's
 * result into a map for the web caller. executeInner stores the callback and its handle in fields
 * that onActivityResult reads back, so executeInner must run first and a result reaches only the
 * most recent call. Every outcome is reported as a success result. A selected coupon, no coupon
 * and a cancel are told apart only by the keys present and the notUse value.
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
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3Activity
import com.ca.jalvabex.model.coupon.Coupon
import com.jalvabex.hybrid.annotation.Plugin
import org.jetbrains.anko.internals.AnkoInternals
import kotlin.text.toIntOrNull

/*** <pre>
 *      desc   : 优惠券选择页面
 * </pre>
 */

@Plugin(methods = ["orderSelectCouponList"])
class OrderSelectCouponListPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * These are the keys of the map returned to the web caller. The request code lets
     * onActivityResult pick out the result of its own launch.
     */
    companion object {
        const val EXTRA_DATA_COUPON_ID = "selectedCouponId"
        const val EXTRA_DATA_COUPON_TYPE = "selectedCouponType"
        const val EXTRA_DATA_NOT_USE = "notUse"

        /**
         * Results carrying any other request code are ignored entirely, with no callback.
         */
        const val REQUEST_CODE_SELECT_COUPON_LIST = 6
    }

    /**
     * Kept from the latest executeInner so onActivityResult can answer. A second call before the
     * result arrives replaces them.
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
        // If there is no activity, or it is finishing, nothing is launched and no callback is made
        // at all.
        activity?.takeIf { !it.isFinishing }?.apply {
            // Missing parameters, or values of the wrong type, fall back to empty strings, and
            // moveToSelectedCoupon falls back to true, so every extra passed on is non-null.
            val couponId = params?.get("selectedCouponId") as? String ?: ""
            val couponTypeName = params?.get("selectedCouponTypeName") as? String ?: ""
            val moveToSelectedCoupon = params?.get("moveToSelectedCoupon") as? Boolean ?: true
            val institutionId = params?.get("institutionId") as? String ?: ""
            //控制可用优惠券的范围,0-->店铺优惠券,1-->团购优惠券
            val addressType = params?.get("addressListType") as? String ?: ""
            //shopCartId
            val cartId = params?.get("cartId") as? String ?: ""
            //控制展示优惠券的类型，10-->自取优惠券，30-->外送优惠券(默认外送优惠券)
            val shippingType = params?.get("shippingType") as? String ?: ""
            // A missing or non-numeric shippingType becomes 30. For example, "10" gives 10, while
            // "abc" or "" gives 30.
            val intShippingType = shippingType.toIntOrNull() ?: 30
            //优惠券锁定号
            val placeOrderSessionId = params?.get("placeOrderSessionId") as? String ?: ""

            val orderRequestEntity =
                OrderRequestEntity.Builder().setInstitutionId(institutionId)
                    .setAddressType(addressType)
                    .setShopCartInfo(cartId)
                    .setShippingType(intShippingType)
                    .setPlaceOrderSessionId(placeOrderSessionId)
                    .build()
            // Anko turns each pair into an intent extra and starts the activity from this activity
            // with request code 6.
            AnkoInternals.internalStartActivityForResult(
                this, OrderSelectCouponV3Activity::class.java, REQUEST_CODE_SELECT_COUPON_LIST,
                arrayOf(
                    "KEY_SELECT_COUPON" to orderRequestEntity,
                    "key_coupon_id" to couponId,
                    "key_coupon_type_name" to couponTypeName,
                    "key_move_to_selected_coupon" to moveToSelectedCoupon
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SELECT_COUPON_LIST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let { intent ->
                        val coupon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "KEY_SELECT_COUPONS_SELECTED", Coupon::class.java
                            )
                        } else {
                            intent.getParcelableExtra<Coupon>(
                                "KEY_SELECT_COUPONS_SELECTED"
                            )
                        }
                        // A parsed coupon yields its id and typeName with notUse "0". Without one,
                        // the map carries only notUse "0". Each branch returns early, so the empty
                        // success at the end does not also fire.
                        coupon?.let {
                            callback?.callback(
                                handleCallback, HBResultEntity.success(
                                    mapOf(
                                        EXTRA_DATA_COUPON_ID to coupon.id,
                                        EXTRA_DATA_COUPON_TYPE to coupon.typeName,
                                        EXTRA_DATA_NOT_USE to "0"
                                    )
                                )
                            )
                            return
                        } ?: callback?.let {
                            it.callback(
                                handleCallback,
                                HBResultEntity.success(mapOf(EXTRA_DATA_NOT_USE to "0"))
                            )
                            return
                        }
                    }
                }
                // 不使用优惠券
                1386 -> {
                    // Unlike the RESULT_OK case, the id and type keys are present but empty, and
                    // notUse is "1".
                    callback?.callback(
                        handleCallback, HBResultEntity.success(
                            mapOf(
                                EXTRA_DATA_COUPON_ID to "",
                                EXTRA_DATA_COUPON_TYPE to "",
                                EXTRA_DATA_NOT_USE to "1"
                            )
                        )
                    )
                    return
                }
            }
            // Reached for RESULT_OK with null data, for a cancel, and for any other result code.
            // Each of these gets an empty success result.
            callback?.callback(handleCallback, HBResultEntity.success())
        }
    }
}
