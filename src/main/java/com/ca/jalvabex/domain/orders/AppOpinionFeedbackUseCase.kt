package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean

import io.reactivex.Observable

/**
 * 服务评论-意见反馈标签列表
 */
class AppOpinionFeedbackUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<String?, List<AppOpinionFeedbackBean>, ExtraData>(owner) {

    companion object {
        /**
         * The hot-config property holding the rating's feedback labels.
         */
        private const val OPINION_PROPERTY_NAME = "app_rate_feedback"
    }

    /**
     * The request, when given, is the hot config's dataId; it is optional and sent empty otherwise.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>> {
        return repository.queryOpinionList(OPINION_PROPERTY_NAME, request ?: "")
    }
}
