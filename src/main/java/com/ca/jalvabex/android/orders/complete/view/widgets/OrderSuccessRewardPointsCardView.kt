/*
 * Shows the post-order reward points card, using a single-point card or a multi-point card
 * depending on how many point models the bound data holds. Data arrives through initData, which
 * hides the whole view when there is nothing to show and otherwise makes exactly one child card
 * visible and passes it a repackaged data object. Claim clicks from either child go to one
 * OnGetVipPointsClickListener held here, and a later claim result goes back through
 * setRewardPointsGetSuccess to whichever child is visible.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.order.databinding.OrderSuccessRewardPointsCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.success.OrderPaySuccessRewardPointModel

/**
 * 餐后组件-奖励积分卡片模块
 */
class OrderSuccessRewardPointsCardView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<OrderSuccessRewardPointsCardLayoutBinding, OrderSuccessRewardPointsCardData>(
    context, attributeSet, defStyleAttr
) {

    /**
     * The child callbacks set in initViews read this field at click time, so replacing or clearing
     * it later takes effect without rebinding; while it is null, clicks do nothing.
     */
    private var mGetVipPointsClickListener: OnGetVipPointsClickListener? = null

    fun setOnGetVipPointsClickListener(l: OnGetVipPointsClickListener?) {
        mGetVipPointsClickListener = l
    }

    override fun createViewBinding(): OrderSuccessRewardPointsCardLayoutBinding =
        OrderSuccessRewardPointsCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        viewBinding.cvMultiPointsCard.setOnGetVipPointsClickListener {
            mGetVipPointsClickListener?.doGet()
        }
        viewBinding.cvSinglePointsCard.setOnGetVipPointsClickListener {
            mGetVipPointsClickListener?.doGet()
        }
    }

    override fun initData(data: OrderSuccessRewardPointsCardData?) {
        // A null bind or an empty list hides the whole card, not just the children.
        if (data != null && data.pointViewModelList.isNotEmpty()) {
            visibility = View.VISIBLE
            //只展示一个积分
            if (data.pointViewModelList.size == 1) {
                // The single card requires this entry to be an OrderPaySuccessRewardPointModel,
                // and any other element type makes the cast throw; its scoreType is also passed
                // separately as the first argument.
                val item = data.pointViewModelList[0] as OrderPaySuccessRewardPointModel
                viewBinding.cvSinglePointsCard.run {
                    visibility = View.VISIBLE
                    updateViewWithData(
                        OrderSuccessRewardPointsSingleCardData(
                            item.scoreType,
                            item,
                            data.isMembership,
                            data.platformScoreDescList
                        )
                    )
                }
                viewBinding.cvMultiPointsCard.visibility = View.GONE
            } else {
                // For two or more entries, the multi card takes the three named models from the
                // data rather than the list, so the list size only decides which card is used.
                viewBinding.cvMultiPointsCard.run {
                    visibility = View.VISIBLE
                    updateViewWithData(
                        OrderSuccessRewardPointsMultiCardData(
                            data.restaurantPointModel,
                            data.platformPointModel,
                            data.isMembership,
                            data.platformScoreDescList,
                            data.cashbackPointModel
                        )
                    )
                }
                viewBinding.cvSinglePointsCard.visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 平台积分领取成功
     */
    fun setRewardPointsGetSuccess(total: String) {
        // The child made visible by the last initData gets the total; the multi card is checked
        // first, and if neither child is visible the call does nothing.
        if (viewBinding.cvMultiPointsCard.visibility == View.VISIBLE)
            viewBinding.cvMultiPointsCard.setRewardPointsGetSuccess(total)
        else if (viewBinding.cvSinglePointsCard.visibility == View.VISIBLE)
            viewBinding.cvSinglePointsCard.setRewardPointsGetSuccess(total)
    }

}
