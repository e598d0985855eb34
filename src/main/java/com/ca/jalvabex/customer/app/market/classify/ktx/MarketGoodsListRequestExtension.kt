package com.ca.jalvabex.customer.app.market.classify.ktx

import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.classify.usecase.MarketGoodsListUseCase
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketGoodsListBaseFragment
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * Goods request of one sub category, built from the fragment's page model (the fragment's own
 * SubMarketRestCategoryItem?.getMarketGoodsListRequest, in the plain-argument form).
 */
fun MarketGoodsListBaseFragment<*, *>.getMarketGoodsListRequest(
    subCategoryItem: SubMarketRestCategoryItem?,
    loadDataType: GoodsListLoadDataType
): MarketGoodsListUseCase.MarketGoodsListRequest =
    subCategoryItem.getMarketGoodsListRequest(loadDataType)

/**
 * Goods request for a tapped first-level category: it opens the category's first sub category.
 * A category without sub categories is requested by its own id, goods ids and ext.
 */
fun getMarketGoodsListRequest(
    categoryItem: MarketRestCategoryItem,
    pageModel: MarketGoodsListPageModel?,
    loadDataType: GoodsListLoadDataType
): MarketGoodsListUseCase.MarketGoodsListRequest {
    val subCategoryItem = categoryItem.convertSubMarketRestCategoryList().firstOrNull()
    return MarketGoodsListUseCase.MarketGoodsListRequest(
        id = pageModel?.restaurantInfo?.restaurantId,
        shippingType = pageModel?.shippingType,
        categoryId = categoryItem.id,
        subCategoryId = subCategoryItem?.id,
        subCategoryName = subCategoryItem?.name,
        type = loadDataType,
        cartId = pageModel?.restaurantInfo?.cartId,
        subMarketRestCategoryList = pageModel?.marketRestCategoryList,
        rTraceId = pageModel?.restaurantInfo?.rTraceId,
        goodsIdList = (subCategoryItem?.goodsIdList ?: categoryItem.goodsIdList)?.filterNotNull(),
        ext = subCategoryItem?.ext ?: categoryItem.ext,
        pursuitSessionId = pageModel?.pursuitSessionId
    )
}
