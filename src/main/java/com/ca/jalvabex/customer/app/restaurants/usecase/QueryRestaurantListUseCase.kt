/*
 * Turns the feed's InformationModuleBean blocks into UIModuleBean rows for the restaurant list.
 * Each module's type string is matched against the typeName of InformationFlowItemType. The match
 * decides which factory or convert method builds the row. RecommendRestaurantsListUseCase and
 * RestaurantGoodsLandingUseCase run this conversion on their responses.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase

import com.ca.jalvabex.customer.app.restaurants.Constants.InformationFlowItemType
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.DineInProductModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean

/**
 * The restaurant list's conversion of the feed's modules into list rows.
 */
class QueryRestaurantListUseCase {

    companion object {

        /**
         * One row per module the list can show, in feed order; null modules and modules of a type
         * the list does not show are dropped. Null or empty blocks give an empty list.
         */
        @JvmStatic
        fun convertUIModule(blocks: List<InformationModuleBean?>?): MutableList<UIModuleBean> {
            val list = mutableListOf<UIModuleBean>()
            // A null blocks list skips the loop entirely. The list is still returned empty, so
            // callers never see null.
            blocks?.filterNotNull()?.forEach { module ->
                convert(module)?.let { list.add(it) }
            }
            return list
        }

        private fun convert(module: InformationModuleBean): UIModuleBean? {
            // Takes the first enum entry whose typeName equals the module type. An unknown or null
            // type returns null, so the module is dropped.
            val type = InformationFlowItemType.values().firstOrNull { it.typeName == module.type } ?: return null
            return when (type) {
                // The module's business string is passed as the style argument. Passing null for
                // the open-feedback flag leaves the item's own value unchanged.
                InformationFlowItemType.NORMAL_RESTAURANT ->
                    UIModuleBean.createNormalRestaurantModule(module.restaurantData, module.business, null, module.dataTracking)

                InformationFlowItemType.RESTAURANT_GOODS ->
                    UIModuleBean.createNormalRestaurantGoodsModule(module.restaurantData, module.business, module.dataTracking)

                // Both sizes share one bean type; only the row's typeValue tells them apart.
                InformationFlowItemType.RECOMMEND_RESTAURANT,
                InformationFlowItemType.RECOMMEND_RESTAURANT_SMALL ->
                    UIModuleBean(type.typeValue, RecommendRestaurantModuleBean.convert(module))

                InformationFlowItemType.RECOMMEND_GOODS_BIG,
                InformationFlowItemType.RECOMMEND_GOODS_SMALL ->
                    UIModuleBean(type.typeValue, RecommendGoodsModuleBean.convert(module))

                // Five banner row types share BannerModuleBean.convert; the row keeps the matched
                // type's value.
                InformationFlowItemType.RECOMMEND_BANNER,
                InformationFlowItemType.DOUBLE_BANNER,
                InformationFlowItemType.DOUBLE_THREE_BANNER,
                InformationFlowItemType.COUPON_PACKAGE_BANNER,
                InformationFlowItemType.EN_FLOW_MIDDLE_BANNER ->
                    UIModuleBean(type.typeValue, BannerModuleBean.convert(module))

                InformationFlowItemType.DINE_IN_PRODUCT ->
                    UIModuleBean(type.typeValue, DineInProductModuleBean.convert(module))

                else -> null
            }
        }
    }
}
