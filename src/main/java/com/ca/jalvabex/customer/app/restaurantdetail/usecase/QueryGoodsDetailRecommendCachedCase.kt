package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import io.reactivex.Observable

/**
 * 商品推荐：已有推荐数据时直接返回它，不再请求
 */
class QueryGoodsDetailRecommendCachedCase(
    lifecycleOwner: LifecycleOwner?,
    private val cached: RecommendGoodsListBean?,
) : QueryGoodsDetailRecommendUseCase(lifecycleOwner) {

    override fun getDataRequestObserver(params: Request?): Observable<BaseResponse2<RecommendGoodsListBean, ExtraData>> {
        // A given cached list is returned as a success response and the request is ignored.
        // Without one, the parent query runs.
        return if (cached != null) {
            BaseResponse2<RecommendGoodsListBean, ExtraData>().run {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
                data = cached
                Observable.just(this)
            }
        } else {
            super.getDataRequestObserver(params)
        }
    }
}
