/*
 * Submits goods photo feedback by passing the whole GoodsPhotoFeedbackSubmitRequest to the
 * restaurant detail repository, with the owner handed to LoadingNetUseCase and the body typed Any.
 */
package com.ca.jalvabex.domain.restaurant.detail

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.detail.repository.IRestaurantDetailApiRepository
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest

import io.reactivex.Observable

/**
 * 提交商品图片反馈
 */
class SubmitGoodsFeedbackReasonUseCase(owner: LifecycleOwner?, private val repository: IRestaurantDetailApiRepository) :
    LoadingNetUseCase<GoodsPhotoFeedbackSubmitRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: GoodsPhotoFeedbackSubmitRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // The request object is forwarded as the caller built it; no field is checked or defaulted
        // here.
        return repository.submitGoodsPhotoFeedback(request)
    }
}
