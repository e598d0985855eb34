package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 搜索联想: the suggestions (restaurants, goods, keywords) for what the user has typed so far.
 */
interface SearchAssociativeApi {

    @POST(SEARCH_ASSOCIATIVE)
    fun requestSearchAssociative(@Body request: SearchAssociativeUseCase.SearchAssociativeRequest): Observable<BaseResponse2<List<SearchAssociativeData>, ExtraData>>

    companion object {
        /**
         * Path not known from the client sources (the goods search of a store uses
         * /wechat_v2/api/search/goods/v3/suggest); the server stand-in must serve it.
         */
        const val SEARCH_ASSOCIATIVE = "/api/search/restaurants/suggest"
    }
}
