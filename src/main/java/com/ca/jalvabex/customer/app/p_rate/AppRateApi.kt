/*
 * Declares the Retrofit endpoints for the app rating feature, each returning an RxJava Observable.
 * A POST sends a rating request as the body, and a GET fetches the list of feedback options,
 * filtered by two optional query parameters.
 */
package com.ca.jalvabex.customer.app.p_rate

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean
import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * AppRateApi
 **/
interface AppRateApi {

    companion object {
        /**
         * Both paths begin with a slash, so Retrofit resolves them against the root of the base
         * URL's host and drops any path part of the base URL.
         */
        private const val SAVE_APP_RATE = "/api/search/user/rate/save"
        private const val QUERY_OPINION_LIST = "/api/common/hotConfig"
    }

    /**
     * 评价保存
     *
     * @param request
     */
    @POST(SAVE_APP_RATE)
    fun saveAppRate(@Body request: SaveAppRateRequest?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 查询意见反馈列表
     * @param  propertyName 描述：null，必填：否，示例：app_rate_feedback类型：String
     * @param  dataId 描述：null，必填：否，类型：String
     */
    @GET(QUERY_OPINION_LIST)
    fun queryOpinionList(@Query("propertyName") propertyName: String?,
                         @Query("dataId") dataId: String?):
            Observable<BaseResponse2<List<AppOpinionFeedbackBean>, ExtraData>>
}
