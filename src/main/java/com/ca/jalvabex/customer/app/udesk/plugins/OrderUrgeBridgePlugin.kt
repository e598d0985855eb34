/*
 * Handles a web bridge request that urges an order. It reads orderSn, businessType and rTraceId
 * from the request params and fails the callback at once when orderSn is missing. Otherwise it
 * starts the urge use case and reports success to the callback right after starting it, without
 * waiting for the urge result. When the urge succeeds, any alert text is shown as a toast and the
 * order detail screen is opened. The use case is built in onCreate and destroyed in onDestroy, so
 * urges are only sent between those two calls.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.LifecycleListener
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.UrgeOrderV2UseCase
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.detail.UrgeOrderBeanResultBean
import jalvabex.common.android.prompt.toast.FTToast

class OrderUrgeBridgePlugin : BusinessBridgePlugin(), LifecycleListener {

    /**
     * Owned by this plugin's lifecycle: built with the host activity in onCreate and released in
     * onDestroy.
     */
    private var mOrderUrgeUseCase: UrgeOrderV2UseCase? = null

    override fun onProcessing(
        activity: UDeskSessionActivity,
        engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val orderSn = getOrderSn(request)
        // Blank strings fail too, so an orderSn of "  " is rejected before any request is made.
        if (orderSn.isNullOrEmptyOrBlank()) {
            callback.invoke(Result.failure(UDeskBusinessException.get("order_sn or params is null")))
            return
        }
        val businessType = getBusinessType(request)
        val rTraceId = getRTraceId(request)
        // The block only runs from onSuccess, so a failed urge shows neither a toast nor the
        // detail screen.
        doStartUrgeOrder(orderSn = orderSn!!) {
            if (it.isNotNullOrEmptyOrBlank()) {
                val context = BaseApplication.getApplication()
                FTToast.showToast(context, it!!)
            }
            startOrderDetail(
                    activity,
                    orderSn,
                    businessType,
                    rTraceId
            )
        }
        // Success here means only that the urge was started; the bridge result does not carry the
        // urge outcome.
        callback.invoke(Result.success(BridgeResult.success()))
    }

    private fun startOrderDetail(
            activity: UDeskSessionActivity,
            orderSn: String,
            businessType: Int,
            rTraceId: String?
    ) {
        // The response can arrive after the session screen has closed, and no activity is started
        // from a finishing or destroyed one.
        if (!activity.isFinishing && !activity.isDestroyed) {
            OrderDetailActivity.startSingleTaskOrderDetailActivity(
                    activity,
                    orderSn,
                    businessType,
                    rTraceId
            )
        }
    }

    override fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)
        mOrderUrgeUseCase = UrgeOrderV2UseCase(activity, OrderApiRepository())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. covers onDestroy running when onCreate never created the use case.
        mOrderUrgeUseCase?.destroy()
    }

    private fun doStartUrgeOrder(orderSn: String, block: (String?) -> Unit) {
        // The success callback holds the block strongly, so it stays reachable until the
        // response arrives.
        // Stays null until onCreate runs; in that case nothing is requested.
        mOrderUrgeUseCase?.let {
            it.ktxExecute2Inner(
                    object :
                            UseCaseExecuteOption<String, UrgeOrderBeanResultBean, ca.jalvabex.lib_net.base.ExtraData>() {
                        init {
                            // The order number is the whole request payload, and only the alert
                            // field of the response data, which may be null, is passed on to
                            // block.
                            this.request = orderSn
                            this.onSuccess = { response ->
                                block.invoke(response?.data?.alert)
                            }
                        }
                    }
            )
        }
    }

    private fun getRTraceId(request: BridgeRequest): String? {
        return request.getParamByKey(R_TRACE_ID)
    }

    private fun getBusinessType(request: BridgeRequest): Int {
        val businessType = request.getParamByKey(BUSINESS_TYPE)
        // A missing or non-numeric value, such as "abc", falls back to the WM business type.
        return businessType?.toIntOrNull()?:OrderBusinessType.WM_BUSINESS_TYPE.type
    }

    private fun getOrderSn(request: BridgeRequest): String? {
        return request.getParamByKey(ORDER_SN)
    }

    companion object {
        private const val ORDER_SN = "orderSn"
        private const val BUSINESS_TYPE = "businessType"
        private const val R_TRACE_ID = "rTraceId"
    }
}
