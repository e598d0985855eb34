/*
 * Loads the pre-pay payment method list for a selection screen and attaches the device location to
 * the request when it is available. getObserver subscribes to a location lookup, then on an io
 * thread sends the request through httpServer and rewrites any returned list with
 * convertPaymentMethodList. Each call builds a fresh location observable, so one lookup runs per
 * subscription.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.bean.PaymentLocationBean
import ca.jalvabex.android.payment.model.request.pay.PaymentPrePayListBody
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList
import ca.jalvabex.android.payment.net.base.usecase.PaymentLoadingNetUseCase
import ca.jalvabex.android.payment.net.utils.ContextUtils
import ca.jalvabex.android.payment.util.LocationUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PaymentSelMethodUseCase(owner: LifecycleOwner, context: Context?) : PaymentLoadingNetUseCase<PaymentPrePayListBody, PaymentPreMethodList?, ExtraData>(owner, context) {
    /**
     * Built from ContextUtils.getContext(), not from the constructor's context, which only goes to
     * the superclass.
     */
    private var locationUtils: LocationUtils = LocationUtils(ContextUtils.getContext())

    /**
     * A custom getter, so each access creates a new cold Observable, and the location lookup
     * starts only when it is subscribed.
     */
    private val locationObservable: Observable<PaymentLocationBean>
        get() = Observable.create { emitter -> locationUtils.getCurrentLocation(LocationCompletedCallback(emitter)) }

    override fun getObserver(request: PaymentPrePayListBody): Observable<BaseResponse2<PaymentPreMethodList?, ExtraData>> {
        // After the location arrives, observeOn moves the flatMap onto the io scheduler, so the
        // request change and the HTTP call both run there.
        return locationObservable.observeOn(Schedulers.io())
                .flatMap { locationBean: PaymentLocationBean ->
                    // 0 means the location was obtained successfully
                    if (locationBean.locationResult == 0) {
                        // On any other result the request goes out without location parameters.
                        request.setLocationParam(locationBean.lat, locationBean.lng)
                    }
                    // The response object itself is passed on, and non-null data is replaced by
                    // its converted form.
                    httpServer.getPaymentMethodData(request)
                            .map { paymentMethodListResult: BaseResponse2<PaymentPreMethodList?, ExtraData> ->
                                if (paymentMethodListResult.data != null) {
                                    paymentMethodListResult.data = convertPaymentMethodList(paymentMethodListResult.data as PaymentPreMethodList?)
                                }
                                paymentMethodListResult
                            }
                }
    }

    /**
     *
     * 前期化卡支付 title装饰下支付方式列表
     */
    private fun convertPaymentMethodList(paymentMethodList: PaymentPreMethodList?): PaymentPreMethodList? {
        if (paymentMethodList?.gatewayMethods != null) {
            val convertMethodList: MutableList<PaymentMethodInfo?> = ArrayList()
            // Null entries are dropped, and each remaining method copies its itemType into
            // viewType.
            val gatewayMethods = paymentMethodList.gatewayMethods?.filterNotNull()
                    ?.apply {
                        forEach { methodInfo ->
                            methodInfo.viewType = methodInfo.itemType
                        }
                    }
            // Holds the group of the last inserted title, so a title is added only when the group
            // changes; groups A, A, B give title A, m1, m2, title B, m3, while A, B, A repeat
            // title A.
            var groupId = ""
            for (gatewayMethod in gatewayMethods ?: arrayListOf()) {
                if (gatewayMethod.paymentMethodGroupInfo != null
                        && gatewayMethod.paymentGroupId != groupId
                        && !gatewayMethod.paymentGroupTitle.isNullOrEmpty()) {
                    groupId = gatewayMethod.paymentGroupId
                    convertMethodList.add(PaymentMethodInfo.createTitlePaymentMethodInfo(gatewayMethod.paymentGroupTitle))
                }
                convertMethodList.add(gatewayMethod)
            }

            // The server's list is replaced by the new one, which includes the title rows.
            paymentMethodList.gatewayMethods = convertMethodList
        }
        return paymentMethodList
    }
}
