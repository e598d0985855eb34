/*
 * Handles the hybrid "startMainPage" call by opening the main screen in a mode chosen from the
 * "type" parameter. Two type strings pick a fixed screen and one picks a pickup address from
 * coordinates. Any other value, a missing type included, falls to the address-update case, which
 * reads a JSON "address" parameter. Each case builds a MainIntentBean and passes it to
 * MainActivityV2.startMainActivity with the plugin's activity. Missing or unparseable input ends
 * the call through HybridCatchExceptionHandler with a parameter-empty error, and only a call that
 * gets past its checks reports success.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import androidx.core.os.bundleOf

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 打开主页
 */
@Plugin(methods = ["startMainPage"])
class StartMainActivityBusinessPlugin : HBAsyncPluginImpl() {

    /**
     * Gets its result by branching on the "type" value. Each error branch returns early, so the
     * success callback at the end is never sent after an error has been reported for the same
     * handleCallback.
     */
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        //打开类型 优先判断
        val type = params?.get("type")?.toString()
        // A null type, from an absent key or an absent params map, matches no string case and goes
        // to the else branch.
        when (type) {
            "wm_home_tab" -> {
                // Wraps the bean in a bundle under KEY_MAIN_INTENT_DATA, asking the main screen to
                // select tab position 0.
                MainActivityV2.startMainActivity(activity, bundleOf("KEY_MAIN_INTENT_DATA" to MainIntentBean.tabBarSelectedPosition(0)))
            }
            "wm_order_list" -> {
                // Uses the same bundle key as the tab case, carrying a bean that switches the main
                // screen to the history order list.
                MainActivityV2.startMainActivity(activity, bundleOf("KEY_MAIN_INTENT_DATA" to MainIntentBean.changeToHistoryOrderList()))
            }
            "PICKUP_CHANGE_ADDRESS" -> {
                val lat = params?.get("lat")?.toString()
                val lng = params?.get("lng")?.toString()
                // Only the text is checked here, so a non-blank but non-numeric value such as
                // "abc" passes.
                if (lat.isNullOrEmptyOrBlank() || lng.isNullOrEmptyOrBlank()) {
                    HybridCatchExceptionHandler.handleException(
                        error,
                        handleCallback,
                        HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
                    )
                    // Returning here skips the success callback at the end of the method.
                    return
                }

                // Each coordinate that passed the blank check but is not a number becomes 0.0; for
                // example, lat "43.6" and lng "x" give 43.6 and 0.0.
                val startBean = MainIntentBean.pickUpChangeShippingAddress(UserAddressModel().apply {
                    latitude = lat?.toDoubleOrNull() ?: 0.0
                    longitude = lng?.toDoubleOrNull() ?: 0.0
                })
                // Passes the bean itself rather than a bundle keyed by KEY_MAIN_INTENT_DATA.
                MainActivityV2.startMainActivity(activity, startBean)
            }
            else -> {
                //更新配送地址
                val address = params?.get("address")?.toString()
                if (address.isNullOrEmptyOrBlank()) {
                    HybridCatchExceptionHandler.handleException(
                        error,
                        handleCallback,
                        HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
                    )
                    return
                }

                // The address string is parsed as a JSON object into a UserAddressModel.
                val model = JsonParseUtils.parseObjectJson(address, UserAddressModel::class.java)
                // A parse that yields null is reported with the same parameter-empty error as a
                // blank address.
                if (model == null) {
                    HybridCatchExceptionHandler.handleException(
                        error,
                        handleCallback,
                        HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
                    )
                    return
                }

                val startBean = MainIntentBean.changeShippingAddress(model)
                MainActivityV2.startMainActivity(activity, startBean)
            }
        }

        // Sent right after startMainActivity returns, so success reflects the start request, not a
        // screen that has finished opening.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
