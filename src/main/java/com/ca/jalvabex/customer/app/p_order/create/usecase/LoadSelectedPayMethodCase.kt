/*
 * Asks the repository for the payment method last chosen for a clientSecret and hands the result
 * to the caller's observer as a SelectedPayMethodData. create wraps the repository's two callbacks
 * in an Observable: one emits an entry with no pay data, and the other emits the group id, the
 * method type and the converted pay data. convertData turns the PaymentMethodResult into a
 * PayDataBean that holds a discount bean and a selected item bean. The returned Disposable is the
 * subscription that forwards each event to the observer.
 */
package com.ca.jalvabex.customer.app.p_order.create.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.common.base.usecase.RxUseCase
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDiscountBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayItemBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @Description 通过clientSecret查询上次选择的支付方式
 */

class LoadSelectedPayMethodCase(
    owner: LifecycleOwner,
    private val repository: ICreateOrderRepository
) : RxUseCase<LoadSelectedPayMethodRequestData, SelectedPayMethodData, Observer<SelectedPayMethodData>>(owner) {

    override fun create(request: LoadSelectedPayMethodRequestData?, observer: Observer<SelectedPayMethodData>?): Disposable {
        return Observable.create<SelectedPayMethodData> { emitter ->
            if (emitter.isDisposed) {
                // 已经取消订阅
                emitter.onComplete();
                return@create
            }
            // The third argument is passed as true, and a null request sends a null clientSecret
            // and rTraceId.
            repository.loadSelectedPayMethod(
                request?.clientSecret,
                request?.run { rTraceId },
                true,
                { _, _ ->
                    emitter.onNext(SelectedPayMethodData(payData = null))
                },
                { data, bizNo, bizType ->
                    emitter.onNext(
                        SelectedPayMethodData(
                            paymentGroupId = bizNo,
                            paymentMethodType = bizType,
                            payData = convertData(data)
                        )
                    )
                }
            )
        }.subscribe({ result ->
            observer?.onNext(result)
        }, { throwable ->
            observer?.onError(throwable)
        }, {
            observer?.onComplete()
        })
    }

    private fun convertData(paymentResult: PaymentMethodResult?): PayDataBean? {
        val paymentInfo = paymentResult
            ?.let { return@let if (it.discount == null && it.selected == null) null else it }
            ?.let {
                val payDataBean = PayDataBean()
                val discount = it.discount
                if (discount != null) {
                    PayDiscountBean().also { bean ->
                        bean.setDiscountDes(discount.label)
                        bean.setDiscountIconUrl(discount.icons)
                        bean.setDiscountDesColor(discount.labelColor)
                        bean.setDiscountDesBgColor(discount.labelBgColor)
                    }
                } else {
                    null
                }.apply {
                    payDataBean.setPayDiscountBean(this)
                }
                return@let payDataBean
            }
        val selected = paymentResult?.selected
        if (selected != null) {
            PayItemBean(
                selected.bizNo,
                selected.name
            ).also { bean ->
                bean.setIconUrl(selected.icon)
            }
        } else {
            null
        }.apply {
            // This is applied only when paymentInfo is non-null. For example, a discount that is
            // present with selected null gives a PayDataBean with a discount bean and a null item
            // bean.
            paymentInfo?.setPayItemBean(this)
        }
        return paymentInfo
    }
}
