/*
 * Fetches category data through RestaurantsSearchApi without showing a loading indicator. Before
 * the response reaches observers, it copies the response-level code onto every non-null item.
 * Request holds the query fields sent to requestCategory, and its shippingType is mutable with a
 * default of "1".
 */
package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean

import io.reactivex.Observable

class CategoryUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<CategoryUseCase.Request, CategoryBean, ExtraData>(owner) {
    override fun isShowLoading(): Boolean {
        return false
    }

    override fun getObserver(
        request: Request
    ): Observable<BaseResponse2<CategoryBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java).requestCategory(request).map { baseApiResponse ->
            baseApiResponse.data?.items?.let {
                for (item in it) {
                    item?.apply {
                        // This runs only inside let, where data and items are both non-null, so
                        // the assertion does not throw here. Null items are skipped by the ?.
                        // call.
                        code = baseApiResponse.data!!.code
                    }
                }
            }
            return@map baseApiResponse
        }
    }

    class Request(
        val link: String = "",
        val keyword: String = "",
        var shippingType: String? = "1",
        val source: String = ""
    ) : BaseRequest()

}
