/*
 * Sends a tip refund for an order through DoRefundOrderTipUseCase and tells the attached view when
 * it succeeds. Each doRefundTips call packs its four nullable arguments, unchanged, into one
 * DoRefundOrderTipRequestModel and runs it with ktxExecute2Inner.
 */
package com.ca.jalvabex.android.orders.detail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.android.orders.detail.views.RefundTipsOptionFragmentContact
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.DoRefundOrderTipUseCase
import com.ca.jalvabex.domain.orders.request.DoRefundOrderTipRequestModel

class RefundTipsDialogFragmentPresenter : BasePresenter<RefundTipsOptionFragmentContact.View>(),
    RefundTipsOptionFragmentContact.Presenter {

    /**
     * Built lazily on first refund, so lifecycleOwnerCompat is read then and not at construction;
     * a fresh OrderApiRepository is made for it.
     */
    private val doRefundTipUseCase: DoRefundOrderTipUseCase by lazy {
        DoRefundOrderTipUseCase(lifecycleOwnerCompat, OrderApiRepository())
    }

    override fun doRefundTips(
        orderSn: String?,
        modifyAmount: String?,
        refundMode: Int?,
        refundPageSource: String?
    ) {
        UseCaseExecuteOption<DoRefundOrderTipRequestModel, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request(DoRefundOrderTipRequestModel(orderSn, modifyAmount, refundMode, refundPageSource))
            onSuccess {
                // Only success reaches the view; if no view is attached, getView() is null and the
                // callback does nothing.
                getView()?.onRefundTipsSuccess()
            }
            doRefundTipUseCase.ktxExecute2Inner(this)
        }
    }
}
