package com.ca.jalvabex.customer.app.p_rate.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_rate.AppRateApi
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean

import io.reactivex.Observable

/**
 * APP评分-意见反馈选项列表, read from the hot config. The request, when given, is the config's
 * dataId.
 */
class AppOpinionFeedbackUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<String?, List<AppOpinionFeedbackBean>, ExtraData>(owner) {

    companion object {
        /**
         * The hot-config property holding the feedback options.
         */
        private const val OPINION_PROPERTY_NAME = "app_rate_feedback"
    }

    override fun getObserver(request: String?): Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>> {
        return FTRetrofitClientV3.getService(AppRateApi::class.java)
            .queryOpinionList(OPINION_PROPERTY_NAME, request)
    }
}
