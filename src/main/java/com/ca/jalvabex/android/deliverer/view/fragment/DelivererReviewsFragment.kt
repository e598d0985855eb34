/*
 * Shows the deliverer profile, reward card and tag card for one order on the review page. It
 * reports load outcomes to an activity-scoped EvaluateSuccessViewModel. The order number comes
 * from the arguments set by createFragment, and the base class queries with it.
 * onQueryDelivererInfoResult maps DelivererInfoData into one UI model per card. A null result and
 * a failed query both end in loadDelivererInfoFailed.
 */
package com.ca.jalvabex.android.deliverer.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDelivererReviewsFragmentLayoutBinding
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftMoneyCardView
import com.ca.jalvabex.android.deliverer.view.card.DelivererGiftUiModel
import com.ca.jalvabex.android.deliverer.view.card.DelivererInfoUiModel
import com.ca.jalvabex.android.deliverer.view.card.DelivererTagUiModel
import com.ca.jalvabex.android.evaluate.viewmodel.EvaluateSuccessViewModel
import com.ca.jalvabex.model.order.deliverer.DelivererInfoData
import com.ca.jalvabex.model.order.deliverer.DelivererRewardStatus

class DelivererReviewsFragment :
    DelivererFragment<OrderDelivererReviewsFragmentLayoutBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderDelivererReviewsFragmentLayoutBinding {
        return OrderDelivererReviewsFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun getOrderSn(): String? {
        // The key must match the one written in createFragment, and missing arguments yield null.
        return arguments?.getString("orderSn")
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share the instance. It is
     * lazy, so requireActivity runs on first use rather than at construction.
     */
    private val viewModel: EvaluateSuccessViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvaluateSuccessViewModel::class.java)
    }

    override val delivererRewardCardView: DelivererGiftMoneyCardView
        get() {
            return viewBinding.delivererRewardCardView
        }

    override fun onQueryDelivererInfoResult(data: DelivererInfoData?) {
        data?.let {
            viewBinding.delivererInfoCardView.updateViewWithData(
                DelivererInfoUiModel(
                    deliverName = it.delivererName,
                    deliverHeadPic = it.delivererAvatar,
                    deliverCommentText = it.reviewPageMetricText
                )
            )
            // When rewardInfo is null, giftUiData is null and the reward card receives null.
            val giftUiData = it.rewardInfo?.let { giftInfo ->
                DelivererGiftUiModel(
                    delivererId = it.delivererId,
                    rewardTitle = giftInfo.rewardTitle,
                    rewardNote = giftInfo.rewardNote,
                    rewardStatus = if (giftInfo.alreadyRewardedAmount.isNotNullOrEmptyOrBlank()) {
                        DelivererRewardStatus.REWARDED
                    } else if (giftInfo.canReward == true) {
                        DelivererRewardStatus.UN_REWARD
                    } else {
                        DelivererRewardStatus.DISABLE_REWARD
                    },
                    countryMoneyCode = it.moneyCode
                        ?: ApplicationMemory.getInstance().priceUnit,
                    rewardButtonText = giftInfo.rewardButtonText,
                    alreadyRewardedAmount = giftInfo.alreadyRewardedAmount,
                    rewardAmountConfig = giftInfo.rewardAmountConfigs?.filterNotNull(),
                    rewardedUserAvatars = giftInfo.rewardedUserAvatars?.filterNotNull(),
                    rewardedUserCount = giftInfo.rewardedUserCount ?: 0,
                    otherAmountConfig = giftInfo.otherAmountConfig
                )
            }
            viewBinding.delivererRewardCardView.updateViewWithData(giftUiData)
            // A missing, empty or all-null tag list gives the tag card null rather than a model
            // with no tags.
            viewBinding.delivererTagCardView.updateViewWithData(
                it.delivererTags?.filterNotNull()?.takeIf { tags ->
                    tags.isNotEmpty()
                }?.let { tags ->
                    DelivererTagUiModel(
                        context?.getString(R.string.deliverer_reward_card_label_title),
                        tags
                    )
                }
            )

            viewModel.loadDelivererInfoSuccess()
        } ?: let {
            viewModel.loadDelivererInfoFailed()
        }
    }

    override fun onQueryDelivererInfoFailed() {
        super.onQueryDelivererInfoFailed()
        viewModel.loadDelivererInfoFailed()
    }

    companion object {
        /**
         * Stores the order number under the key getOrderSn reads.
         */
        fun createFragment(orderSn: String): DelivererReviewsFragment {
            val fragment = DelivererReviewsFragment()
            fragment.arguments = bundleOf("orderSn" to orderSn)
            return fragment
        }
    }
}
