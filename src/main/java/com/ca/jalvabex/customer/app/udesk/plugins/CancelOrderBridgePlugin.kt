/*
 * Handles a bridge request that opens an order's detail page. It needs an order number from the
 * request parameters, and it reads an optional business type and trace id. The button click is
 * first reported through a use case, and the detail page opens only when that report succeeds. The
 * use case exists only between the lifecycle callbacks onCreate and onDestroy.
 */
package com.ca.jalvabex.customer.app.udesk.plugins

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.udesk.core.BridgeRequest
import ca.jalvabex.android.udesk.core.BridgeResult
import ca.jalvabex.android.udesk.core.LifecycleListener
import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.exceptions.UDeskBusinessException
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepositoryImpl
import com.ca.jalvabex.domain.message.ReportUDeskButtonClickParam
import com.ca.jalvabex.domain.message.ReportUDeskButtonClickUseCase
import com.ca.jalvabex.model.order.common.OrderBusinessType

/**
 * 开启退单页面
 */
class CancelOrderBridgePlugin : BusinessBridgePlugin(), LifecycleListener {

    private val repository = MessageServiceApiRepositoryImpl()

    /**
     * Stays null until onCreate runs, and in that state reportUDeskButtonClick does nothing.
     */
    private var mReportButtonClickUseCase: ReportUDeskButtonClickUseCase? = null

    override fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)

        // The use case is built with the hosting activity and disposed in onDestroy, so its
        // lifetime follows that activity.
        mReportButtonClickUseCase = ReportUDeskButtonClickUseCase(activity, repository)
    }

    override fun onDestroy() {
        super.onDestroy()
        mReportButtonClickUseCase?.dispose();
    }

    override fun onProcessing(
        activity: UDeskSessionActivity, engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val orderSn = getOrderSn(request)
        // A missing or blank order number fails the request before anything is reported.
        if (orderSn.isNullOrEmptyOrBlank()) {
            callback(Result.failure(UDeskBusinessException.get("order_sn is null")))
            return;
        }
        val businessType = getBusinessType(request)
        // The detail page is opened only from the report's success handler, so a failed report
        // means no navigation.
        reportUDeskButtonClick(orderSn!!) {
            startOrderDetailActivity(activity, orderSn, businessType, getRTraceId(request))
        }
        // Success is returned right away, without waiting for the report or the navigation. It is
        // returned even when the use case is null and nothing happens.
        callback(Result.success(BridgeResult.success()))
    }

    /**
     *  上报UDESK 按钮点击
     */
    private fun reportUDeskButtonClick(orderSn: String, success: () -> Unit) {
        mReportButtonClickUseCase?.let { useCase ->
            val option = UseCaseExecuteOption<ReportUDeskButtonClickParam, Any, ca.jalvabex.lib_net.base.ExtraData>()
            option.request = ReportUDeskButtonClickParam(orderSn, UDESK_BUTTON_CANCEL_ORDER)
            option.onSuccess = {
                success()
            }
            useCase.ktxExecute2Inner(option)
        }
    }


    private fun startOrderDetailActivity(
        activity: UDeskSessionActivity, orderSn: String, businessType: Int, rTraceId: String?
    ) {
        // The report's success handler may run after the user has left. In that case the launch is
        // skipped instead of starting an activity from one that is closing.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        OrderDetailActivity.startSingleTaskOrderDetailActivity(activity, orderSn, businessType, rTraceId)
    }

    private fun getOrderSn(request: BridgeRequest): String? = getParamByKey(request, ORDER_SN)

    private fun getRTraceId(request: BridgeRequest): String? = getParamByKey(request, R_TRACE_ID)

    /**
     * A missing or non-numeric value falls back to the WM business type. For example, "2" gives 2,
     * while "abc" or no key gives OrderBusinessType.WM_BUSINESS_TYPE.type.
     */
    private fun getBusinessType(request: BridgeRequest): Int {
        return getParamByKey(request, BUSINESS_TYPE)?.toIntOrNull()
            ?: OrderBusinessType.WM_BUSINESS_TYPE.type
    }

    private companion object {
        /**
         * 取消订单UDESK按钮点击Code
         */
        const val UDESK_BUTTON_CANCEL_ORDER = "CANCEL_ORDER"

        /**
         * These are the parameter keys read from the bridge request by getParamByKey.
         */
        const val ORDER_SN = "orderSn"
        const val R_TRACE_ID = "rTraceId"
        const val BUSINESS_TYPE = "businessType"
    }

}
