/*
 * Asks the restaurant repository for one page of ChGoodFolded evaluations, filtered by a list of
 * ids and an owner id, and rewraps the reply as a response carrying a GoodEvaluateBean. The
 * server's code and message pass through unchanged, and only the data is converted.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.ktx.convertEvaluateList
import com.ca.jalvabex.model.restaurant.evaluate.GoodEvaluateBean

import io.reactivex.Observable

class ChGoodFoldedEvaluateListUseCase (
    owner: LifecycleOwner?,
    private val repository: IRestaurantApiRepository
) :
    LoadingNetUseCase<ChGoodFoldedEvaluateRequest, GoodEvaluateBean, ExtraData?>(owner) {

    override fun getObserver(request: ChGoodFoldedEvaluateRequest): Observable<BaseResponse2<GoodEvaluateBean, ExtraData?>> {
        return repository.queryChGoodFoldedEvaluateList(
            request.page,
            request.idsList,
            request.ownerId
        )
            .map {
                // A new response is built because the data type changes from the raw reply to
                // GoodEvaluateBean.
                var baseResponse2 = BaseResponse2<GoodEvaluateBean, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                val data = it.data
                // With no data in the reply, data stays unset while code and message still reach
                // the subscriber.
                if(data != null){
                    baseResponse2.data = data.convertEvaluateList(context)
                }
                baseResponse2
            }
    }
}
