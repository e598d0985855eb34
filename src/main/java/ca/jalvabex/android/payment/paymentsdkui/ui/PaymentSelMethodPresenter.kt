/*
 * Loads payment methods for selection: picks a selectType, builds a PaymentPrePayListBody and runs
 * it through PaymentSelMethodUseCase without automatic error prompts. Non-null data with an
 * attached view shows the list, a business error shows the empty view, and null data or an API
 * error shows the server error view.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.payment.model.request.pay.PaymentPrePayListBody
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxSilentExecute2
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentSelMethodUseCase
import ca.jalvabex.android.payment.util.PaymentGoogleServiceUtils

class PaymentSelMethodPresenter : PaymentSelMethodContact.Presenter,
    MVPBasePresenter<PaymentSelMethodContact.View>() {

    /**
     * Lazy, so the view context is read once, on the first request; later view changes do not
     * reach the use case.
     */
    private val paymentSelMethodUseCase by lazy {
        PaymentSelMethodUseCase(lifecycleOwnerCompat, view?.viewContext)
    }

    override fun getPayMethodList(
        clientSecret: String?,
        isAdd: Boolean,
        bizType: String?,
        lastSelectedBizNo: String?,
        lastSelectedCardId: String?,
        rTraceId: String?
    ) {
        // isAdd wins even when lastSelectedBizNo is set; only with isAdd false is
        // lastSelectedBizNo checked.
        val selectType = if (isAdd) {
            "lastAdd"
        } else if (lastSelectedBizNo.isNotNullOrEmptyOrBlank()) {
            "lastSelected"
        } else {
            "lastPayment"
        }

        // Arguments are positional, so their order must match the body's constructor.
        val requestBody =
            PaymentPrePayListBody(
                clientSecret,
                selectType,
                bizType,
                lastSelectedCardId,
                lastSelectedBizNo,
                PaymentGoogleServiceUtils.isGooglePlayServicesAvailable(view?.viewContext),
                true,
                rTraceId
            )


        // 静默执行：不自动弹出错误提示
        paymentSelMethodUseCase.ktxSilentExecute2(requestBody) {
            // The cast throws if data is a non-null object of another type.
            onSuccess = {
                val localData = it?.data as PaymentPreMethodList?
                if (localData != null && view != null) {
                    view?.showPaymentMethodList(localData)
                } else {
                    view?.showServerErrorView()
                }
            }

            // code and msg are ignored; the view gets no detail.
            businessError = { code, msg, originResponse ->
                view?.showEmptyView()
            }

            apiError = { code, msg, originException ->
                view?.showServerErrorView()
            }

        }
    }
}
