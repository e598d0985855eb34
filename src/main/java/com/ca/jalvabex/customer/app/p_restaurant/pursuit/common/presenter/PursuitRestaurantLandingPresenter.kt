/*
 * Gives pursuit landing presenters a shared operateLog that sends an operation type and an
 * optional order number to a logging use case and discards the reply. Subclasses supply the rest
 * of the presenter interface.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.IgnoreBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogRequest
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogUseCase
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView

abstract class PursuitRestaurantLandingPresenter : BasePresenter<PursuitRestLandingIView>(),
    PursuitRestaurantLandingIPresenter {

    /**
     * Created on the first operateLog call with the presenter's lifecycleOwnerCompat, then reused
     * for later calls.
     */
    private val pursuitOperateLogUseCase: PursuitOperateLogUseCase by lazy {
        PursuitOperateLogUseCase(lifecycleOwnerCompat)
    }

    /**
     * operateType is passed through as given, not checked against PursuitOperateType; a null
     * orderSn is sent as null.
     */
    override fun operateLog(orderSn: String?, operateType: String) {
        pursuitOperateLogUseCase.execute(
            PursuitOperateLogRequest(
                operateType = operateType,
                orderSn = orderSn
            ),
            // The result of the operate log is ignored.
            object : IgnoreBizResultObserver<Any?, ExtraData>() {
                override fun success(response: BaseResponse2<Any?, ExtraData>?) {}
            }
        )
    }

}
