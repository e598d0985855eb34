/*
 * Searches orders by keyword for one page and maps the reply into the same OrderAllListUIModel
 * used by the full order list, with its own row converter. It extends NetUseCase rather than the
 * LoadingNetUseCase base used by the other order use cases.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.domain.orders.ktx.searchOrderResultConvertToListUIModule
import com.ca.jalvabex.domain.orders.request.OrderSearchResultRequestModel
import com.ca.jalvabex.model.order.list.OrderAllListUIModel

import io.reactivex.Observable

class OrderSearchResultUseCase(
    owner: LifecycleOwner, private val repository: IOrderApiRepository
) : NetUseCase<OrderSearchResultRequestModel?, OrderAllListUIModel, ExtraData?>(owner) {
    override fun getObserver(request: OrderSearchResultRequestModel?): Observable<BaseResponse2<OrderAllListUIModel, ExtraData?>> {
        // A null request searches page 1 with a null keyword, so the call becomes
        // queryOrderSearchResult(1, null).
        return repository.queryOrderSearchResult(request?.pageNum ?: 1, request?.keyword)
            .map {
                var baseResponse2 = BaseResponse2<OrderAllListUIModel, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                val data = it.data
                if(data != null){
                    // This is built only when the reply has data; otherwise data stays unset while
                    // code and message still pass through.
                    baseResponse2.data = OrderAllListUIModel(
                        data.hasNext,
                        data.sessionId,
                        it.data?.rowsList.searchOrderResultConvertToListUIModule()
                    )
                }
                baseResponse2
            }
    }
}
