/*
 * Connects the order-task status check to LoadingNetUseCase. getObserver hands the
 * OrderTaskStatusRequest to the repository, which splits it into separate query arguments. The
 * resulting Observable yields an OrderTaskStatusBean together with extra data. The lifecycle
 * owner, which may be null, is passed to the base constructor unchanged.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskApiRepository
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskStatusRequest
import io.reactivex.Observable

class OrderTaskUserInfoUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: OrderTaskApiRepository
) : LoadingNetUseCase<OrderTaskStatusRequest, OrderTaskStatusBean, ExtraData>(owner) {

    override fun getObserver(request: OrderTaskStatusRequest):
            Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>> {
        return repository.requestOrderTaskStatus(request)
    }
}
