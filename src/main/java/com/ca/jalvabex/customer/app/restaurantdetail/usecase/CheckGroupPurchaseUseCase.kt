/*
 * Checks whether a group-purchase product can be joined, going through CheckLoginUseCase: when a
 * user is signed in, the call built by getObserver is sent, otherwise no request goes out and the
 * login flow starts. The CheckGroupPurchaseRequest is handed to GroupPurchaseApi unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.api.GroupPurchaseApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckGroupPurchaseResponse
import io.reactivex.Observable

/**
 * 校验商品能否参与拼团，需要登录
 */
class CheckGroupPurchaseUseCase(owner: LifecycleOwner?) :
    CheckLoginUseCase<CheckGroupPurchaseRequest, CheckGroupPurchaseResponse, ExtraData>(owner) {

    override fun getObserver(request: CheckGroupPurchaseRequest): Observable<BaseResponse2<CheckGroupPurchaseResponse, ExtraData>> {
        return FTRetrofitClientV3.getService(GroupPurchaseApi::class.java).checkGroupPurchase(request)
    }
}
