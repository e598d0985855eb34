/*
 * Handles the udesk bridge request that starts a refund for an order. onCreate must run before any
 * request, because it registers the reason-dialog listener and creates the three use cases that
 * onDestroy later releases. A request goes from onProcessing to applyAfterSalesWithShippingType,
 * which for pickup orders checks the order status and may ask the user to confirm completion
 * first. After that, queryAfterSalesOrder fetches the refund reasons and shows the reason dialog.
 * The user's choice comes back through the listener to onAfterSalesReasonSelected, which opens the
 * submit screen.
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

import com.ca.jalvabex.android.orders.detail.views.dialogs.PickupAfterSalesDialog
import com.ca.jalvabex.customer.app.aftersales.view.AfterSalesSubmitActivity
import com.ca.jalvabex.customer.app.p_order.services.view.widget.OrderAfterSalesReasonDialog
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.GetOrderRefundReasonListUseCase
import com.ca.jalvabex.domain.orders.OrderReceivedUseCase
import com.ca.jalvabex.domain.orders.PickupReceivedRequest
import com.ca.jalvabex.domain.orders.QueryOrderStatusParams
import com.ca.jalvabex.domain.orders.QueryOrderStatusUseCase
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.OrderStatusBean


/**
 * 发起退款
 * */
class ApplyAfterSalesBridgePlugin : BusinessBridgePlugin(), LifecycleListener {
    /**
     * One repository instance is shared by all three use cases built in onCreate.
     */
    private val mOrderApiRepository = OrderApiRepository()
    /**
     * These are nullable because they can only be built once an activity exists. Every call
     * through them uses ?., so before onCreate those calls are skipped.
     */
    private var mGetRefundReasonUseCase: GetOrderRefundReasonListUseCase? = null
    private var mPickupReceivedUseCase: OrderReceivedUseCase? = null
    private var mQueryOrderStatusUseCase: QueryOrderStatusUseCase? = null

    /**
     * The listener is registered on this activity's fragment manager, so a reason picked in the
     * dialog shown by displayAfterSalesOrderDialog reaches onAfterSalesReasonSelected.
     */
    override fun onCreate(activity: AppCompatActivity, onSaveInstanceState: Bundle?) {
        super.onCreate(activity, onSaveInstanceState)
        // 设置退款原因选择监听
        OrderAfterSalesReasonDialog.setSelectionListener(
            activity.supportFragmentManager,
            activity,
            object : OrderAfterSalesReasonDialog.SelectionListener {
                override fun onSelected(reason: AfterSalesReasonEntity, orderSn: String?, shippingType: String?) {
                    onAfterSalesReasonSelected(activity, reason, orderSn, shippingType)
                }
            }
        )
        mGetRefundReasonUseCase = GetOrderRefundReasonListUseCase(activity, mOrderApiRepository)
        mPickupReceivedUseCase = OrderReceivedUseCase(activity, mOrderApiRepository)
        mQueryOrderStatusUseCase = QueryOrderStatusUseCase(activity, mOrderApiRepository)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases each use case that was created in onCreate.
        mGetRefundReasonUseCase?.destroy()
        mPickupReceivedUseCase?.destroy()
        mQueryOrderStatusUseCase?.destroy()
    }

    override fun onProcessing(
        activity: UDeskSessionActivity,
        engine: WebView,
        request: BridgeRequest,
        callback: (Result<BridgeResult>) -> Unit
    ) {
        val orderSn = getOrderSn(request)
        // A missing or blank order number fails the bridge call at once, and no network work
        // starts.
        if (orderSn.isNullOrEmptyOrBlank()) {
            callback(Result.failure(UDeskBusinessException["order_sn or params is null"]))
            return
        }
        val shippingType = getShippingType(request)
        val businessType = getBusinessType(request)
        // orderSn is non-blank here, so the !! cannot throw. The reason list is fetched only after
        // the shipping check lets the flow continue.
        applyAfterSalesWithShippingType(activity, orderSn!!, shippingType) {

            queryAfterSalesOrder(orderSn, businessType.toString()) { data ->
                displayAfterSalesOrderDialog(activity, data, orderSn, shippingType.orEmpty())
            }
        }

        // Success is reported as soon as the flow has been started, whatever the later status
        // query, confirmation or reason fetch return.
        callback(Result.success(BridgeResult.success()))
    }

    /**
     * 退款校验
     * @param orderSn 订单号
     * @param shippingType 配送方式
     * @param result 校验通过后执行
     */
    private fun applyAfterSalesWithShippingType(
        activity: UDeskSessionActivity,
        orderSn: String,
        shippingType: String?,
        result: () -> Unit
    ) {
        // Only shipping type "0" takes the pickup branch; null or any other value, such as "1",
        // calls result straight away.
        if (isPickupShippingType(shippingType)) {
            pickupReceivedAndAfterSales(orderSn) { complete ->
                if (complete) {
                    result() // 订单已完成，退款可执行
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    // For a pickup order that is still open, the user must confirm completion, and
                    // confirming marks the order received before the reasons are loaded. If the
                    // activity is finishing or destroyed, nothing is shown and the flow ends here.
                    showAfterSalesOrderConfirmDialog(activity) {
                        // result runs only from the receive call's onSuccess.
                        pickupAutoReceived(orderSn) {
                            result()
                        }
                    }
                }
            }
        } else {
            result()
        }
    }

    private fun onAfterSalesReasonSelected(
        activity: AppCompatActivity,
        reasonData: AfterSalesReasonEntity,
        orderSn: String?,
        shippingType: String?
    ) {
        // A null or blank order number from the dialog is ignored, and no screen opens.
        if (orderSn.isNullOrBlank()) {
            return
        }
        // The third argument is passed as null. refundType is turned into text, so a refund type
        // of 2 is sent as "2" and a null type as null.
        AfterSalesSubmitActivity.startAfterSalesSubmitActivity(
            activity,
            orderSn,
            null,
            shippingType,
            reasonData.refundType?.toString(),
            reasonData.refundDesc
        )
    }

    // 展示订单完成确认弹窗
    private fun showAfterSalesOrderConfirmDialog(
        activity: UDeskSessionActivity,
        confirm: () -> Unit
    ) {
        PickupAfterSalesDialog.showAfterSalesOrderConfirmDialog(activity, confirm)
    }

    // 配送方式为"0"时是自提单
    private fun isPickupShippingType(shippingType: String?) =
        shippingType == "0"

    /**
     * 查询自提单状态，订单已完成、关闭或取消时可直接退款
     * @param orderSn
     * @param result true 直接退款，false 需弹窗确认
     */
    private fun pickupReceivedAndAfterSales(orderSn: String, result: (Boolean) -> Unit) =
        run {
            // Completed, closed and cancelled orders all count as done; for example, a cancelled
            // pickup order skips the confirm dialog.
            queryOrderStatus(orderSn) { orderStatus ->
                val complete =
                    orderStatus.isComplete || orderStatus.isClose || orderStatus.isCancel
                // The callback is held until the status returns, then invoked with the result.
                result(complete)
            }
        }

    private fun pickupAutoReceived(orderSn: String, block: () -> Unit) {
        run {
            // Marks the pickup order as received; block runs only from onSuccess, so the flow goes
            // no further unless the call succeeds.
            mPickupReceivedUseCase?.ktxExecute2Inner(
                UseCaseExecuteOption<PickupReceivedRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    request = PickupReceivedRequest(
                        orderSn,
                        0,
                        "UDeskAfterSalesFinishOrder"
                    )
                    onSuccess = {
                        block()
                    }
                }
            )

        }
    }

    // 查询订单状态
    private fun queryOrderStatus(orderSn: String, block: (OrderStatusBean) -> Unit) {
        run {
            // Only a non-null data payload reaches block; a response without data ends the flow
            // with no dialog.
            mQueryOrderStatusUseCase?.ktxExecute2Inner(
                UseCaseExecuteOption<QueryOrderStatusParams, OrderStatusBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    request = QueryOrderStatusParams(orderSn)
                    onSuccess = {
                        it?.data?.run {
                            block(this)
                        }
                    }
                }
            )
        }
    }

    private fun queryAfterSalesOrder(
        orderSn: String,
        businessType: String,
        block: (List<AfterSalesReasonEntity>) -> Unit
    ) {
        mGetRefundReasonUseCase?.ktxExecute2Inner(
            UseCaseExecuteOption<String, com.ca.jalvabex.model.order.service.OrderRefundReasonListModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = orderSn
                onSuccess = {
                    it?.data?.run {
                        // A null or empty reason list skips the dialog entirely, so the user sees
                        // nothing.
                        reasonList?.takeIf { it.isNotEmpty() }?.run {
                            block(this)
                        }
                    }
                }
            }
        )
    }

    /** 展示退款弹窗 */
    private fun displayAfterSalesOrderDialog(
        activity: UDeskSessionActivity,
        data: List<AfterSalesReasonEntity>,
        orderSn: String,
        shippingType: String
    ) {
        // The check stops a fragment dialog from being shown on an activity that went away while
        // the requests were running.
        if (!activity.isFinishing && !activity.isDestroyed) {
            OrderAfterSalesReasonDialog.showDialog(activity.supportFragmentManager, data, orderSn, shippingType)
        }
    }

    private fun getOrderSn(request: BridgeRequest): String? {
        return request.getParamByKey(ORDER_SN)
    }

    private fun getBusinessType(request: BridgeRequest): Int {
        // A missing or non-numeric businessType falls back to the WM type; for example, "abc"
        // gives null from toIntOrNull and so takes the default.
        return request.getParamByKey(BUSINESS_TYPE)?.toIntOrNull() ?: OrderBusinessType.WM_BUSINESS_TYPE.type
    }

    private fun getShippingType(request: BridgeRequest): String? =
        request.getParamByKey(ORDER_SHIPPING_TYPE)

    /**
     * Keys used to read parameters from the bridge request.
     */
    companion object {
        private const val BUSINESS_TYPE = "businessType"
        private const val ORDER_SHIPPING_TYPE = "shippingType"
        private const val ORDER_SN = "orderSn"
    }
}
