package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable

/**
 * Sends a pursuit operate log; the answer carries nothing the pages use. Without an owner the
 * request is not bound to a lifecycle (e.g. the exit log sent while the page closes).
 */
class PursuitOperateLogUseCase(owner: LifecycleOwner?) :
    NetUseCase<PursuitOperateLogRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: PursuitOperateLogRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java).operateLog(request)
    }
}
