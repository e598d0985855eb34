/*
 * Forwards each store-detail request from IRestaurantDetailApiRepository to a
 * RestaurantDetailApiService proxy and returns the service's Observable untouched, so parsing,
 * threading and error handling stay with whoever subscribes; the lazily built service is the only
 * state.
 */
package com.ca.jalvabex.datasource.restaurant.detail.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.restaurant.detail.RestaurantDetailApiService
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import io.reactivex.Observable

/**
 * 店铺详情相关的
 */
class RestaurantDetailApiRepository : IRestaurantDetailApiRepository {
    /**
     * Built on first access through the shared FTRetrofitClientV3 adapter factory and client;
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create a single
     * proxy.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, RestaurantDetailApiService::class.java
        )
    }

    override fun queryDineInChoiceNote(restaurantId: String?): Observable<BaseResponse2<DineInChoiceNote, ExtraData>> {
        return apiService.queryDineInChoiceNote(restaurantId)
    }

    override fun getGoodsPhotoFeedbackConfig(): Observable<BaseResponse2<GoodsPhotoFeedbackDialogInfoBean, ExtraData>> {
        return apiService.getGoodsPhotoFeedbackConfig()
    }

    /**
     * The request is handed to the service as is, null included; nothing is checked here.
     */
    override fun submitGoodsPhotoFeedback(request: GoodsPhotoFeedbackSubmitRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.submitGoodsPhotoFeedback(request)
    }

    /**
     * The id goes out as the institutionId query parameter, unlike the note query, which sends
     * restaurantId.
     */
    override fun querySchoolMealsRestaurantDetailInfo(institutionId: String?): Observable<BaseResponse2<SchoolMealsRestaurantDetailInfo, ExtraData>> {
        return apiService.querySchoolMealsRestaurantDetailInfo(institutionId)
    }

    override fun reportGuideOverLayShow(): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.reportGuideOverLayShow()
    }


}
