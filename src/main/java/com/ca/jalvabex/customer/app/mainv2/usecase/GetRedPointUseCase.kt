/*
 * Queries the server for the item count of the big shopping cart through MainApiDefinition, and
 * hands the resulting Observable to the NetUseCase base, which gets the lifecycle owner.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean

import io.reactivex.Observable

/**
 * 查询大购物车的商品数（首页购物车图标的红点）；不需要请求参数
 */
class GetRedPointUseCase(owner: LifecycleOwner?) : NetUseCase<Any?, GetRedPointBean, ExtraData>(owner) {

    /**
     * The request argument is ignored because the endpoint takes no parameters, so callers may
     * pass null.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<GetRedPointBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MainApiDefinition::class.java).queryMaxShopCartCount()
    }
}
