package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.model.bean.PaymentLocationBean
import ca.jalvabex.android.payment.util.LocationUtils
import io.reactivex.ObservableEmitter

/**
 * Hands the one location answer of [LocationUtils.getCurrentLocation] to the payment use case's
 * location observable: every answer, found or not, is emitted, so the request always goes on.
 */
class LocationCompletedCallback(private val emitter: ObservableEmitter<PaymentLocationBean>) :
    LocationUtils.OnLocationCompletedListener {

    override fun onLocationCompleted(locationBean: PaymentLocationBean) {
        if (emitter.isDisposed) return
        emitter.onNext(locationBean)
        emitter.onComplete()
    }
}
