package com.ca.jalvabex.customer.app.p_order.create.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity
import com.ca.jalvabex.customer.app.p_order.create.repository.ICreateOrderRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 创建订单的用例: sends the create-order request; the answer carries the order sn and the payment
 * order id the payment page needs. Nothing here treats the order as paid.
 */
class CreateOrderUseCase(
    private val repository: ICreateOrderRepository, owner: LifecycleOwner
) : LoadingNetUseCase<CreateOrderRequestModel, OrderDetailEntity, ExtraData>(owner) {

    override fun getObserver(request: CreateOrderRequestModel): Observable<BaseResponse2<OrderDetailEntity, ExtraData>> {
        return repository.createOrder(
            request.request,
            request.rTraceId,
            request.gTraceId,
            request.shippingType,
            request.wechatId,
            request.bulkSn
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Returning false keeps the loading dialog open when the user taps outside it, as on the
     * pre-order request.
     */
    override fun isCanCanceledOnTouchOutside(): Boolean {
        return false
    }
}
