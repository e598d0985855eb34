/*
 * Loads the payment method list for the selection screen and hands a delayed result back to the
 * attached view. getPayMethodList sends a request through the lazily built use case and routes
 * each outcome to a view state: success, business errors and API errors. Both error paths are also
 * sent to tracking. executeDelayAction keeps at most one pending timer in timeDelayDisposable and
 * shows a blocking loader until that timer fires.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.api.bean.PaymentTrackException
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.request.pay.PaymentPostPayListBody
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.ktxSilentExecute2
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentSelPayListUseCase
import ca.jalvabex.android.payment.track.PaymentTrackControl
import ca.jalvabex.android.payment.util.PaymentGoogleServiceUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PaymentSelPayPresenter : MVPBasePresenter<PaymentSelPayContact.View>(),
    PaymentSelPayContact.Presenter {

    /**
     * This is built on first access, so it takes the view context of whichever view is attached at
     * that moment, and later calls reuse it.
     */
    private val paymentSelPayListUseCase by lazy {
        PaymentSelPayListUseCase(lifecycleOwnerCompat, view?.viewContext)
    }

    override fun getPayMethodList(
        txn: String?,
        isAdd: Boolean,
        prePayMethod: List<PaymentPayBody.PaymentMethod>?,
        lastAddBizNo: String,
        rTraceId: String?
    ) {
        // isAdd only affects the request through this string: true gives "lastAdd" and false gives
        // "lastPayment".
        val payType = if (isAdd) {
            "lastAdd"
        } else {
            "lastPayment"
        }
        // Silent execution: no automatic error or business toasts
        paymentSelPayListUseCase.ktxSilentExecute2(
            PaymentPostPayListBody(
                txn,
                payType,
                prePayMethod,
                lastAddBizNo,
                PaymentGoogleServiceUtils.isGooglePlayServicesAvailable(view?.viewContext),
                rTraceId
            )
        ) {
            setOnSuccess {
                // A success whose data is null leaves the view as it is, with no empty or error
                // state shown.
                it?.data?.let {
                    view?.showPayMethodList(it)
                }

            }
            // Business errors show the empty view and API errors show the server error view, but
            // both are tracked the same way.
            setBusinessError { code, msg, _ ->
                view?.showEmptyView()
                reportError(code, msg)
            }
            setApiError { code, msg, _ ->
                view?.showServerErrorView()
                reportError(code, msg)
            }
        }
    }

    private var timeDelayDisposable: Disposable? = null


    private fun reportError(code: Int?, msg: String?) {
        PaymentTrackControl.getInstance()
            .trackException(
                PaymentTrackException.Builder().apply {
                    setEventKey("payment_sdk_sessions_pay_error")
                    setEventModule("PAYMENT_SDK_SESSIONS_ERROR")
                    // The description joins code and message with two dashes, so code 401 with msg
                    // "expired" gives "401--expired", and null values appear as the text null.
                    setDesc("$code--$msg")
                }.build()
            )
    }

    override fun executeDelayAction(delayTime: Long, result: PaymentResult?) {
        // Disposing first means that if this is called twice within the delay, only the second
        // result reaches the view.
        timeDelayDisposable?.dispose()
        timeDelayDisposable = Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                view?.showLoading(showBlockLayout = true)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.handleDelayResult(result)
            }, {
                // An error delivers the same result, so the view gets handleDelayResult whether or
                // not the timer completed normally.
                view?.handleDelayResult(result)
            })
    }
}
