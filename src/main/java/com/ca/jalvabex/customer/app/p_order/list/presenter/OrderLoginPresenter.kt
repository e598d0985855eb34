/*
 * Sends four independent requests for an OrderLoginIView, each through its own lazily built use
 * case. The stores, no-review and confirmation use cases share one OrderApiRepository. Each call
 * turns login support and automatic API-error toasts off, turns common business toasts off and
 * error toasts on, then hands the successful data to the view. The calls need no particular order.
 * Only the stores request handles failures, and the confirmation submit sets no callbacks at all.
 */
package com.ca.jalvabex.customer.app.p_order.list.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.p_order.list.usecase.QueryLastUnEvaluateOrderCase
import com.ca.jalvabex.customer.app.p_order.list.view.OrderLoginIView
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_order.main.usecase.OrderFloatUseCase
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.OrderListStoresPurchasedUseCase
import com.ca.jalvabex.domain.orders.OrderNoReviewUseCase
import com.ca.jalvabex.domain.orders.OrderUserConfirmMealRequest
import com.ca.jalvabex.domain.orders.OrderUserConfirmMealUseCase
import com.ca.jalvabex.model.order.service.OrderListPopDialogBean

class OrderLoginPresenter : BasePresenter<OrderLoginIView>(), OrderLoginIPresenter {

    private val repository by lazy {
        OrderApiRepository()
    }

    private val orderListStoresPurchasedUseCase by lazy {
        OrderListStoresPurchasedUseCase(lifecycleOwnerCompat, repository)
    }
    private val orderNoReviewUseCase by lazy {
        OrderNoReviewUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * 订单浮窗接口(弹框)
     */
    protected val orderFloatUseCase by lazy {
        OrderFloatUseCase(lifecycleOwnerCompat)
    }


    private val mQueryLastUnEvaluateOrderCase by lazy {
        QueryLastUnEvaluateOrderCase(lifecycleOwnerCompat)
    }

    private val submitUserConfirmResultUseCase by lazy {
        OrderUserConfirmMealUseCase(lifecycleOwnerCompat, repository)
    }

    override fun requestOrderListStoresPurchased(isHideLoading: Boolean?) {
        // The indicator is shown only when the argument is exactly true; null or false shows
        // nothing, yet every callback below still calls dismissLoading.
        if (isHideLoading == true) {
            view?.showLoading()
        }
        orderListStoresPurchasedUseCase.ktxExecute2Inner(UseCaseExecuteOption<Any?, List<com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel>, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // Both error kinds clear the view's store list by passing null; the error details are
            // not used.
            apiError { errorCode: Int, message: String, throwable: Throwable? ->
                view?.dismissLoading()
                view?.updateStoresPurchasedView(null)
                // todo 错误请上报bugly或kibana
            }
            businessError = { _, _, _ ->
                view?.dismissLoading()
                view?.updateStoresPurchasedView(null)
            }
            supportLogin = false
            apiErrorAutoToast = false
            setBizCommonToast {
                false
            }
            setErrorToast {
                true
            }
            setSupportLogin(false)
            setOnSuccess { it: BaseResponse2<List<com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel>, ca.jalvabex.lib_net.base.ExtraData>? ->
                view?.dismissLoading()
                // The response data is copied into a mutable list; when the response or its data
                // is null, the view receives null.
                view?.updateStoresPurchasedView(it?.data?.toMutableList())
            }
        })
    }

    override fun queryOrderFloat() {
        orderFloatUseCase.ktxExecute2Inner(UseCaseExecuteOption<Any?, OrderFloatBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
            supportLogin = false
            apiErrorAutoToast = false
            setBizCommonToast {
                false
            }
            setErrorToast {
                true
            }
            setSupportLogin(false)
            // The data is forwarded even when it is null, so the view must handle a missing float.
            setOnSuccess { it: BaseResponse2<OrderFloatBean, ca.jalvabex.lib_net.base.ExtraData>? ->
                view?.notificationFloatInfo(it?.data)
            }
        })
    }

    override fun queryLastUnEvaluateOrder() {
        // The request type is Any and null is sent, so this query takes no input.
        mQueryLastUnEvaluateOrderCase.ktxExecute2Inner(UseCaseExecuteOption<Any, OrderListPopDialogBean?, ca.jalvabex.lib_net.base.ExtraData>().apply {
            supportLogin = false
            setRequest(null)
            supportLogin = false
            apiErrorAutoToast = false
            setBizCommonToast {
                false
            }
            setErrorToast {
                true
            }
            setSupportLogin(false)
            // Unlike the float query, the view is called only when the data is non-null.
            setOnSuccess {
                it?.data?.let { res ->
                    view?.onLoadLastUnEvaluateOrder(res)
                }
            }
        })
    }

    override fun submitUserConfirmReceiveResult(orderSn: String, result: Boolean) {
        submitUserConfirmResultUseCase.ktxExecute2Inner(UseCaseExecuteOption<OrderUserConfirmMealRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            // The request carries the order serial number and the user's yes or no answer. No
            // success or error callback is set, so the view is never told the outcome.
            setRequest(OrderUserConfirmMealRequest(orderSn, result))
            setSupportLogin(false)
            apiErrorAutoToast = false
            setBizCommonToast {
                false
            }
            setErrorToast {
                true
            }
            setSupportLogin(false)
        })
    }




}
