package com.ca.jalvabex.datasource.restaurant.detail

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackSubmitRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailRequest
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @desc 店铺详情相关api
 */
interface RestaurantDetailApiService {
    /**
     * 堂食明档，查询点餐须知
     */
    @GET("/api/search/restaurants/v4/note")
    fun queryDineInChoiceNote(@Query("restaurantId") restaurantId: String?): Observable<BaseResponse2<DineInChoiceNote, ExtraData>>

    /**
     * 商品图片反馈配置
     */
    @GET("/api/search/feedback/getPhotoFeedbackConfig")
    fun getGoodsPhotoFeedbackConfig(): Observable<BaseResponse2<GoodsPhotoFeedbackDialogInfoBean, ExtraData>>

    /**
     * 商品图片反馈提交
     */
    @POST("/api/search/feedback/submitPhotoFeedback")
    fun submitGoodsPhotoFeedback(@Body request: GoodsPhotoFeedbackSubmitRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * school meals查询详情
     */
    @GET("/api/search/schoolCafeteria/getMenuInfo")
    fun querySchoolMealsRestaurantDetailInfo(@Query("institutionId") institutionId: String?): Observable<BaseResponse2<SchoolMealsRestaurantDetailInfo, ExtraData>>

    /**
     * 餐厅积分浮层提醒上报
     */
    @POST("/api/search/restaurants/v4/points/guideOverlay/report")
    fun reportGuideOverLayShow(): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 餐厅积分浮层提醒上报协程版
     */
    @POST("/api/search/restaurants/v4/points/guideOverlay/report")
    suspend fun suspendReportGuideOverLayShow(): BaseResponse2<Any, ExtraData>

    /**
     * 查餐厅店铺积分的详情
     */
    @POST("/api/task/public/userRestaurantScore/detailPage")
    fun getRestaurantStorePointsDetail(@Body request: RestaurantPointsDetailRequest): Observable<BaseResponse2<RestaurantPointsDetailInfoBean, ExtraData>>
}
