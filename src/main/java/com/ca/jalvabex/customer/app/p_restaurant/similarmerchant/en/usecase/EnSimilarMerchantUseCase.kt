/*
 * Fetches one page of the English similar merchant list and reshapes it into the row model the
 * Chinese page uses. getObserver calls the English endpoint and copies the response code and
 * message. It then builds the rows through convertItems, which wraps each restaurant with
 * normalItem. Only request.page decides whether the origin merchant and a divider lead the rows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model.ChSimilarMerchantUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantApiService
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantRequest
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.model.EnSimilarMerchantBean
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import io.reactivex.Observable

/**
 * 相似商户 (English list): the response is turned into the rows the adapter shows, as the Chinese
 * use case does: on the first page the origin merchant and a divider, then the similar merchants.
 */
class EnSimilarMerchantUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<SimilarMerchantRequest, ChSimilarMerchantUIModuleBean, ExtraData>(owner) {

    override fun getObserver(request: SimilarMerchantRequest): Observable<BaseResponse2<ChSimilarMerchantUIModuleBean, ExtraData>> {
        return FTRetrofitClientV3.getService(SimilarMerchantApiService::class.java)
            .queryEnSimilarMerchantList(request)
            .map {
                BaseResponse2<ChSimilarMerchantUIModuleBean, ExtraData>().apply {
                    code = it.code
                    message = it.message
                    // sessionId and hasNext pass through unchanged and may be null. Even a null
                    // response body yields a bean here, holding an empty row list.
                    data = ChSimilarMerchantUIModuleBean(
                        it.data?.sessionId,
                        it.data?.hasNext,
                        convertItems(it.data, request.page)
                    )
                }
            }
    }

    private fun convertItems(bean: EnSimilarMerchantBean?, page: Int): List<MultiTypeItemData<*>> {
        val list = mutableListOf<MultiTypeItemData<*>>()
        // A missing response body gives no rows at all, not even the origin.
        bean ?: return list
        // Null entries are dropped, so a list of [null, A] yields one row, for A.
        val restaurants = bean.restaurantList?.filterNotNull().orEmpty()
        // The origin merchant leads only the first page.
        if (page == 1) {
            bean.origin?.let { list.add(normalItem(it)) }
            // The divider needs both the origin and at least one similar merchant. On page 1, an
            // origin with an empty list gives 1 row, and an origin with 3 merchants gives 5 rows.
            if (restaurants.isNotEmpty() && bean.origin != null) {
                // The divider row carries a colour resource id as its payload, not a bean.
                list.add(MultiTypeItemData(SimilarMerchantItemType.DIVIDER_ITEM_TYPE.type, R.color.common_color_F2F4F7))
            }
        }
        restaurants.forEach { list.add(normalItem(it)) }
        return list
    }

    /**
     * Every restaurant becomes a normal restaurant module with an empty third argument and a null
     * fourth. Pages after the first hold only these rows.
     */
    private fun normalItem(restaurant: RestaurantListItemBean) = MultiTypeItemData(
        SimilarMerchantItemType.NORMAL_ITEM_TYPE.type,
        NormalRestaurantModuleBean(
            restaurant,
            Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeName,
            "",
            null
        )
    )
}
