/*
 * Submits a top-up red packet for an order and passes the returned result model to the view. One
 * OrderApiRepository is made with the presenter and handed to the use case, which is built lazily
 * on the first submit. Each submitTopUpRedPacket call packs its four nullable strings into a
 * SubmitTopUpReadPacketRequest and runs it through ktxExecute2Inner.
 */
package com.ca.jalvabex.android.orders.detail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.android.orders.detail.TopUpRedPacketDialogContact
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.SubmitTopUpReadPacketRequest
import com.ca.jalvabex.domain.orders.SubmitTopUpReadPacketUseCase

class TopUpRedPacketDialogPresenter : BasePresenter<TopUpRedPacketDialogContact.View>(),
    TopUpRedPacketDialogContact.Presenter {

    private val repository = OrderApiRepository()

    /**
     * Lazy so that lifecycleOwnerCompat is read on first use rather than while the presenter is
     * being constructed.
     */
    private val submitUseCase by lazy {
        SubmitTopUpReadPacketUseCase(lifecycleOwnerCompat, repository)
    }

    override fun submitTopUpRedPacket(orderSn: String?, businessType: String?, amount: String?, additionType: String?) {
        UseCaseExecuteOption<SubmitTopUpReadPacketRequest, com.ca.jalvabex.model.order.detail.OrderDetailSubmitTopUpRedPacketResultModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request(SubmitTopUpReadPacketRequest(orderSn, businessType,amount, additionType))
            onSuccess {
                // The view hears about success only when both the response and its data are
                // non-null; otherwise the success passes silently.
                it?.data?.let { result ->
                    getView()?.onSubmitSuccess(result)
                }
            }
            submitUseCase.ktxExecute2Inner(this)
        }
    }

}
