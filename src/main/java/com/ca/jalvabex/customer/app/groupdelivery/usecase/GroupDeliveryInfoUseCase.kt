/*
 * Loads the full group delivery page in order. First it fetches the calendar. Then it uses the
 * calendar's selected key to fetch the filters and the list together through
 * GroupDeliveryFilterDataZipUserCase. The calendar bean is passed along and filled with both
 * results, so one response holds the calendar, filters and list.
 */
package com.ca.jalvabex.customer.app.groupdelivery.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryDetailBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryListRequest
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryRequest
import io.reactivex.Observable

class GroupDeliveryInfoUseCase(owner: LifecycleOwner) :
    NetUseCase<GroupDeliveryRequest, GroupDeliveryDetailBean, ExtraData>(owner) {

    /**
     * Only getFilterListZipObservable is used from this instance. Its own getObserver, which would
     * start from an empty bean, is never called here.
     */
    val filterZipUseCase: GroupDeliveryFilterDataZipUserCase = GroupDeliveryFilterDataZipUserCase(owner)

    override fun getObserver(request: GroupDeliveryRequest?): Observable<BaseResponse2<GroupDeliveryDetailBean, ExtraData>> {
        // The calendar call has no error fallback. If it fails, the error reaches the subscriber
        // and the filter and list requests are never made.
        return getCalendarObservable(request?.sn,request?.institutionId).flatMap {
            val filterRequest = GroupDeliveryListRequest()
            // Only the day, sn and institutionId are set. Category, meal time and page stay null,
            // so those query keys are omitted from the first list request.
            filterRequest.dayKey = it.data?.calendarSelectedKey
            filterRequest.sn = request?.sn
            filterRequest.institutionId = request?.institutionId
            filterZipUseCase.getFilterListZipObservable(filterRequest, it.data)
        }
    }

    private fun getCalendarObservable(sn: String?, institutionId:String?): Observable<BaseResponse2<GroupDeliveryDetailBean, ExtraData>> {
        return FTRetrofitClientV3
            .getService(GroupDeliveryApi::class.java)
            .getGroupDeliveryCalendar(sn, institutionId)
    }
}
