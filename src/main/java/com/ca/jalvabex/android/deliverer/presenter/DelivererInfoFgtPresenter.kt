/*
 * Drives a deliverer info screen and a paid reward flow. Each public method builds a
 * UseCaseExecuteOption with a request and callbacks, then runs it through a lazily created use
 * case. All the use cases share one OrderApiRepository. A reward order that returns a non-blank
 * payNo opens the payment SDK's post-pay page. When that page invokes the two-argument result
 * callback, the pay result is queried and the deliverer info is reloaded, so the view refreshes
 * after paying. View calls use the nullable view, so results are dropped once it is detached.
 */
package com.ca.jalvabex.android.deliverer.presenter

import android.content.Context

import ca.jalvabex.android.common.asActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.android.deliverer.DelivererInfoFragmentContact
import com.ca.jalvabex.android.deliverer.metrics.DelivererRewardMetrics
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.DoRewardDelivererCase
import com.ca.jalvabex.domain.orders.QueryDelivererInfoCase
import com.ca.jalvabex.domain.orders.QueryDelivererInfoRequest
import com.ca.jalvabex.domain.orders.QueryRewardPayResultCase
import com.ca.jalvabex.domain.orders.QueryRewardPayResultRequest
import com.ca.jalvabex.domain.orders.RewardDelivererRequest
import com.ca.jalvabex.model.order.deliverer.DelivererInfoData
import com.ca.jalvabex.model.order.deliverer.RewardDelivererResult

class DelivererInfoFgtPresenter : BasePresenter<DelivererInfoFragmentContact.View>(),
    DelivererInfoFragmentContact.Presenter {

    /**
     * Created on first use; the three use cases below receive this same instance.
     */
    private val repository: OrderApiRepository by lazy {
        OrderApiRepository()
    }

    private val queryDelivererInfoCase: QueryDelivererInfoCase by lazy {
        QueryDelivererInfoCase(lifecycleOwnerCompat, repository as IOrderApiRepository)
    }

    private val doRewardDelivererCase: DoRewardDelivererCase by lazy {
        DoRewardDelivererCase(lifecycleOwnerCompat, repository as IOrderApiRepository)
    }

    private val queryRewardResultCase: QueryRewardPayResultCase by lazy {
        QueryRewardPayResultCase(lifecycleOwnerCompat, repository as IOrderApiRepository)
    }

    override fun queryDelivererInfo(orderSn: String) {
        val option = UseCaseExecuteOption<QueryDelivererInfoRequest, DelivererInfoData, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = QueryDelivererInfoRequest(orderSn)
        // A response with null data is ignored silently, so the view gets no callback in that
        // case.
        option.onSuccess = {
            val data = it?.data
            if (data != null) {
                view?.onQueryDelivererInfoResult(data)
            }
        }
        queryDelivererInfoCase.ktxExecute2Inner(option)
    }

    override fun rewardDeliverer(orderSn: String, rewardAmount: String?, remarkCode: String?) {
        val option = UseCaseExecuteOption<RewardDelivererRequest, RewardDelivererResult, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = RewardDelivererRequest(orderSn, rewardAmount, remarkCode)
        // A blank or whitespace payNo such as " " counts as missing. The response then goes to
        // metrics and no payment page opens.
        option.onSuccess = {
            val payNo = it?.data?.payNo?.let { no ->
                if (no.isNotNullOrEmptyOrBlank()) no else null
            }
            if (payNo != null) {
                launchPaymentSDK(orderSn, payNo)
            } else {
                DelivererRewardMetrics.metricsCreateOrder(it?.data)
            }
        }
        // Error 70130 is shown in a dialog instead of the common toast
        option.businessError = { code, msg , _ ->
            if (code == 70130) {
                view?.showRewardErrorDialog(msg)
            }
        }

        // Returning true lets the common toast show. For example, code 70130 returns false, while
        // any other business code returns true and gets only the toast.
        option.bizCommonToast = {
            it != 70130
        }
        doRewardDelivererCase.ktxExecute2Inner(option)
    }

    override fun queryRewardResult(orderSn: String) {
        val option = UseCaseExecuteOption<QueryRewardPayResultRequest, com.ca.jalvabex.model.order.deliverer.RewardPayResult, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = QueryRewardPayResultRequest(orderSn)
        // The pay result content is not inspected. Any success triggers a fresh deliverer info
        // query, which then reaches the view through onQueryDelivererInfoResult.
        option.onSuccess = {
            queryDelivererInfo(orderSn)
        }
        queryRewardResultCase.ktxExecute2Inner(option)
    }

    override fun launchPaymentSDK(orderSn: String, payNo: String) {
        // Any Exception thrown while building or launching the payment page is reported to metrics
        // rather than propagated. This includes a ClassCastException from the builder cast.
        try {
            // Without a fragment activity nothing is launched and no metrics are recorded.
            view?.fragmentActivity?.let {
                (FTPaymentSDK.with(it).createPostPayService()
                    .showPostPaymentPage() as PaymentRequestBuilder<PaymentPostPayRequestData>)
                    .withData(PaymentPostPayRequestData(payNo, false))
                    .setResultBlock(null, null, null, null, { _, closePaymentPage ->
                        queryRewardResult(orderSn)
                        // The reward result query is started before the page is closed. The other
                        // two result callbacks only close the page.
                        closePaymentPage()
                    }, { _, _, closePaymentPage -> closePaymentPage() }, { _, _, closePaymentPage ->
                        closePaymentPage()
                    })
                    .doAction()
            }
        } catch (e: Exception) {
            DelivererRewardMetrics.metricsDelivererRewardPay(e)
        }
    }

    /**
     * Finishes the activity behind the given context only when one can be resolved and it is not
     * already finishing.
     */
    private fun finishPaymentActivity(paymentPageContext: Context) {
        val paymentPageActivity = paymentPageContext.asActivity()
        if (paymentPageActivity != null && !paymentPageActivity.isFinishing) {
            paymentPageActivity.finish()
        }
    }
}
