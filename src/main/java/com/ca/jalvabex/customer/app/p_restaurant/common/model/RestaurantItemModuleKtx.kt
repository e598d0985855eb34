package com.ca.jalvabex.customer.app.p_restaurant.common.model

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemModule
import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsItemModule
import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsV2InfoModule
import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsV2ItemModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ScorePosition
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule

/*
 * Builders of the Chinese restaurant card (RestaurantItemView / RestaurantItemViewV2) from a
 * restaurant list row. Each section is built on its own so other cards (pick-up concentration
 * card, ...) can reuse single sections.
 */

/** Photo section: list photo, promotion mark, corner tag, status mask and unlike reason. */
fun getRestaurantItemPhotoModule(bean: MiniRestaurantItemBean): RestaurantItemPhotoModule =
    RestaurantItemPhotoModule(
        photoUrl = bean.restaurantMiniPhoto,
        promoteType = bean.promoteType,
        cornerTag = bean.showMarkInfo?.cornerTag?.let {
            RestaurantItemPhotoModule.CornerTagModule(it.type, it.text)
        },
        restaurantStatus = bean.restaurantStatus?.let {
            RestaurantItemPhotoModule.RestaurantStatusModule(it.styleType, it.subTitle)
        },
        promotionalIconUrl = bean.promotionalIcon,
        userUnlikeReason = bean.showMarkInfo?.userUnlikeReason,
        detailPhoto = bean.detailPhotos?.firstOrNull(),
    )

/**
 * Name section. The feedback entry is offered on promoted stores only; its close icon shows
 * until the user has given an unlike reason.
 */
fun getRestaurantItemNameModule(bean: MiniRestaurantItemBean): RestaurantItemNameModule =
    RestaurantItemNameModule(
        name = bean.restaurantName,
        isVipRestaurant = bean.isShowPrime(),
        showFeedbackFunction = isNotNullOrEmptyOrBlank(bean.promoteType),
        defaultShowCloseIcon = bean.isShowFeedbackCloseIcon(),
    )

/** Status row: status title on the left, its description on the right. */
fun getRestaurantItemStatusModule(bean: MiniRestaurantItemBean): RestaurantItemStatusModule =
    RestaurantItemStatusModule(
        bean.restaurantStatus?.subTitle,
        bean.restaurantStatus?.subDesc,
        bean.restaurantStatus?.styleType,
    )

/**
 * Information rows. The shipping-type label (e.g. express) wins over the delivery time; with
 * [showDistance] (pick-up cards) the distance is shown where the delivery time would be, and the
 * pick-up efficiency replaces the delivery fee.
 */
fun getRestaurantItemInformationModule(
    bean: MiniRestaurantItemBean,
    showDistance: Boolean = false,
): RestaurantItemInformationModule {
    val simple = bean.showSimpleData
    val shippingLabel = bean.getShippingTypeLabel()
    val labelOrEta: Pair<ShippingLabelOrEfficiencyType, String>? = when {
        isNotNullOrEmptyOrBlank(shippingLabel) -> Pair(ShippingLabelOrEfficiencyType.LABEL, shippingLabel!!)
        isNotNullOrEmptyOrBlank(simple?.etaTimeStr) -> Pair(ShippingLabelOrEfficiencyType.ETATIME, simple!!.etaTimeStr!!)
        else -> null
    }
    return RestaurantItemInformationModule(
        shippingFeeNum = simple?.shippingDesc,
        isShowLiftLabel = bean.isShowLiftLabel(),
        restaurantRate = bean.getRestaurantRate(),
        monthSale = simple?.monthSale,
        perCapitaNum = null,
        shippingLabelOrEtaTimeStr = labelOrEta,
        chargeOrEfficiencyWithPrefix = if (showDistance) simple?.byOneselfEfficiency else simple?.shippingDesc,
        intro = bean.getIntro(),
        etaTimeStrOrDistance = if (showDistance) simple?.distance else simple?.etaTimeStr,
        landingCharges = bean.getLandingCharges(),
        publicizeInfo = bean.getPublicizeInfo(),
        shippingDesc = simple?.shippingDesc,
        etaTime = simple?.etaTimeStr,
        isVipRestaurant = bean.isShowPrime(),
        vipLabelType = bean.getVipLabelType(),
        isShowScore = bean.getRestaurantRate() > 0,
        isShowPreferred = bean.isShowRestaurantPreferredTag(),
    )
}

/** Discount labels; [tagFlowSelected] is the remembered expanded state of the label flow. */
fun getRestaurantItemLabelsModule(bean: MiniRestaurantItemBean, tagFlowSelected: Boolean?): RestaurantItemLabelsModule =
    RestaurantItemLabelsModule(
        tagList = bean.getMiniPhotoStyleTags1().toMutableList(),
        isTagFlowSelected = tagFlowSelected,
        isShowTwoLines = bean.isShowTwoLinesDiscountLabels(),
    )

/** The whole card. [tagFlowSelected]: remembered expanded state of the labels, null if none. */
fun getRestaurantItemModule(bean: MiniRestaurantItemBean, tagFlowSelected: Boolean?): RestaurantItemModule =
    RestaurantItemModule(
        photoModule = getRestaurantItemPhotoModule(bean),
        nameModule = getRestaurantItemNameModule(bean),
        statusModule = getRestaurantItemStatusModule(bean),
        informationModule = getRestaurantItemInformationModule(bean),
        styleTagsList = bean.getRankAndPropagateTagsList().filterNotNull(),
        labelsModule = getRestaurantItemLabelsModule(bean, tagFlowSelected),
        showScorePlace = ScorePosition.INFORMATION,
    )

@JvmName("getRestaurantItemModuleOf")
fun MiniRestaurantItemBean.getRestaurantItemModule(benefitTabSelected: Boolean?): RestaurantItemModule =
    getRestaurantItemModule(this, benefitTabSelected)

/**
 * Search result restaurant card with its matched goods (SearchRestaurantGoodsV2View): photo and
 * name, the basic data (preferred mark, rate, simple data, prime mark, status and the ranking /
 * propagate tags), the labels, the matched goods, and the side panel data (discount guide, ranking
 * guide). The tag list is the one used when the lift label is on (normal tags dropped).
 */
fun getSearchResultRestaurantV2ItemModule(
    bean: MiniRestaurantItemBean,
    tagFlowSelected: Boolean?,
): SearchRestaurantGoodsV2ItemModule =
    SearchRestaurantGoodsV2ItemModule(
        photoModule = getRestaurantItemPhotoModule(bean),
        nameModule = getRestaurantItemNameModule(bean),
        informationModule = SearchRestaurantGoodsV2InfoModule(
            preferredMerchant = bean.isShowRestaurantPreferredTag(),
            rate = bean.rate ?: 0.0,
            simpleData = bean.showSimpleData,
            showPrime = bean.isShowPrime(),
            vipType = bean.getVipLabelType(),
            status = getRestaurantItemStatusModule(bean),
            styleTags = bean.getRankAndPropagateTagsList().filterNotNull(),
        ),
        labelsModule = RestaurantItemLabelsModule(
            tagList = bean.getMiniPhotoStyleTags1().toMutableList(),
            isTagFlowSelected = tagFlowSelected,
            isShowTwoLines = bean.isShowTwoLinesDiscountLabelsForRestaurantGoods(),
        ),
        goodsList = bean.getGoodsList1().toMutableList(),
        couponData = bean.sidebarDiscTags?.toMutableList(),
        rankingData = bean.sidebarRanking,
    )
