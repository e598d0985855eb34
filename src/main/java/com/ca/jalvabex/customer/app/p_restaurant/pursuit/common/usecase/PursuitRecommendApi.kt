package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model.PursuitRestLandingBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 追单推荐 (add another order at a nearby store) requests.
 */
interface PursuitRecommendApi {

    /**
     * The stores recommended for adding another order to the given order.
     */
    @POST("/api/smart/order/app/pursuit/recommend")
    fun recommend(@Body request: PursuitRecommendRequest): Observable<BaseResponse2<PursuitRestWidgetBean, ExtraData>>

    /**
     * One page of the pursuit store landing list (English list items).
     */
    @POST("/api/smart/order/app/pursuit/landing")
    fun landing(@Body request: PursuitRecommendLandingRequest): Observable<BaseResponse2<PursuitRestLandingBean, ExtraData>>

    /**
     * One page of the pursuit store landing list (Chinese list items).
     */
    @POST("/api/smart/order/app/pursuit/landing/ch")
    fun landingCh(@Body request: PursuitRecommendLandingRequest): Observable<BaseResponse2<ChPursuitRestaurantBean, ExtraData>>

    /**
     * Records a user action on the pursuit pages.
     */
    @POST("/api/smart/order/app/pursuit/operate/log")
    fun operateLog(@Body request: PursuitOperateLogRequest): Observable<BaseResponse2<Any, ExtraData>>
}
