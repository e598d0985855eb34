/*
 * Fetches one page of the group delivery list on its own, without the calendar or filters. It
 * passes each request field straight to the list endpoint. It is meant for reloading the list when
 * the day, category, meal time or page changes.
 */
package com.ca.jalvabex.customer.app.groupdelivery.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryListRequest
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import io.reactivex.Observable

class GroupDeliveryListUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<GroupDeliveryListRequest, GroupDeliveryOrderListBean, ExtraData>(owner) {
    /**
     * There is no onErrorReturn here. Unlike the zipped list request, a failure reaches the base
     * use case as an error instead of becoming an empty list.
     */
    override fun getObserver(request: GroupDeliveryListRequest?): Observable<BaseResponse2<GroupDeliveryOrderListBean, ExtraData>> {
        return FTRetrofitClientV3
            .getService(GroupDeliveryApi::class.java)
            .getGroupDeliveryList(
                request?.dayKey,
                request?.categoryKey,
                request?.mealTimeKey,
                request?.page, request?.sn, request?.institutionId
            )
    }


}
