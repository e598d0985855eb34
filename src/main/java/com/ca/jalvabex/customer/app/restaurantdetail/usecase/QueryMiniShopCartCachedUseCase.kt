/*
 * Serves a mini shop cart bean given at construction as an immediate success response, skipping
 * the network call. Only when no bean was given does it fall back to the parent's query. The
 * request is ignored on the cached path, and the same bean is returned on every call.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.good.MiniShopCartBean
import io.reactivex.Observable

class QueryMiniShopCartCachedUseCase(
    private val cached: MiniShopCartBean?,
    lifecycleOwner: LifecycleOwner,
) : QueryMiniShopCartUseCase(lifecycleOwner) {
    override fun getObserver(request: RestaurantShopCartRequest?): Observable<BaseResponse2<MiniShopCartBean, ExtraData>> {
        return if (cached != null) {
            BaseResponse2<MiniShopCartBean, ExtraData>().run {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
                data = cached
                Observable.just(this)
            }
        } else {
            super.getObserver(request)
        }
    }
}
