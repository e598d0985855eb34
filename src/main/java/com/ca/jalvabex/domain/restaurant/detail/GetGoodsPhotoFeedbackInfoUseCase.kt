/*
 * Loads the configuration for the goods photo feedback dialog from the restaurant detail
 * repository; the use case takes no input, so its request type is Any?.
 */
package com.ca.jalvabex.domain.restaurant.detail

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.detail.repository.IRestaurantDetailApiRepository
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean

import io.reactivex.Observable

/**
 * 商品图片反馈弹窗的配置 (takes no request)
 */
class GetGoodsPhotoFeedbackInfoUseCase(owner: LifecycleOwner?, private val repository: IRestaurantDetailApiRepository) :
    NetUseCase<Any?, GoodsPhotoFeedbackDialogInfoBean, ExtraData>(owner) {

    override fun getObserver(request: Any?): Observable<BaseResponse2<GoodsPhotoFeedbackDialogInfoBean, ExtraData>> {
        // The request is never read, so any value, including null, gives the same call.
        return repository.getGoodsPhotoFeedbackConfig()
    }
}
