/*
 * Binds a restaurant's name row: the name text, a VIP badge and an optional feedback button at the
 * right end. The badge's image and visibility come from the label type and the VIP flag. After
 * ignoring a null module, initData runs the name, badge and feedback steps in that order. Taps on
 * the feedback button go to the listener set through setRestaurantItemFeedbackListener.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListNameViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule

/**
 * 餐厅名称
 * 右侧是 更多按钮
 */
class RestaurantItemNameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListNameViewBinding, RestaurantItemNameModule>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Target for feedback taps; while it is null, taps do nothing.
     */
    private var listener: RestaurantItemFeedbackListener? = null

    @SuppressLint("InflateParams")
    override fun createViewBinding(): RestaurantListNameViewBinding {
        return RestaurantListNameViewBinding
            .inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        //Do nothing
    }

    override fun initData(data: RestaurantItemNameModule?) {
        data ?: return
        initRestaurantName(data.name)
        initVipLabel(data.isVipRestaurant, data.vipLabelType)
        initFeedback()
    }

    fun setRestaurantItemFeedbackListener(listener: RestaurantItemFeedbackListener?) {
        this.listener = listener
    }

    private fun initRestaurantName(name: String?) {
        viewBinding.apply {
            restaurantItemName.text = name
        }
    }

    /**
     * A recognised label type shows its own badge even when isVipRestaurant is false. An
     * unrecognised or null type falls back to the flag and uses the normal VIP icon. For example,
     * the cash-back type with the flag false gives a visible cash-back badge, while an
     * unrecognised type with the flag false hides the badge.
     */
    private fun initVipLabel(isVipRestaurant: Boolean, vipLabelType: String?) {
        if (vipLabelType != null) {
            when (vipLabelType) {
                VipLabelTypeEnum.VIP_NORMAL.type -> {
                    viewBinding.restaurantItemVip.visibility = VISIBLE
                    viewBinding.restaurantItemVip.setImageResource(R.drawable.common_icon_vip_label)
                }
                VipLabelTypeEnum.VIP_CASH_BACK.type -> {
                    viewBinding.restaurantItemVip.visibility = VISIBLE
                    viewBinding.restaurantItemVip.setImageResource(R.drawable.common_icon_vip_cash_back_label)
                }
                else -> {
                    viewBinding.restaurantItemVip.visibility =
                        if (isVipRestaurant) VISIBLE else GONE
                    viewBinding.restaurantItemVip.setImageResource(R.drawable.common_icon_vip_label)
                }
            }
        } else {
            viewBinding.restaurantItemVip.visibility = if (isVipRestaurant) VISIBLE else GONE
            viewBinding.restaurantItemVip.setImageResource(R.drawable.common_icon_vip_label)
        }
    }

    /**
     * Reads the stored viewData rather than the initData argument. The same defaultShowCloseIcon
     * flag picks the grey close icon or the grey more icon and is passed to showFeedbackView, so
     * the listener is told which of the two icons was tapped.
     */
    private fun initFeedback() {
        viewBinding.restaurantItemFeedback.apply {
            if (viewData?.showFeedbackFunction == true) {
                visibility = VISIBLE
                onNoDoubleClickListener {
                    listener?.showFeedbackView(viewData?.defaultShowCloseIcon == true)
                }
                setImageResource(
                    if (viewData?.defaultShowCloseIcon == true) R.drawable.common_icon_close_grey
                    else R.drawable.common_icon_more_gray
                )
            } else {
                visibility = GONE
            }
        }
    }
}
