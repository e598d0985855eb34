/*
 * Network use case for the ranking list home info. getObserver sends the Request through
 * RankingListApi.requestRankingListInfo on the FTRetrofitClientV3 service. It returns an
 * Observable of BaseResponse2 carrying RankingListInfoBean and ExtraData.
 */
package com.ca.jalvabex.customer.app.rankinglist.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.rankinglist.api.RankingListApi
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean
import io.reactivex.Observable

/**
 * @desc 排行榜主页
 *
 */
class RankingListInfoUseCase constructor(owner: LifecycleOwner) :
    NetUseCase<RankingListInfoUseCase.Request, RankingListInfoBean, ExtraData>(owner){

    override fun getObserver(request: Request): Observable<BaseResponse2<RankingListInfoBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RankingListApi::class.java).requestRankingListInfo(request)
    }

    /**
     * Both fields default to null, so a request may carry only the link; RankingListPresenter
     * passes its optional grid id into restaurantGridId.
     */
    class Request constructor(
        //对应contact的ranking_homepage
        val link: String? = null,
        //对应rankingInfo的initialGridId
        val restaurantGridId: String? = null,
    ) : BaseRequest()
}
