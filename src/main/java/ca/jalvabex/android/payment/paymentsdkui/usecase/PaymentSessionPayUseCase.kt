/*
 * Pays using a session and adds the device location to the pay request when the lookup succeeds.
 * getObserver subscribes to a location lookup, sets the request's latitude and longitude on an io
 * thread, then returns the response from httpServer.paySession unchanged. Each call builds a new
 * location observable, so one lookup runs per subscription.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.bean.PaymentLocationBean
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.response.pay.PaymentPayData
import ca.jalvabex.android.payment.net.base.usecase.PaymentNetUseCase
import ca.jalvabex.android.payment.net.utils.ContextUtils
import ca.jalvabex.android.payment.util.LocationUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

/**
 * pay using session usecase
 */
class PaymentSessionPayUseCase(owner: LifecycleOwner) : PaymentNetUseCase<PaymentPayBody, PaymentPayData?, ExtraData>(owner) {
    /**
     * Public and mutable; the location observable reads this field when subscribed, so a
     * replacement applies only to later subscriptions.
     */
    var locationUtils: LocationUtils = LocationUtils(ContextUtils.getContext())


    private val locationObservable: Observable<PaymentLocationBean>
        get() = Observable.create<PaymentLocationBean> { emitter: ObservableEmitter<PaymentLocationBean> -> locationUtils.getCurrentLocation(LocationCompletedCallback(emitter)) }

    override fun getObserver(request: PaymentPayBody): Observable<BaseResponse2<PaymentPayData?, ExtraData>> {
        // observeOn runs the request update and the paySession call on the io scheduler.
        return locationObservable.observeOn(Schedulers.io())
                .flatMap { locationBean: PaymentLocationBean ->
                    // 0 means the location was obtained successfully
                    if (locationBean.getLocationResult() == 0) {
                        // Otherwise locationLat and locationLng keep whatever values the request
                        // already had.
                        request.locationLat = locationBean.lat
                        request.locationLng = locationBean.lng
                    }
                    httpServer.paySession(request)
                }
    }
}
