/*
 * Builds the search result list as a multi-type adapter: each EnHomeInformationModuleBean row is
 * routed by its type field to one of four providers, for plain restaurants, restaurants with
 * goods, the empty-result block and the recommendation divider line. The empty-result provider's
 * reset button is forwarded to an EnRestaurantsResultListener that the screen registers after
 * construction.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider.EnRestaurantsResultEmptyProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider.EnRestaurantsResultRecommendLineProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider.EnRestaurantsResultRestaurantGoodsProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider.EnRestaurantsResultRestaurantProvider
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

class EnRestaurantsResultAdapter :
    FTBaseMultiItemAdapter<EnHomeInformationModuleBean>() {

    /**
     * Null until setEnRestaurantsResultListener runs; reset clicks before then do nothing.
     */
    private var listener: EnRestaurantsResultListener? = null

    init {
        // onItemViewType returns each row's type unchanged, so that value must equal one of the
        // four keys registered here for the row to have a provider.
        addItemType(
            EnHomeInformationComponentType.NORMAL_RESTAURANT.type,
            EnRestaurantsResultRestaurantProvider()
        ).addItemType(
            EnHomeInformationComponentType.RESTAURANT_GOODS.type,
            EnRestaurantsResultRestaurantGoodsProvider()
        ).addItemType(
            EnRestaurantsResultType.SEARCH_EMPTY.type,
            EnRestaurantsResultEmptyProvider().apply {
                setOnSearchEmptyResetClickListener(object : SearchEmptyWidget.OnSearchEmptyResetClickListener{
                    override fun onResetButtonClick() {
                        // The field is read when the click happens, not captured in init, so a
                        // listener set later still receives clicks.
                        listener?.onResetFilterButtonClick()
                    }
                })
            }
        ).addItemType(
            EnRestaurantsResultType.RECOMMEND_LINE.type,
            EnRestaurantsResultRecommendLineProvider()
        ).onItemViewType { position, list ->
            list[position].type
        }
    }

    fun setEnRestaurantsResultListener(listener: EnRestaurantsResultListener){
        this.listener = listener
    }
}
