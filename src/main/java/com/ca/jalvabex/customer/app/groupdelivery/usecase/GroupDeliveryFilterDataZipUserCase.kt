/*
 * Fetches the filter options and the order list for a day at the same time and merges them into
 * one GroupDeliveryDetailBean response. Each request falls back to an empty bean when it fails, so
 * the zip still emits one combined result. getObserver starts from a fresh bean.
 * GroupDeliveryInfoUseCase calls getFilterListZipObservable directly with a bean from the calendar
 * call, which this method then fills in.
 */
package com.ca.jalvabex.customer.app.groupdelivery.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryDetailBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryListRequest
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * group detail 合并筛选数据和列表数据的数据源
 */
class GroupDeliveryFilterDataZipUserCase(owner: LifecycleOwner) :
    LoadingNetUseCase<GroupDeliveryListRequest, GroupDeliveryDetailBean, ExtraData>(owner) {
    /**
     * A new empty detail bean is used here, so any calendar fields in the result keep their
     * defaults. Only filterInfo and groupDeliveryList are filled.
     */
    override fun getObserver(request: GroupDeliveryListRequest?): Observable<BaseResponse2<GroupDeliveryDetailBean, ExtraData>> {
        return getFilterListZipObservable(request, GroupDeliveryDetailBean())
    }

     /**
      * The detailBean passed in is changed in place and returned as the response data. If
      * detailBean is null, both assignments are skipped and the response data is null.
      */
     fun getFilterListZipObservable(
        request: GroupDeliveryListRequest?,
        detailBean: GroupDeliveryDetailBean?
    ): Observable<BaseResponse2<GroupDeliveryDetailBean, ExtraData>> {
        // zip pairs the first emission of each source, so the two requests run together and
        // produce one merged response. Because of the onErrorReturn fallbacks below, a failed
        // request yields empty data instead of ending the zip with an error.
        val observable = Observable.zip(
            getFilterObservable(request), getListObservable(request),
            BiFunction<BaseResponse2<GroupDeliveryFilterBean, ExtraData>,
                    BaseResponse2<GroupDeliveryOrderListBean, ExtraData>, BaseResponse2<GroupDeliveryDetailBean, ExtraData>> { t1, t2 ->
                val response = BaseResponse2<GroupDeliveryDetailBean, ExtraData>()
                // The merged response is always marked as a success. The codes of the two parts
                // are not checked, so fallback data still comes through as a success.
                response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                detailBean?.filterInfo = t1.data
                detailBean?.groupDeliveryList = t2.data
                response.data = detailBean
                response
            }
        )
        return observable
    }

    private fun getFilterObservable(request: GroupDeliveryListRequest?): Observable<BaseResponse2<GroupDeliveryFilterBean, ExtraData>> {
        val observable =
            FTRetrofitClientV3.getService(GroupDeliveryApi::class.java).getGroupDeliveryFilterInfo(
                request?.dayKey,
                request?.sn,
                request?.institutionId
            )
                .onErrorReturn {
                    // The fallback sets only data, with empty lists for both filter groups. Its
                    // other fields are left as BaseResponse2 sets them.
                    BaseResponse2<GroupDeliveryFilterBean, ExtraData>().apply {
                        data = GroupDeliveryFilterBean(
                            ArrayList(),
                            ArrayList()
                        )
                    }
                }
        return observable
    }

    /**
     * Sends the same six request fields as GroupDeliveryListUseCase, but adds an empty-list
     * fallback on error.
     */
    private fun getListObservable(request: GroupDeliveryListRequest?): Observable<BaseResponse2<GroupDeliveryOrderListBean, ExtraData>> {
        val observable =
            FTRetrofitClientV3.getService(GroupDeliveryApi::class.java).getGroupDeliveryList(
                request?.dayKey,
                request?.categoryKey,
                request?.mealTimeKey,
                request?.page,
                request?.sn,
                request?.institutionId
            )
                .onErrorReturn {
                    // A failed list request becomes an empty list with no next page, so the
                    // filters still show when the list call fails.
                    BaseResponse2<GroupDeliveryOrderListBean, ExtraData>().apply {
                        data = GroupDeliveryOrderListBean(
                            ArrayList(),
                            false
                        )
                    }
                }
        return observable
    }
}
