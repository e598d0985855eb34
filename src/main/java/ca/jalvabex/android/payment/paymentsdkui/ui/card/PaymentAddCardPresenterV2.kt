/*
 * Drives the V2 add-card page. bindCard shows the loading dialog and hands the card to a
 * PaymentStripeBindCardExecutor. Each of the executor's three outcomes dismisses the dialog before
 * it reports to the view. requestCardIssuingCountryByBin asks the server for a BIN's issuing
 * country on an IO thread and answers on the main thread. Only one BIN request is live at a time:
 * a new request and detachView both dispose the previous subscription.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.payment.service.ServiceClient
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardExecutor
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardInputData
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindChannelConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaymentAddCardPresenterV2 : MVPBasePresenter<PaymentAddCardContactV2.View>(), PaymentAddCardContactV2.Presenter {

    /**
     * The lifecycle owner must be an Activity, or this cast throws the first time bindCard runs.
     */
    private val bindCardExecutor by lazy { PaymentStripeBindCardExecutor((lifecycleOwnerCompat as Activity).application) }

    /** Only the answer for the latest BIN counts. */
    private var binDisposable: Disposable? = null

    override fun bindCard(
        config: PaymentStripeBindChannelConfig,
        cardInput: PaymentStripeBindCardInputData,
        origin: String?,
        clientSecretKey: String?,
        txnNo: String?,
    ) {
        // Each callback below dismisses this dialog before anything else, so no outcome leaves it
        // showing.
        view?.showLoadingDialog()
        // The owner's lifecycleScope is passed in, so coroutines the executor starts in it are
        // cancelled when the owner is destroyed.
        bindCardExecutor.bindCard(
            scope = lifecycleOwnerCompat.lifecycleScope,
            channelConfig = config,
            cardInput = cardInput,
            origin = origin,
            clientSecretKey = clientSecretKey,
            txnNo = txnNo,
            onSuccess = { cardId, bizNo ->
                view?.dismissLoadingDialog()
                view?.onBindCardSuccess(cardId, bizNo)
            },
            onFailed = {
                view?.dismissLoadingDialog()
                view?.onBindCardFailed(it)
            },
            onDialog = {
                view?.dismissLoadingDialog()
                view?.onBindCardDialog(it)
            },
        )
    }

    override fun requestCardIssuingCountryByBin(
        bin: String,
        requestId: String?,
        pageCountryId: String?,
        origin: String?,
        clientSecretKey: String?,
        txnNo: String?,
    ) {
        // Disposing the older request stops a slow answer for an earlier BIN from reaching the
        // view. For example, if 424242 was typed and then 555555, only the answer for 555555
        // counts.
        binDisposable?.dispose()
        binDisposable = ServiceClient.getInstance().getNetServer()
            .getCardBinInfo(bin, requestId, pageCountryId, origin, clientSecretKey, txnNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val info = response.data?.takeIf { response.isSuccess }
                // A failed response, missing data or a blank country all end up as null here, and
                // each of them sends the user to the picker.
                val country = info?.issuerCountry?.takeIf { it.isNotBlank() }
                if (country != null) view?.onIssuingCountryResolved(country) else view?.onIssuingCountryPickerRequired(pageCountryId)
                // This runs after both branches, so the zip code is passed on even in the picker
                // case; it is null when the response failed.
                view?.updateOrderZipCodeFromBin(info?.orderZipCode)
            }, {
                // A network or parsing error also opens the picker, starting from the page's
                // country. The zip code is not updated on this path.
                view?.onIssuingCountryPickerRequired(pageCountryId)
            })
    }

    override fun detachView() {
        // Disposed before the base detach runs, so a pending BIN answer is dropped instead of
        // arriving late.
        binDisposable?.dispose()
        super.detachView()
    }
}
