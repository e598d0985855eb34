/*
 * Declares the restaurant detail data calls as an interface over IRepository. Each call returns an
 * RxJava Observable of BaseResponse2, which pairs a typed payload with ExtraData. Callers
 * subscribe to get results, and an implementing class decides how each request is made.
 */
package com.ca.jalvabex.datasource.restaurant.detail.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import io.reactivex.Observable

interface IRestaurantDetailApiRepository : IRepository {

    /**
     * restaurantId is nullable, so implementations must decide what a null id sends or returns.
     */
    fun queryDineInChoiceNote(restaurantId: String?): Observable<BaseResponse2<DineInChoiceNote, ExtraData>>

    fun getGoodsPhotoFeedbackConfig(): Observable<BaseResponse2<GoodsPhotoFeedbackDialogInfoBean, ExtraData>>

    /**
     * The payload type is Any, so callers get no typed body back from the submission, only the
     * wrapper and ExtraData.
     */
    fun submitGoodsPhotoFeedback(request: GoodsPhotoFeedbackSubmitRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 学校餐的餐厅详情; [institutionId] is the school's id
     */
    fun querySchoolMealsRestaurantDetailInfo(institutionId: String?): Observable<BaseResponse2<SchoolMealsRestaurantDetailInfo, ExtraData>>

    /**
     * 上报店铺积分引导浮层已展示
     */
    fun reportGuideOverLayShow(): Observable<BaseResponse2<Any, ExtraData>>
}
