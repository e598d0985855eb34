/*
 * Use case that fetches one page of goods reviews: it is bound to the given lifecycle owner, and
 * getObserver hands the base class a GoodsEvaluateListRequest wrapped as a queryGoodsEvaluateList
 * call on the evaluate API, typed as a response with a GoodsEvaluateListBean body and ExtraData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsEvaluateListBean
import io.reactivex.Observable

class GoodsEvaluateListUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<GoodsEvaluateListRequest, GoodsEvaluateListBean, ExtraData>(lifecycleOwner) {

    override fun getObserver(request: GoodsEvaluateListRequest): Observable<BaseResponse2<GoodsEvaluateListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(PublishEvaluateApi::class.java).queryGoodsEvaluateList(request)
    }

}
