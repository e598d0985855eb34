package ca.jalvabex.android.im.business.encryptedcall.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 加密电话接口
 */
interface EncryptedCallApiService {

    /**
     * 查询（绑定）该订单的加密电话号码
     */
    @POST("/api/order-center/public/orders/encryptedMobile")
    fun queryEncryptedMobile(
        @Body request: EncryptedMobileRequest
    ): Observable<BaseResponse2<EncryptedMobileResult, ExtraData>>
}
