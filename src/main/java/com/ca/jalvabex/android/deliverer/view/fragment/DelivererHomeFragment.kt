/*
 * Fills the deliverer home page from one DelivererInfoData result. The order number comes from the
 * arguments written by createFragment. The query result arrives in onQueryDelivererInfoResult,
 * which maps it onto the info card, the reward card and the tag card in that order, each with its
 * own model.
 */
package com.ca.jalvabex.android.deliverer.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDelivererReviewsFragmentLayoutBinding
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftMoneyCardView
import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftUiModel
import com.ca.jalvabex.android.deliverer.view.card.DelivererInfoUiModel
import com.ca.jalvabex.android.deliverer.view.card.DelivererTagUiModel
import com.ca.jalvabex.model.order.deliverer.DelivererInfoData
import com.ca.jalvabex.model.order.deliverer.DelivererRewardStatus

/**
 * The deliverer home page (opened from the order detail): the deliverer's info, the reward card and
 * the tags, in the same cards as the review page. Expects its order number under "orderSn"; build
 * it through createFragment.
 */
class DelivererHomeFragment :
    DelivererFragment<OrderDelivererReviewsFragmentLayoutBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderDelivererReviewsFragmentLayoutBinding {
        // attachToRoot is false, because the fragment returns this root and the container adds it.
        return OrderDelivererReviewsFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun getOrderSn(): String? {
        // This is null when the fragment was created without createFragment.
        return arguments?.getString(KEY_ORDER_SN)
    }

    /**
     * Hands the layout's reward card to the inherited code through the overridden property.
     */
    override val delivererRewardCardView: DelivererGiftMoneyCardView
        get() = viewBinding.delivererRewardCardView

    override fun onQueryDelivererInfoResult(data: DelivererInfoData?) {
        // Without data the page keeps what it shows.
        val info = data ?: return
        // Fills the info card with the deliverer's name, the avatar URL and the review-page metric
        // line.
        viewBinding.delivererInfoCardView.updateViewWithData(
            DelivererInfoUiModel(
                deliverName = info.delivererName,
                deliverHeadPic = info.delivererAvatar,
                deliverCommentText = info.reviewPageMetricText
            )
        )
        // A null rewardInfo passes a null model to the reward card.
        viewBinding.delivererRewardCardView.updateViewWithData(
            info.rewardInfo?.let { giftInfo ->
                DelivererGiftUiModel(
                    delivererId = info.delivererId,
                    rewardTitle = giftInfo.rewardTitle,
                    rewardNote = giftInfo.rewardNote,
                    rewardStatus = if (giftInfo.alreadyRewardedAmount.isNotNullOrEmptyOrBlank()) {
                        // A non-blank already-rewarded amount wins over canReward. For example,
                        // amount "5" with canReward true gives REWARDED.
                        DelivererRewardStatus.REWARDED
                    } else if (giftInfo.canReward == true) {
                        // Only an explicit true counts here; a null canReward falls through.
                        DelivererRewardStatus.UN_REWARD
                    } else {
                        // This covers a blank amount together with canReward false or null.
                        DelivererRewardStatus.DISABLE_REWARD
                    },
                    countryMoneyCode = info.moneyCode ?: ApplicationMemory.getInstance().priceUnit,
                    rewardButtonText = giftInfo.rewardButtonText,
                    alreadyRewardedAmount = giftInfo.alreadyRewardedAmount,
                    rewardAmountConfig = giftInfo.rewardAmountConfigs?.filterNotNull(),
                    rewardedUserAvatars = giftInfo.rewardedUserAvatars?.filterNotNull(),
                    rewardedUserCount = giftInfo.rewardedUserCount ?: 0,
                    otherAmountConfig = giftInfo.otherAmountConfig
                )
            }
        )
        // A null tag list, or one holding only nulls, becomes empty after filtering. takeIf then
        // yields null and the tag card hides itself.
        viewBinding.delivererTagCardView.updateViewWithData(
            info.delivererTags?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { tags ->
                DelivererTagUiModel(context?.getString(R.string.deliverer_reward_card_label_title), tags)
            }
        )
    }

    companion object {
        /**
         * This is the same key that createFragment writes and getOrderSn reads.
         */
        private const val KEY_ORDER_SN = "orderSn"

        /**
         * The only path shown here that sets the order number argument.
         */
        fun createFragment(orderSn: String): DelivererHomeFragment {
            return DelivererHomeFragment().apply {
                arguments = bundleOf(KEY_ORDER_SN to orderSn)
            }
        }
    }
}
