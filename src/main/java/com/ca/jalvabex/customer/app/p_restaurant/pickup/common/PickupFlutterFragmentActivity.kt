/*
 * Hosts a Flutter screen and forwards native auto-refresh callbacks into it. onCreate binds the
 * falling pop-up view through a route context and creates an AutoRefreshDelegate,
 * configureFlutterEngine builds the FlutterUniEvent channel on the engine's binary messenger, and
 * each onRefresh from the delegate's listener emits a refresh action over that channel. Because
 * the channel exists only once the engine is configured, refreshes that arrive before then or
 * after onDestroy are dropped.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

import android.os.Bundle
import android.text.TextUtils
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.FlutterUniEvent
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiResponse
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

class PickupFlutterFragmentActivity : FlutterFragmentActivity() {
    companion object {
        private const val PICKUP_MAP_ACTION = "action"
        private const val PICKUP_MAP_HOME_NATIVE_EVENT = "pickupMapRefreshEvent"

        private const val PICKUP_MAP_REFRESH = "refresh"
    }

    /**
     * Null until configureFlutterEngine runs and again after onDestroy; every use goes through a
     * safe call.
     */
    private var flutterUniEvent: FlutterUniEvent? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routeContext =
            FragmentActivityRouteContext(this, null)
        FallingPopViewHelper.bindFallingPopUpView(
            routeContext,
            { false },
            { FallingPopViewPageSource.FALLING_PAGE_SELF_LIST.type },
            { s ->
                if (!TextUtils.isEmpty(s)) {
                    LinkSkipActivityManager.skipActivity(this, s, "1")
                }
            },
            { true },
            { false })
        // The listener built here calls sendRefreshEvent, so refresh callbacks depend on
        // flutterUniEvent having been set by configureFlutterEngine.
        mAutoRefreshDelegate = AutoRefreshDelegate.create(
            this,
            createAutoRefreshConfig(),
            createAutoRefreshListener()
        )
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterUniEvent = FlutterUniEvent(flutterEngine.dartExecutor.binaryMessenger)
    }

    private fun sendRefreshEvent() {
        // The payload is a one-entry map whose action key maps to the refresh value.
        val hashMap = mutableMapOf("action" to PICKUP_MAP_REFRESH)
        // The completion callback is empty, so the outcome of the emit is not acted on.
        flutterUniEvent?.emit(
            PICKUP_MAP_HOME_NATIVE_EVENT,
            UniApiResponse(0L, "success", hashMap)
        ) {
        }
    }


    private var mAutoRefreshDelegate: AutoRefreshDelegate? = null
    override fun onDestroy() {
        super.onDestroy()
        // Both references are cleared after the delegate is destroyed, so any late refresh becomes
        // a no-op through the safe calls.
        mAutoRefreshDelegate?.onDestroy()
        mAutoRefreshDelegate = null
        flutterUniEvent = null
    }

    private fun createAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig(
            "REST_AUTO_REFRESH",
            true,
            ApplicationMemory.getInstance().refreshTime,
            null,
            true,
            false
        )
    }

    private fun createAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            /**
             * eventKey and data are ignored, so every callback sends the same refresh payload.
             */
            override fun onRefresh(eventKey: String, data: Bundle?) {
                sendRefreshEvent()
            }
        }
    }

}
