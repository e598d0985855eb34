/*
 * Connects the claim-task call to LoadingNetUseCase. The optional lifecycle owner goes straight to
 * the base class, and getObserver supplies the repository's Observable for each request. The
 * response type is Void, so only the extra data carries any content.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskApiRepository
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskRequest
import io.reactivex.Observable

class OrderTaskGetTaskUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: OrderTaskApiRepository
) : LoadingNetUseCase<OrderTaskGetTaskRequest, Void, ExtraData>(owner) {

    override fun getObserver(request: OrderTaskGetTaskRequest):
            Observable<BaseResponse2<Void, ExtraData>> {
        return repository.requestOrderTaskGetTask(request)
    }
}
