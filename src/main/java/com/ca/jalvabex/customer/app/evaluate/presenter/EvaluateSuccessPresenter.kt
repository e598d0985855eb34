/*
 * Loads refund-tip data for an order and passes each result to the attached view. Both queries run
 * through use cases that share one lazily created OrderApiRepository and the presenter's
 * lifecycleOwnerCompat. Each method sets up a request block with the order number and callbacks
 * into getView(). The apply-info query reports every outcome to the view, while the option query
 * reports only success.
 */
package com.ca.jalvabex.customer.app.evaluate.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.evaluate.EvaluateSuccessContact
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.QueryOrderRefundTipInfoUseCase
import com.ca.jalvabex.domain.orders.QueryRefundTipApplyInfoUseCase
import com.ca.jalvabex.model.order.detail.RefundTipsApplyModel
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel

class EvaluateSuccessPresenter : BasePresenter<EvaluateSuccessContact.View>(), EvaluateSuccessContact.Presenter {
    /**
     * Created on first access and shared by both use cases below, so they work on the same
     * repository instance.
     */
    private val repository: OrderApiRepository by lazy { OrderApiRepository() }

    private val mQueryRefundTipApplyInfo: QueryRefundTipApplyInfoUseCase by lazy {
        QueryRefundTipApplyInfoUseCase(lifecycleOwnerCompat, repository as IOrderApiRepository)
    }

    private val mQueryRefundTipInfoCase: QueryOrderRefundTipInfoUseCase by lazy {
        QueryOrderRefundTipInfoUseCase(lifecycleOwnerCompat, repository)
    }

    override fun queryEvaluateRefundTipApplyInfo(orderSn: String?) {
        // Success, apiError and businessError all end in showEvaluateRefundTipCardView, and the
        // two error paths pass null, so the view is called for each of these outcomes.
        mQueryRefundTipApplyInfo.ktxSilentExecute2 {
            request(orderSn)
            onSuccess { refundTipsApplyModel: BaseResponse2<RefundTipsApplyModel, ExtraData>? ->
                getView()?.showEvaluateRefundTipCardView(refundTipsApplyModel?.data)
            }
            apiError { code: Int, msg: String?, throwable: Throwable? ->
                getView()?.showEvaluateRefundTipCardView(null)
            }
            businessError { errorCode: Int, msg: String?, it: BaseResponse2<RefundTipsApplyModel, ExtraData> ->
                getView()?.showEvaluateRefundTipCardView(null)
            }
            setSupportLogin(false)
        }
    }

    override fun queryOrderRefundTipInfo(orderSn: String?) {//查询订单退款信息。
        mQueryRefundTipInfoCase.ktxExecute2 {
            request(orderSn)
            // No error callbacks are registered here, so a failed request leads to no call to the
            // view from this presenter.
            onSuccess { orderRefundTipInfoBean: BaseResponse2<RefundTipsOptionModel, ExtraData>? ->
                getView()?.showRefundTipOptionDialog(orderRefundTipInfoBean?.data)
            }
        }
    }
}
