/*
 * Network use case for a ranking's restaurant list. getObserver sends the Request through
 * RankingListApi.requestRankingListRestaurants on the FTRetrofitClientV3 service. It returns an
 * Observable of BaseResponse2 carrying RankingRestaurantsListBean and ExtraData.
 */
package com.ca.jalvabex.customer.app.rankinglist.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.rankinglist.api.RankingListApi
import com.ca.jalvabex.customer.app.rankinglist.model.RankingRestaurantsListBean
import io.reactivex.Observable

/**
 * @desc 排行榜餐厅列表
 */
class RankingRestaurantsUseCase constructor(owner: LifecycleOwner) :
    NetUseCase<RankingRestaurantsUseCase.Request, RankingRestaurantsListBean, ExtraData>(owner){

    override fun getObserver(request: Request): Observable<BaseResponse2<RankingRestaurantsListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RankingListApi::class.java).requestRankingListRestaurants(request)
    }

    /**
     * Here link defaults to an empty string instead of null, but RankingRestaurantsPresenter
     * always passes view?.link explicitly, which can be null.
     */
    class Request constructor(
        //对应rankingInfo的restaurantsContact
        val link: String? = "",
    ) : BaseRequest()
}
