package com.ca.jalvabex.customer.app.p_order.list.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import retrofit2.http.POST

/**
 * Tells the server the user closed the order-list banner, so it stops offering it. Takes no
 * request body.
 */
class QueryBannerCloseUseCase(owner: LifecycleOwner?) : NetUseCase<Any?, Any?, ExtraData>(owner) {

    interface BannerCloseApi {
        /**
         * The app names no path for this call; it follows the order-list banner's
         * "/api/smart/marketing/app/order/list/getBanner" (datasource.orders.OrderApiService).
         */
        @POST("/api/smart/marketing/app/order/list/closeBanner")
        fun closeOrderBanner(): Observable<BaseResponse2<Any?, ExtraData>>
    }

    override fun getObserver(request: Any?): Observable<BaseResponse2<Any?, ExtraData>> {
        return FTRetrofitClientV3.getService(BannerCloseApi::class.java).closeOrderBanner()
    }
}
