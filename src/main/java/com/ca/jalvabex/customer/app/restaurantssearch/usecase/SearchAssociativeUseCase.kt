/*
 * Loads search suggestions for the text typed in the search box. For each suggestion whose
 * textStyle is neither 2 nor 3, it stores a spannable copy of displayName with the typed input
 * highlighted in the common_color_13C2C2 colour. The rebuilt list replaces the response data in
 * the same order, so observers receive every suggestion, whether styled or not.
 * SearchAssociativeRequest carries the input, the shipping type and an A/B group read from
 * ApplicationMemory when it is built.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.AppAbGroup
import ca.jalvabex.common.utils.Utils
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData

import io.reactivex.Observable

class SearchAssociativeUseCase(owner: LifecycleOwner) :
    NetUseCase<SearchAssociativeUseCase.SearchAssociativeRequest, List<SearchAssociativeData>, ExtraData>(
        owner
    ) {

    override fun getObserver(request: SearchAssociativeRequest): Observable<BaseResponse2<List<SearchAssociativeData>, ExtraData>> {
        return FTRetrofitClientV3.getService(SearchAssociativeApi::class.java).requestSearchAssociative(request).map { baseApiResponse ->
            if (!baseApiResponse.data.isNullOrEmpty()) {
                val result: MutableList<SearchAssociativeData> = ArrayList()
                for (searchAssociativeData in baseApiResponse.data!!) {
                    // Suggestions with textStyle 2 or 3 are still added, but no highlight is
                    // computed for them.
                    if (2 != searchAssociativeData.textStyle && 3 != searchAssociativeData.textStyle) {
                        searchAssociativeData.spannableString = Utils.highlight(
                            searchAssociativeData.displayName,
                            request.input,
                            ContextCompat.getColor(
                                BaseApplication.getApplication() as Context,
                                R.color.common_color_13C2C2
                            )
                        )
                    }
                    result.add(searchAssociativeData)
                }
                // The new list has the same count and order as the original, so only the spannable
                // fields differ.
                baseApiResponse.data = result
            }
            return@map baseApiResponse
        }
    }

    class SearchAssociativeRequest(
        /**
         *  搜索输入框内容
         */
        val input: String,
        val shippingType: String?,

        /**
         * 灰度配置条件
         */
        val appAbGroup: AppAbGroup? = ApplicationMemory.getInstance().appAbGroup
    )
}
