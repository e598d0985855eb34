package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsItemModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ScorePosition
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule

/**
 * Chinese restaurant card with its goods row (RestaurantGoodsView(V2) / RestaurantGoodsAdView(V2)):
 * the restaurant sections of RestaurantItemModule plus the goods list. [isTagFlowSelected] is the
 * remembered expanded state of the label flow; with [canShowPreferred] false (ad cards) the
 * preferred mark is not offered.
 */
fun MiniRestaurantItemBean.getRestaurantGoodsItemModule(
    isTagFlowSelected: Boolean?,
    canShowPreferred: Boolean = true,
): RestaurantGoodsItemModule {
    val informationModule = getRestaurantItemInformationModule(this)
    return RestaurantGoodsItemModule(
        photoModule = getRestaurantItemPhotoModule(this),
        nameModule = getRestaurantItemNameModule(this),
        statusModule = getRestaurantItemStatusModule(this),
        informationModule = if (canShowPreferred) informationModule else informationModule.copy(isShowPreferred = false),
        styleTagsList = getRankAndPropagateTagsList().filterNotNull(),
        labelsModule = RestaurantItemLabelsModule(
            tagList = getMiniPhotoStyleTags1().toMutableList(),
            isTagFlowSelected = isTagFlowSelected,
            isShowTwoLines = isShowTwoLinesDiscountLabelsForRestaurantGoods(),
        ),
        goodsList = getGoodsList1().toMutableList(),
        showScorePlace = ScorePosition.INFORMATION,
    )
}
