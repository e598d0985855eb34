/*
 * Declares the Retrofit endpoints for group delivery: a calendar, the category and meal-time
 * filter options for a date, and a paged list. Each call returns an RxJava Observable of
 * BaseResponse2, which the use cases in this package chain or zip together.
 */
package com.ca.jalvabex.customer.app.groupdelivery.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryDetailBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GroupDeliveryApi {
    /**
     * 获取group deliver的日历数据
     */
    @GET("/api/search/bulk_deliveries/v3/calendar")
    fun getGroupDeliveryCalendar(
        @Query("sn") sn: String?,
        @Query("institutionId") institutionId: String?
    ): Observable<BaseResponse2<GroupDeliveryDetailBean, ExtraData>>

    /**
     * 获取group deliver的科目分类，mealtime筛选数据
     */
    @GET("/api/search/bulk_deliveries/v3/screeningItems")
    fun getGroupDeliveryFilterInfo(
        @Query("dateKey") dateKey: String?,
        @Query("sn") sn: String?,
        @Query("institutionId") institutionId: String?
    ): Observable<BaseResponse2<GroupDeliveryFilterBean, ExtraData>>

    /**
     * 获取group deliver的列表数据
     */
    @GET("/api/search/bulk_deliveries/v3/list")
    fun getGroupDeliveryList(
        @Query("dayKey") dayKey: String?,
        @Query("categoryKey") categoryKey: String?,
        @Query("mealTimeKey") mealTimeKey: String?,
        @Query("page") page: Int?,
        @Query("sn") sn: String?,
        @Query("institutionId") institutionId: String?
    ): Observable<BaseResponse2<GroupDeliveryOrderListBean, ExtraData>>
}
