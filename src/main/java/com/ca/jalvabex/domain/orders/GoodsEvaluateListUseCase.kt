/*
 * Loads one page of goods evaluations for a category, goods and restaurant from the restaurant
 * repository, and turns the reply into a response carrying a GoodEvaluateBean. It uses the same
 * mapping as the folded evaluation list: status fields are copied, and data is converted only when
 * present.
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.repository.IRestaurantApiRepository
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest
import com.ca.jalvabex.domain.restaurant.ktx.convertEvaluateList
import com.ca.jalvabex.model.restaurant.evaluate.GoodEvaluateBean

import io.reactivex.Observable

class GoodsEvaluateListUseCase (
    owner: LifecycleOwner?,
    private val repository: IRestaurantApiRepository
) :
    LoadingNetUseCase<GoodsEvaluateListRequest, GoodEvaluateBean, ExtraData?>(owner) {

    override fun getObserver(request: GoodsEvaluateListRequest): Observable<BaseResponse2<GoodEvaluateBean, ExtraData?>> {
        // All four request fields are passed as they are, with no defaults applied here.
        return repository.queryChGoodsEvaluateList(
                request.page,
                request.categoryId,
                request.goodsId,
                request.restaurantId
            )
            .map {
                var baseResponse2 = BaseResponse2<GoodEvaluateBean, ExtraData?>()
                baseResponse2.code = it.code
                baseResponse2.message = it.message
                val data = it.data
                // Missing reply data leaves the response's data unset, so a success code may
                // arrive with no data.
                if(data != null){
                    baseResponse2.data = data.convertEvaluateList(context)
                }
                baseResponse2
            }
    }
}
