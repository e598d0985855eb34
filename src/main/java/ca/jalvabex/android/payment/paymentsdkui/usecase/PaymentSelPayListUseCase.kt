/*
 * Loads the post-pay payment method list, adds the device location when it is available, and
 * reshapes the result for display. getObserver runs a location lookup, switches to an io thread,
 * calls httpServer.getPaymentList and converts any non-null result. The conversion first checks
 * the checked methods to see whether the supplementary case applies. If it does, it swaps in the
 * supplementary button text and pay info and resets each method's checked or disabled state. In
 * every case it inserts group title rows.
 */
package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.model.bean.PaymentLocationBean
import ca.jalvabex.android.payment.model.request.pay.PaymentPostPayListBody
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList
import ca.jalvabex.android.payment.net.base.usecase.PaymentLoadingNetUseCase
import ca.jalvabex.android.payment.net.utils.ContextUtils
import ca.jalvabex.android.payment.util.LocationUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PaymentSelPayListUseCase(owner: LifecycleOwner, context: Context?) : PaymentLoadingNetUseCase<PaymentPostPayListBody, PaymentMethodList?, ExtraData>(owner, context) {
    /**
     * Built from ContextUtils.getContext(), not from the constructor's context, which only goes to
     * the superclass.
     */
    private var locationUtils: LocationUtils = LocationUtils(ContextUtils.getContext())

    private val locationObservable: Observable<PaymentLocationBean>
        get() = Observable.create { emitter -> locationUtils.getCurrentLocation(LocationCompletedCallback(emitter)) }

    override fun getObserver(request: PaymentPostPayListBody): Observable<BaseResponse2<PaymentMethodList?, ExtraData>> {
        // observeOn runs the request change and the getPaymentList call on the io scheduler once a
        // location result arrives.
        return locationObservable.observeOn(Schedulers.io())
                .flatMap { locationBean: PaymentLocationBean ->
                    // 0 means the location was obtained successfully
                    if (locationBean.locationResult == 0) {
                        // On any other result the request is sent without location parameters.
                        request.setLocationParam(locationBean.lat, locationBean.lng)
                    }
                    // The response object is passed on, and only non-null data is replaced with
                    // the converted list.
                    return@flatMap httpServer.getPaymentList(request)
                            .map { paymentMethodListResult: BaseResponse2<PaymentMethodList?, ExtraData> ->
                                if (paymentMethodListResult.data != null) {
                                    paymentMethodListResult.data = convertPaymentMethodList(paymentMethodListResult.data as PaymentMethodList?)
                                }
                                paymentMethodListResult
                            }
                }
    }

    /**
     * 处理钱包补卡数据
     * 添加title等逻辑
     */
    private fun convertPaymentMethodList(paymentMethodList: PaymentMethodList?): PaymentMethodList? {
        // Decided from the unfiltered server list, before gatewayMethods is replaced below.
        val needSupplementary = checkNeedSupplementary(paymentMethodList)
        if (needSupplementary) { //处理补卡状态数据
            // Both fields are overwritten even when the supplementary values are null.
            paymentMethodList?.buttonContent = paymentMethodList?.supplementaryButtonContent
            paymentMethodList?.payInfo = paymentMethodList?.supplementaryPayInfo
        }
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
            // A title is inserted only when a titled method's group differs from the last titled
            // group, so groups A, A, B give title A, m1, m2, title B, m3.
            var groupId = ""
            for (gatewayMethod in gatewayMethods ?: arrayListOf()) {
                if (needSupplementary) { //处理补卡状态数据
                    // Status changes come before the title check, which reads none of the fields
                    // they set.
                    updateMethodStatus(gatewayMethod)
                }
                if (gatewayMethod.paymentMethodGroupInfo != null
                        && gatewayMethod.paymentGroupId != groupId
                        && !gatewayMethod.paymentGroupTitle.isNullOrEmpty()) {
                    groupId = gatewayMethod.paymentGroupId
                    convertMethodList.add(PaymentMethodInfo.createTitlePaymentMethodInfo(gatewayMethod.paymentGroupTitle))
                }
                convertMethodList.add(gatewayMethod)
            }
            paymentMethodList.gatewayMethods = convertMethodList
        }
        return paymentMethodList
    }

    /**
     * 确认是否需要补卡
     * 未选中payType 不处理
     */
    private fun checkNeedSupplementary(paymentMethodList: PaymentMethodList?): Boolean {
        // True if at least one non-null, checked method needs supplementary payment, so unchecked
        // methods never trigger the case.
        var needSupplementary = false
        paymentMethodList?.gatewayMethods?.forEach {
            if (it != null && it.isChecked && checkNeedSupplementary(it)) {
                needSupplementary = true;
            }
        }
        return needSupplementary
    }

    /**
     * 检查是否需要补卡
     * @param payMethod 支付方式
     * @return 是否需要补卡
     */
    private fun checkNeedSupplementary(payMethod: PaymentMethodInfo): Boolean {
        // Both conditions must hold: bind type JALVABEX_CASH, and the method itself reports that it
        // needs supplementary payment.
        return "JALVABEX_CASH" == payMethod.bindType && payMethod.needSupplementary()
    }

    /**
     * 处理补卡状态数据
     */
    private fun updateMethodStatus(paymentMethodInfo: PaymentMethodInfo) {
        // In the supplementary case every JALVABEX_CASH method is marked checked, and its disabled
        // state is left as received.
        if ("JALVABEX_CASH" == paymentMethodInfo.bindType) {
            paymentMethodInfo.isChecked = true
            return
        }
        // Other methods flagged as wallet-supplementary-disabled become disabled and take the
        // matching reason.
        if (paymentMethodInfo.isWalletSupplementaryDisable) {
            paymentMethodInfo.isDisable = true
            paymentMethodInfo.disableReason = paymentMethodInfo.walletSupplementaryDisableReason
            return
        }
        // Any remaining method is enabled, which clears a disabled flag already set on it.
        paymentMethodInfo.isDisable = false
    }
}
