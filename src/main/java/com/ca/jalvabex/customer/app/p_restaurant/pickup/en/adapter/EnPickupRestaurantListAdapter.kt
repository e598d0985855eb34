/*
 * Builds the item set of a restaurant list adapter. supportItemTypes names five item view types,
 * and registerItemProvider registers one provider with the inherited provider delegate for each
 * type in that list. Four of these providers are inherited from the parent adapter. The
 * marketing-ads banner provider is created in this class.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.en.adapter

import ca.jalvabex.android.utils.CollectionUtils
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter

class EnPickupRestaurantListAdapter(
    list: List<UIModuleBean>
) : RestaurantListAdapter(list) {

    /**
     * A single instance is created per adapter and is registered below for the banner item type.
     */
    private val mEnRestaurantListMarketingAdsBannerProvider = EnPickupRestaurantListMarketingAdsBannerProvider()

    /**
     * The returned list drives registerItemProvider, so removing a type here stops its provider
     * from being registered.
     */
    override fun supportItemTypes(): MutableList<Int> {
        return mutableListOf(
            Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeValue,
            Constants.InformationFlowItemType.RESTAURANT_GOODS.typeValue,
            Constants.InformationFlowItemType.RESTAURANT_LIST_MARKETING_ADS_BANNER.typeValue,
            Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue,
            Constants.InformationFlowItemType.RECOMMEND_LINE.typeValue
        )
    }

    override fun registerItemProvider() {
        // This calls the overridable supportItemTypes, so a subclass that narrows that list also
        // narrows what is registered.
        val typeItemList = supportItemTypes()
        // With the five fixed types above the list is never empty, but an override that returns an
        // empty list registers no provider at all.
        if (CollectionUtils.checkCollectionEmpty(typeItemList)) {
            return
        }
        if (typeItemList.contains(Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeValue)) {
            mProviderDelegate.registerProvider(mRestaurantItemProvider)
        }
        if (typeItemList.contains(Constants.InformationFlowItemType.RESTAURANT_GOODS.typeValue)) {
            mProviderDelegate.registerProvider(mRestGoodsItemProvider)
        }
        if (typeItemList.contains(Constants.InformationFlowItemType.RESTAURANT_LIST_MARKETING_ADS_BANNER.typeValue)) {
            mProviderDelegate.registerProvider(mEnRestaurantListMarketingAdsBannerProvider)
        }
        if (typeItemList.contains(Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue)) {
            mProviderDelegate.registerProvider(mSearchEmptyItemProvider)
        }
        if (typeItemList.contains(Constants.InformationFlowItemType.RECOMMEND_LINE.typeValue)) {
            mProviderDelegate.registerProvider(mRecommendLineItemProvider)
        }
    }

}
