package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import io.reactivex.Observable

/**
 * 获取营销广告
 */
class MarketingAdsBannerUseCase(
    lifecycleOwner: LifecycleOwner,
    private val repository: CommonApiRepository = CommonApiRepository()
) :
    LoadingNetUseCase<String, MarketingAdsBannerDataModel, ExtraData>(lifecycleOwner) {
    /**
     * The request string goes to the repository unchanged; a null one is sent empty. Public, as
     * the order list use cases zip it with their own requests. When no repository is given, each
     * use case creates its own CommonApiRepository.
     */
    public override fun getObserver(request: String?): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return repository.queryMartingAdsBanner(request.orEmpty())
    }
}
