package com.ca.jalvabex.customer.app.qrcodescan.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.qrcodescan.model.QrCodeResultBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Asks the server what a scanned QR code means (open a link, show a coupon popup ...). The request
 * runs on io and the observer gets the result on the main thread.
 */
class QrCodeResultUseCase {

    /**
     * The scanned url
     */
    class QrCodeResultRequestBody(val url: String) : BaseRequest()

    interface QrCodeResultApi {
        @POST("api/search/config/qrCode/parse")
        fun queryQrCodeResult(@Body body: QrCodeResultRequestBody): Observable<BaseResponse2<QrCodeResultBean, ExtraData>>
    }

    fun execute(
        body: QrCodeResultRequestBody,
        observer: BizResultObserver<QrCodeResultBean, ExtraData>
    ): Disposable {
        return FTRetrofitClientV3.doHttpRequest(
            request = FTRetrofitClientV3.getService(QrCodeResultApi::class.java).queryQrCodeResult(body),
            subThread = Schedulers.io(),
            observerThread = AndroidSchedulers.mainThread(),
            observer = observer
        )
    }
}
