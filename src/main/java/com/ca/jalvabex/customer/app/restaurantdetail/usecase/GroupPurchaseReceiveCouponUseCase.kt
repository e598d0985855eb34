/*
 * Receives an exclusive discount voucher by card id and, on success, reloads the group-purchase
 * info to return refreshed bill coupon rows. The request's cardId goes to the order service as an
 * empty string when null, and its rId is used only for the reload. A failed receive ends the chain
 * with an error response instead of reloading.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.GroupPurchaseApi
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.datasource.orders.OrderApiService
import io.reactivex.Observable

class GroupPurchaseReceiveCouponUseCase(owner: LifecycleOwner?) :
    CheckLoginUseCase<GroupPurchaseReceiveCouponRequest, List<MultipleViewListModel>, ExtraData>(
        owner
    ) {
    override fun getObserver(request: GroupPurchaseReceiveCouponRequest): Observable<BaseResponse2<List<MultipleViewListModel>, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, OrderApiService::class.java)
            .receiveVoucherExclusiveDiscount(mutableMapOf("cardId" to request.cardId.orEmpty()))
            .flatMap { resultResponse ->
                if (resultResponse.isSuccess) {
                    return@flatMap getBillCouponListObservable(request.rId ?: "")
                } else {
                    // The emitted response carries no data and the server's message, with
                    // ERROR_UNKNOWN as its code whatever code the server sent.
                    val result = BaseResponse2<List<MultipleViewListModel>, ExtraData>()
                    result.code = ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode()
                    result.message = resultResponse.message
                    return@flatMap Observable.just(result)
                }
            }
    }

    /**
     * Rows come from mapBillCouponResponse, so only the first two coupons are marked shown and no
     * collapse row is added.
     */
    fun getBillCouponListObservable(rId: String): Observable<BaseResponse2<List<MultipleViewListModel>, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, GroupPurchaseApi::class.java)
            .queryGroupPurchaseInfoList(rId).map(GroupPurchaseInfoUseCase.Companion::mapBillCouponResponse)
    }
}
