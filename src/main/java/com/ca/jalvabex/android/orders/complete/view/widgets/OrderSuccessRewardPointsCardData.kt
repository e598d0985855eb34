package com.ca.jalvabex.android.orders.complete.view.widgets

import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointModel

/**
 * The points earned with a paid order, as the pay-success pages get them: restaurant points
 * ([merchantReward]), platform points ([platformReward]) and cashback ([cashbackReward]), whether
 * the user is a member (members see their extra points), and the platform points' rules shown
 * behind the "?" icon.
 */
data class OrderSuccessRewardPointsCardData(
    val merchantReward: OrderPaySuccessRewardPointModel?,
    val platformReward: OrderPaySuccessRewardPointModel?,
    val isMembership: Boolean,
    val platformScoreDescList: List<PlatformPointRedeemRulesItem>?,
    val cashbackReward: OrderPaySuccessRewardPointModel? = null
) {
    val restaurantPointModel: OrderPaySuccessRewardPointModel? get() = merchantReward

    val platformPointModel: OrderPaySuccessRewardPointModel? get() = platformReward

    val cashbackPointModel: OrderPaySuccessRewardPointModel? get() = cashbackReward

    /**
     * The rewards present, in display order (cashback, restaurant, platform). One entry shows the
     * single-point card, more show the multi-point card, none hides the card.
     */
    val pointViewModelList: List<OrderPaySuccessRewardPointModel>
        get() = listOfNotNull(cashbackReward, merchantReward, platformReward)
}

/** The one reward of the single-point card, with its type ([scoreType]) read from it. */
data class OrderSuccessRewardPointsSingleCardData(
    val scoreType: String?,
    val data: OrderPaySuccessRewardPointModel?,
    val isMembership: Boolean,
    val platformScoreDescList: List<PlatformPointRedeemRulesItem>?
)

/** The rewards of the multi-point card; a missing one is left out of the row. */
data class OrderSuccessRewardPointsMultiCardData(
    val restaurantPointModel: OrderPaySuccessRewardPointModel?,
    val platformPointModel: OrderPaySuccessRewardPointModel?,
    val isMembership: Boolean,
    val platformScoreDescList: List<PlatformPointRedeemRulesItem>?,
    val cashbackModel: OrderPaySuccessRewardPointModel?
)

/** One restaurant or cashback reward in the multi-point row. */
data class OrderSuccessRewardPointsViewModel(
    val pointModel: OrderPaySuccessRewardPointModel?,
    val isMembership: Boolean
)

/** The platform reward in the multi-point row, with its rules. */
data class OrderSuccessRewardPlatformPointsViewModel(
    val platformPointModel: OrderPaySuccessRewardPointModel,
    val isMembership: Boolean,
    val platformScoreDescList: List<PlatformPointRedeemRulesItem>?
)
