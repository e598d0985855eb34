package com.ca.jalvabex.customer.app.main.view.adapter_en.ktx

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/**
 * The card model of EnRestaurantNormalView for one restaurant of the list. The feedback and
 * tag-unfold states are copied from the bean, so a rebuilt card keeps what the user chose.
 * vipType and iconType have no source in the list bean and stay null.
 */
fun RestaurantListItemBean.convertToEnRestaurantNormalModel(): EnRestaurantNormalModel =
    EnRestaurantNormalModel(
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        shippingType = shippingType,
        restaurantPhoto = restaurantPhoto,
        promptMaskInfo = showMarkDoc,
        rightCornerTag = rightCornerTag,
        feedBackUnlikeReason = userUnlikeReason,
        promoteType = promoteType,
        isPrimeRestaurant = isPrimeRestaurant,
        isOpenFeedback = isOpenFeedback,
        isShowFeedbackCloseIcon = isShowFeedbackCloseIcon,
        starRating = restaurantRate,
        isShowPreferred = showRestaurantPreferred(),
        labelInfo = firstLineLabel,
        tagList = publicizeTags,
        isTagsUnfold = isTagsSpread,
        restaurantVideoUrl = restaurantVideoUrl,
        vipType = null,
        goodsList = goodsList,
        specialOffersInfo = restaurantDiscountText,
        iconType = null
    )
