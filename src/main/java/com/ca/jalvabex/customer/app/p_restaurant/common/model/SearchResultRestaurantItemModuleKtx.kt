package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsItemModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule

/**
 * Chinese search result / pick-up card of a restaurant with its matched goods
 * (SearchRestaurantGoodsView): the restaurant card sections plus the matched goods.
 * [benefitTabSelected] is the remembered expanded state of the label flow, null if none.
 */
fun MiniRestaurantItemBean.getSearchResultRestaurantItemModule(benefitTabSelected: Boolean?): SearchRestaurantGoodsItemModule =
    SearchRestaurantGoodsItemModule(
        photoModule = getRestaurantItemPhotoModule(this),
        nameModule = getRestaurantItemNameModule(this),
        statusModule = getRestaurantItemStatusModule(this),
        informationModule = getRestaurantItemInformationModule(this),
        styleTagsList = getRankAndPropagateTagsList().filterNotNull(),
        labelsModule = RestaurantItemLabelsModule(
            tagList = getMiniPhotoStyleTags1().toMutableList(),
            isTagFlowSelected = benefitTabSelected,
            isShowTwoLines = isShowTwoLinesDiscountLabelsForRestaurantGoods(),
        ),
        goodsList = getGoodsList1().toMutableList(),
    )
