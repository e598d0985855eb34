/*
 * Fetches one page of the full order list and maps it into an OrderAllListUIModel holding the
 * paging flag, the session id and the converted rows. The request may be null, and defaults are
 * then used.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.orders.ktx.orderListConvertToListUIModule
import com.ca.jalvabex.domain.orders.request.OrderListRequestModel
import com.ca.jalvabex.model.order.list.OrderAllListUIModel

import io.reactivex.Observable

class OrderAllListUseCase(
    owner: LifecycleOwner?, private val repository: IOrderApiRepository
) : LoadingNetUseCase<OrderListRequestModel?, OrderAllListUIModel, ExtraData?>(owner) {
    override fun getObserver(request: OrderListRequestModel?): Observable<BaseResponse2<OrderAllListUIModel, ExtraData?>> {
        // A null request gives page 1 and a null session id, so the call becomes queryOrderList(1,
        // null).
        return repository.queryOrderList(request?.pageNum ?: 1, request?.sessionId)
            .map {
                var baseResponse2 = BaseResponse2<OrderAllListUIModel, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                val data = it.data
                if(data != null){
                    // This is built only when the reply has data; rowsList is handed to the
                    // converter even when it is null, and otherwise data stays unset.
                    baseResponse2.data = OrderAllListUIModel(
                        data.hasNext,
                        data.sessionId,
                        it.data?.rowsList.orderListConvertToListUIModule()
                    )
                }
                baseResponse2
            }
    }
}
