/*
 * Lays out up to three reward point views side by side in a rounded white horizontal strip, in
 * this order: cashback, restaurant and platform points. initData rebuilds the children from
 * scratch on every bind. It hides the strip when no platform model is present, then gives each
 * child an equal share of the width. Only the platform view receives the claim listener and later
 * claim results. That view is kept in a field, so setRewardPointsGetSuccess can reach it without
 * searching the children.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSuccessRewardPointsMultiCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 餐后积分模块-多个积分卡片
 */
class OrderSuccessRewardPointsMultiCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderSuccessRewardPointsMultiCardLayoutBinding, OrderSuccessRewardPointsMultiCardData>(
    context, attrs, defStyleAttr
) {

    /**
     * This value is handed to the platform view when initData creates it, so it must be set before
     * initData runs; setting it afterwards does not reach a platform view that already exists.
     */
    private var mGetVipPointsClickListener: OnGetVipPointsClickListener? = null

    /**
     * Assigned only when a platform model is bound; it is the only target of
     * setRewardPointsGetSuccess.
     */
    private var platformRewardPointView: OrderSuccessRewardPlatformPointsView? = null

    fun setOnGetVipPointsClickListener(l: OnGetVipPointsClickListener) {
        mGetVipPointsClickListener = l
    }

    override fun createViewBinding() = OrderSuccessRewardPointsMultiCardLayoutBinding.inflate(
        context.getInflater(), this
    )

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // Dividers appear only between children, so two children get one divider and three get
        // two. dividerPadding insets each divider by 10dp at both ends.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.order_pay_success_reward_divider_shape)
        dividerPadding = dp2px(10)
    }

    override fun initData(data: OrderSuccessRewardPointsMultiCardData?) {
        if (data != null) {
            visibility = View.VISIBLE
            // Clearing first keeps repeated binds from stacking duplicate point views.
            removeAllViews()
            data.cashbackModel?.let {
                OrderSuccessRewardPointsView(context).also { cashbackPointView ->
                    cashbackPointView.updateViewWithData(
                        OrderSuccessRewardPointsViewModel(
                            it, data.isMembership
                        )
                    )
                    addView(cashbackPointView)
                }
            }
            data.restaurantPointModel?.let {
                OrderSuccessRewardPointsView(context).also { restaurantPointView ->
                    restaurantPointView.updateViewWithData(
                        OrderSuccessRewardPointsViewModel(
                            it, data.isMembership
                        )
                    )
                    addView(restaurantPointView)
                }
            }

            val platformRewardPointsView = data.platformPointModel?.let {
                OrderSuccessRewardPlatformPointsView(context).also { platformPointView ->
                    platformPointView.updateViewWithData(
                        OrderSuccessRewardPlatformPointsViewModel(
                            it, data.isMembership, data.platformScoreDescList
                        )
                    )
                    // This passes the listener value current at bind time, not a lambda that reads
                    // the field later.
                    platformPointView.setOnGetVipPointsClickListener(mGetVipPointsClickListener)
                    platformRewardPointView = platformPointView
                    addView(platformPointView)
                }
            }
            // Without a platform model the whole strip is hidden, even when cashback or restaurant
            // views were added above.
            if (platformRewardPointsView == null) {
                visibility = View.GONE
            }

            // 子视图均分宽度
            for (i in 0 until childCount) {
                (getChildAt(i).layoutParams as LinearLayout.LayoutParams).apply {
                    // Weight 1 with zero width splits the space left after dividers equally: three
                    // children each get a third, and two get half each.
                    weight = 1f
                    width = 0
                }.let {
                    getChildAt(i).layoutParams = it
                }
            }
        }
    }

    /**
     * 平台积分领取成功
     */
    fun setRewardPointsGetSuccess(total: String) {
        //卡片上积分数量大于1，
        platformRewardPointView?.setRewardPointsGetSuccess(total)
    }
}
