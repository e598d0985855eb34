/*
 * Drives the manage-payment-method screen by running three network use cases and passing their
 * results to the view. They fetch the bound methods for a country, submit a card pre-check and
 * delete a card. Each method builds a request, wraps it in a UseCaseExecuteOption with success and
 * error callbacks, and hands both to ktxExecute2Inner on its use case. Every use case is created
 * lazily, on its first call, from lifecycleOwnerCompat and the view's context as they are at that
 * moment.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.payment.model.request.auth.PaymentAuthUploadRequest
import ca.jalvabex.android.payment.model.response.auth.PaymentPreAuthCardSubmitBean
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethodList
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxExecute2Inner
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentDeleteCardRequest
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentDeleteCardUseCase
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentManagePaymentMethodRequest
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentManagePaymentMethodUseCase
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPreAuthBeforeUseCase

class PaymentManagePaymentMethodPresenter : MVPBasePresenter<PaymentManagePaymentMethodContact.View>(), PaymentManagePaymentMethodContact.Presenter {

    /**
     * Built on the first getCardList call, so it keeps the view context from that time; if the
     * view is detached then, it gets null.
     */
    private val managePaymentMethodUseCase by lazy {
        PaymentManagePaymentMethodUseCase(
            lifecycleOwnerCompat,
            view?.getViewContext()
        )
    }

    //卡预校验
    private val paymentPreAuthBeforeUseCase by lazy {
        PaymentPreAuthBeforeUseCase(
            lifecycleOwnerCompat,
            view?.getViewContext()
        )
    }

    private val paymentDeleteCardUseCase by lazy {
        PaymentDeleteCardUseCase(
            lifecycleOwnerCompat,
            view?.getViewContext()
        )
    }

    /**
     * A null countryId skips the request entirely and the view gets no callback.
     */
    override fun getCardList(countryId: String?) {
        //处理支付渠道数据
        countryId?.apply {
            val request = PaymentManagePaymentMethodRequest(this)
            val option = ca.jalvabex.android.payment.paymentsdkui.base.ktx.UseCaseExecuteOption<PaymentManagePaymentMethodRequest, PaymentBindMethodList, ca.jalvabex.lib_net.base.ExtraData>(request)
            option.setOnSuccess { response ->
                (response?.data as PaymentBindMethodList?)?.apply {
                    view?.showPaymentMethodList(this)
                }
            }
            // Business errors are ignored here, so the list simply stays as it was.
            option.setBusinessError { errorCode: Int, errorMsg: String?, data: ca.jalvabex.lib_net.base.BaseResponse2<PaymentBindMethodList, ca.jalvabex.lib_net.base.ExtraData>? ->
            }
            // Only transport or API failures change the UI, by switching the view to its
            // server-error state.
            option.setApiError { errorCode, errorMsg, throwable ->
                view?.showServerErrorView()
            }
            option.setApiErrorAutoToast(false)
            // 静默：不弹业务与错误提示
            option.setBizCommonToast { }
            option.setErrorToast { }

            managePaymentMethodUseCase.ktxExecute2Inner(option,request)
        }
    }

    /**
     * Leaves the business and error toast hooks unset, unlike the other two requests, and ignores
     * both error callbacks.
     */
    override fun submitPreAuthBefore(cardNo: String, cardPreNo: String) {
        val request = PaymentAuthUploadRequest(cardNo,cardPreNo)
        val option = ca.jalvabex.android.payment.paymentsdkui.base.ktx.UseCaseExecuteOption<PaymentAuthUploadRequest, PaymentPreAuthCardSubmitBean, ca.jalvabex.lib_net.base.ExtraData>(request)
        option.setOnSuccess { response ->
            response?.apply {
                // On success, opens the pre-auth page with true and the authorizeId from the
                // response data.
                view?.showPreAuthPage(true,(data as PaymentPreAuthCardSubmitBean).authorizeId)
            }
        }
        option.setBusinessError { errorCode: Int, errorMsg: String?, data: ca.jalvabex.lib_net.base.BaseResponse2<PaymentPreAuthCardSubmitBean, ca.jalvabex.lib_net.base.ExtraData>? ->
        }
        option.setApiError { errorCode, errorMsg, throwable ->
        }
        option.setApiErrorAutoToast(false)

        paymentPreAuthBeforeUseCase.ktxExecute2Inner(option,request)
    }

    /**
     * cardId is passed on unchecked, even when null.
     */
    override fun deleteCardMethod(cardId: String?) {
        val request = PaymentDeleteCardRequest(cardId)
        val option = ca.jalvabex.android.payment.paymentsdkui.base.ktx.UseCaseExecuteOption<PaymentDeleteCardRequest, Any?, ca.jalvabex.lib_net.base.ExtraData>(request)
        // The response body is not read; any success just tells the view to handle the deletion
        // result.
        option.setOnSuccess {
            view?.handleDeleteCardResult()
        }
        option.setBusinessError { errorCode: Int, errorMsg: String?, data: ca.jalvabex.lib_net.base.BaseResponse2<Any?, ca.jalvabex.lib_net.base.ExtraData>? ->
        }
        option.setApiError { errorCode, errorMsg, throwable ->
        }
        option.setApiErrorAutoToast(false)
        // 静默：不弹业务与错误提示
        option.setBizCommonToast { }
        option.setErrorToast { }

        paymentDeleteCardUseCase.ktxExecute2Inner(option,request)
    }

}
