/*
 * Drives the cancel-order screen through two lazily created use cases that share one order
 * repository. One fetches the cancel reasons and hands them to the view; the other submits the
 * cancellation. A successful submission calls cancelOrderComplete. The one business error code
 * handled here instead asks the view for a look-at-order dialog, and the request layer's generic
 * error toast is turned off for that code only.
 */
package com.ca.jalvabex.customer.app.p_order.services.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_order.services.CancelOrderContact
import com.ca.jalvabex.customer.app.p_order.services.usecase.CancelOrderReasonsRequest
import com.ca.jalvabex.customer.app.p_order.services.usecase.CancelOrderRequest
import com.ca.jalvabex.customer.app.p_order.services.usecase.QueryCancelOrderReasonsUseCase
import com.ca.jalvabex.customer.app.p_order.services.usecase.SubmitCancelOrderUseCase
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository

class CancelOrderPresenter : BasePresenter<CancelOrderContact.View>(), CancelOrderContact.Presenter {

    companion object {
        /**
         * Business error code meaning the order has already been received; submitCancelOrder shows
         * a dialog instead of a toast for it.
         */
        private const val ORDER_RECEIVED = 1908

    }

    private val mRepository: IOrderApiRepository = OrderApiRepository()

    /**
     * 提交取消订单
     */
    private val mSubmitCancelOrderUseCase: SubmitCancelOrderUseCase by lazy {
        SubmitCancelOrderUseCase(lifecycleOwnerCompat, mRepository)
    }

    /**
     * 获取取消订单原因列表
     */
    private val mQueryCancelOrderReasonsUseCase: QueryCancelOrderReasonsUseCase by lazy {
        QueryCancelOrderReasonsUseCase(lifecycleOwnerCompat, mRepository)
    }

    override fun queryCancelOrderReasons(orderSn: String?, businessType: Int?) {
        val option = UseCaseExecuteOption<com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean>()
            .apply { this.setRequest(CancelOrderReasonsRequest(orderSn, businessType)) }
            .setOnSuccess {
                it?.data?.apply {
                    // Runs only when both the response and its data are non-null; otherwise the
                    // view gets no callback.
                    this@CancelOrderPresenter.view?.onDisplayCancelOrderReasonPage(this)
                }
            }
        mQueryCancelOrderReasonsUseCase.ktxExecute2Inner(option)
    }

    override fun submitCancelOrder(
        orderSn: String?,
        reasonEnum: String?,
        reasonDetail: String?,
        refundMode: Int?,
        businessType: Int?
    ) {
        val option = UseCaseExecuteOption<Any>()
            .apply {
                // refundMode is sent as text, so 2 becomes "2", while null stays null.
                this.setRequest(
                    CancelOrderRequest(
                        orderSn,
                        reasonEnum,
                        reasonDetail,
                        refundMode?.toString(),
                        businessType
                    )
                )
            }
            .setOnSuccess {
                view?.cancelOrderComplete()
            }
            .setBusinessError { code, message, _ ->
                // 订单已接单时，弹出查看订单提示
                if (code == ORDER_RECEIVED) {
                    // A null message becomes an empty string for the dialog. Other codes fall
                    // through to the generic toast, which the predicate below keeps on for every
                    // code except this one.
                    view?.showLookOrderDialog(message ?: "")
                }
            }
            .setBizCommonToast {
                // 不需要request的autoToast， 外部自行处理
                it != ORDER_RECEIVED
            }
        mSubmitCancelOrderUseCase.ktxExecute2Inner(option)
    }
}
