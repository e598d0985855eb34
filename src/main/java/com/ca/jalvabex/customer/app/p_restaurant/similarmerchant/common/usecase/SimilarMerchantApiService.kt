/*
 * Retrofit POST calls for the similar merchant list. Both endpoints take the same
 * SimilarMerchantRequest body and differ only in their path and response bean, and each is
 * delivered as an RxJava Observable.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model.ChSimilarMerchantBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.model.EnSimilarMerchantBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 相似商家 requests.
 */
interface SimilarMerchantApiService {

    @POST("/api/search/restaurant/similar/ch")
    fun queryChSimilarMerchantList(@Body request: SimilarMerchantRequest): Observable<BaseResponse2<ChSimilarMerchantBean, ExtraData>>

    /**
     * This path has no ch suffix. EnSimilarMerchantUseCase turns its EnSimilarMerchantBean into
     * list rows.
     */
    @POST("/api/search/restaurant/similar")
    fun queryEnSimilarMerchantList(@Body request: SimilarMerchantRequest): Observable<BaseResponse2<EnSimilarMerchantBean, ExtraData>>
}
