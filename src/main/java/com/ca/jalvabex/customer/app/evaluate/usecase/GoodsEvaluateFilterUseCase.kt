/*
 * Fetches a goods item's review categories. The request goes unchanged to
 * queryGoodsEvaluateFilterList, whose response holds a list whose entries may be null.
 */
package com.ca.jalvabex.customer.app.evaluate.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.evaluate.api.PublishEvaluateApi
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean
import io.reactivex.Observable

/**
 * desc：获取商品的评论分类列表
 */
class GoodsEvaluateFilterUseCase(owner: LifecycleOwner?) :
    NetUseCase<GoodsEvaluateFilterRequest, List<EvaluateFilterBean?>, ExtraData>(owner) {

    /**
     * This extends NetUseCase rather than LoadingNetUseCase like its neighbours, and its owner may
     * be null.
     */
    override fun getObserver(request: GoodsEvaluateFilterRequest): Observable<BaseResponse2<List<EvaluateFilterBean?>, ExtraData>> {
        return FTRetrofitClientV3.getService(PublishEvaluateApi::class.java)
            .queryGoodsEvaluateFilterList(request)
    }
}
