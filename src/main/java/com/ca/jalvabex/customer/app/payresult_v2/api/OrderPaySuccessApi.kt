/*
 * Declares the Retrofit service for the payment-success screen. A GET asks whether to show the
 * evaluation popup for a scene, and a POST builds a share link from a request body. Both wrap
 * their result in BaseResponse2 with ExtraData and return an RxJava Observable.
 */
package com.ca.jalvabex.customer.app.payresult_v2.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description: 订单支付成功接口
 */
interface OrderPaySuccessApi {

    /**
     * 是否显示评价
     */
    @GET(IS_SHOW_EVALUATE)
    fun isShowEvaluate(@Query("scene") scene: String?): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>>

    /**
     * 获取订单banner分享链接地址
     */
    @POST(ORDER_BANNER_SHARE)
    fun queryOrderBannerShare(@Body request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>>

    /**
     * These paths start with '/', so Retrofit resolves them from the base URL's host and drops any
     * path the base URL has.
     */
    companion object{
        // When scene is null, Retrofit leaves the query parameter out.
        private const val IS_SHOW_EVALUATE = "/api/smart/marketing/app/popup/evaluate/isPopup"
        private const val ORDER_BANNER_SHARE = "/api/smart/marketing/app/shareLink/build"
    }
}
