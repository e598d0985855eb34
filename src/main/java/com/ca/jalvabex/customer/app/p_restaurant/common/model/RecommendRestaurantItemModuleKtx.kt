package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.model.restaurant.search.RecommendMerchantModule

/**
 * The restaurant card of the recommendation waterfall (TakeAwayMerchantCardView): the list photo
 * and promotion type, then the name, information, rank / propagate tags and labels sections built
 * as for the restaurant list card. The card keeps no expanded state of its labels, so none is
 * passed.
 */
fun MiniRestaurantItemBean.getRecommendRestaurantItemModule(): RecommendMerchantModule =
    RecommendMerchantModule(
        photoUrl = restaurantMiniPhoto,
        promoteType = promoteType,
        nameModule = getRestaurantItemNameModule(this),
        informationModule = getRestaurantItemInformationModule(this),
        styleTagsList = getRankAndPropagateTagsList().filterNotNull(),
        labelsModule = getRestaurantItemLabelsModule(this, null),
    )
