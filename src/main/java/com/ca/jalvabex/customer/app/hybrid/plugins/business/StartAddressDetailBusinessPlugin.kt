/*
 * Opens the address create or edit screen for a hybrid caller and returns that screen's result.
 * executeInner reads the params and parses the address JSON into a UserAddressModel. It launches
 * an edit intent when that parse yields an address and a create intent otherwise, going through
 * the fragment when one is present and through the activity if not. callback and handleCallback
 * are stored on the plugin, so onActivityResult answers whichever call ran last. It matches
 * request code 1001 and sends requestCode, resultCode and the result extras as JSON.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.common.ktx.toJson

import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 编辑地址。参数：
 * 1. address: 原始地址数据。若地址为null，则发起新增流程。
 *
 * 2. restaurantId: 餐厅ID。
 * 3. shippingType: 配送方式，缺省为1。
 * 4. batchCode/bulkSn: 透传给地址页面。
 */
@Plugin(methods = ["startAddressDetail"])
class StartAddressDetailBusinessPlugin : HBAsyncPluginImpl(), OnActivityResultListener {
    /**
     * Written on each executeInner call and read only in onActivityResult; a second call made
     * before the address screen returns replaces the handler that will receive the result.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * 回调数据结构：
     *
     * 1. requestCode: 请求码，取值为REQUEST_CODE_ADDRESS_CREATE=1001
     * 2. resultCode: 结果码
     * 3. data: 结果数据，由返回Intent的extras转换成的JSONString
     * */

    @Suppress("DEPRECATION")
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback

        val address = params?.get(KEY_ADDRESS)?.let { it as? String }

        val restaurantId = params?.get(KEY_RESTAURANT_ID)?.let { it as? String }

        // Only a value that is already an Int is used; a number delivered as a Double, e.g. 2.0,
        // or as a Long fails the cast, and shippingType falls back to 1.
        val shippingType = params?.get(KEY_SHIPPING_TYPE)?.let { it as? Int } ?: 1

        val batchCode = params?.get(KEY_BATCH_CODE)?.let { it as? String }

        val bulkSn = params?.get(KEY_BULK_SN)?.let { it as? String }

        // A missing pageSource becomes an empty string, so both launchers always receive a
        // non-null value.
        val pageSource = params?.get(KEY_PAGE_SOURCE)?.let { it as? String } ?: ""

        // When address is absent or the parser returns null, parsedAddress is null and the
        // launchers choose the create flow.
        val parsedAddress = JsonParseUtils.parseObjectJson(address, UserAddressModel::class.java)

        // Launching through the fragment, when one exists, delivers the result to that fragment;
        // the return keeps the activity launch from running as well.
        fragment?.let {
            startAddressDetailFromFragment(
                it,
                restaurantId,
                shippingType,
                batchCode,
                bulkSn,
                pageSource,
                parsedAddress
            )
            return
        }

        startAddressDetailFromActivity(
            activity,
            restaurantId,
            shippingType,
            batchCode,
            bulkSn,
            pageSource,
            parsedAddress
        )
    }

    private fun startAddressDetailFromFragment(
        fragment: Fragment,
        restaurantId: String?,
        shippingType: Int,
        batchCode: String?,
        bulkSn: String?,
        pageSource: String,
        address: UserAddressModel?
    ) {
        // intent stays null here only when address is null, and the create branch below then fills
        // it.
        var intent: Intent? = null

        // 修改地址
        address?.let {
            val activityIntent = AddressCreateActivity.getModifyAddressActivityIntent(
                fragment.requireContext(),
                it,
                {
                    // The edit and create intents get the same four values; shippingType is sent
                    // as text, so 1 becomes "1".
                    this.restaurantId = restaurantId
                    this.shippingType = shippingType.toString()
                    this.batchCode = batchCode
                    this.bulkSn = bulkSn
                },
                pageSource
            )

            intent = activityIntent
        }

        // 新增地址
        if (intent == null) {
            intent = AddressCreateActivity.getCreateAddressActivityIntent(
                fragment.requireContext(),
                {
                    this.restaurantId = restaurantId
                    this.shippingType = shippingType.toString()
                    this.batchCode = batchCode
                    this.bulkSn = bulkSn
                },
                pageSource
            )
        }

        fragment.startActivityForResult(intent!!, REQUEST_CODE_ADDRESS_CREATE)
    }

    /**
     * Mirrors the fragment path but uses the activity as both context and launcher; shippingType
     * is nullable here, though executeInner always passes an Int.
     */
    private fun startAddressDetailFromActivity(
        activity: FragmentActivity,
        restaurantId: String?,
        shippingType: Int?,
        batchCode: String?,
        bulkSn: String?,
        pageSource: String,
        address: UserAddressModel?
    ) {
        var intent: Intent? = null

        // 修改地址
        address?.let {
            val activityIntent = AddressCreateActivity.getModifyAddressActivityIntent(
                activity,
                it,
                {
                    this.restaurantId = restaurantId
                    this.shippingType = shippingType.toString()
                    this.batchCode = batchCode
                    this.bulkSn = bulkSn
                },
                pageSource
            )

            intent = activityIntent
        }

        // 新增地址
        if (intent == null) {
            intent = AddressCreateActivity.getCreateAddressActivityIntent(
                activity,
                {
                    this.restaurantId = restaurantId
                    this.shippingType = shippingType.toString()
                    this.batchCode = batchCode
                    this.bulkSn = bulkSn
                },
                pageSource
            )
        }

        activity.startActivityForResult(intent!!, REQUEST_CODE_ADDRESS_CREATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FtLogger.v(
            "onActivityResult",
            "requestCode: $requestCode, resultCode: $resultCode, data: ${data?.extras.toString()}"
        )

        // Any other request code is ignored, so no callback fires for it.
        when (requestCode) {
            REQUEST_CODE_ADDRESS_CREATE -> {
                // The result is reported as success whatever the resultCode is, so a cancelled
                // screen also reaches the caller as a success carrying its resultCode.
                callback?.callback(
                    handleCallback,
                    HBResultEntity.success(
                        mapOf(
                            "requestCode" to requestCode.toString(),
                            "resultCode" to resultCode.toString(),
                            "data" to data?.let {
                                // Each extra keeps its value when it is a String, Int, Boolean,
                                // Long, Float or Double. Anything else, such as a model object, is
                                // first turned into a JSON string, so it arrives as a string
                                // nested inside the data JSON.
                                val map = it.extras?.keySet()
                                    ?.associate { key ->
                                        val value = it.extras?.get(key)
                                        val finalValue =
                                            if (value is String || value is Int || value is Boolean || value is Long || value is Float || value is Double) {
                                                value
                                            } else {
                                                JsonParseUtils.parseObjectToJson(value)
                                            }
                                        key to finalValue
                                    }

                                map
                            }.toJson()
                        )
                    )
                )
            }
        }
    }

    /**
     * The keys match the param names read in executeInner, and the request code links each launch
     * to the matching branch in onActivityResult.
     */
    private companion object {
        @Deprecated("REQUEST_CODE_ADDRESS_CREATE")
        const val REQUEST_CODE_ADDRESS_CREATE = 1001

        @Deprecated("KEY_ADDRESS")
        const val KEY_ADDRESS = "address"

        @Deprecated("KEY_RESTAURANT_ID")
        const val KEY_RESTAURANT_ID = "restaurantId"

        @Deprecated("KEY_SHIPPING_TYPE")
        const val KEY_SHIPPING_TYPE = "shippingType"

        @Deprecated("KEY_BATCH_CODE")
        const val KEY_BATCH_CODE = "batchCode"

        @Deprecated("KEY_BULK_SN")
        const val KEY_BULK_SN = "bulkSn"

        @Deprecated("KEY_PAGE_SOURCE")
        const val KEY_PAGE_SOURCE = "pageSource"
    }
}
