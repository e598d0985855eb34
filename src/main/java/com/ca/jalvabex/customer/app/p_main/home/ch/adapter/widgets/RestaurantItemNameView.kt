/*
 * Fills in a restaurant's name row: the name text, a VIP badge shown only when isVipRestaurant is
 * true, and an optional feedback icon. initData runs these three steps in order. The feedback step
 * reads viewData to choose the icon and the value a tap reports.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantNameViewBinding

/**
 * 餐厅列表、搜索列表的餐厅名称
 * */
class RestaurantItemNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantNameViewBinding, RestaurantItemNameModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding() = RestaurantNameViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    override fun initViews() {
    }

    override fun initData(data: RestaurantItemNameModule?) {
        data?.let {
            initRestaurantName(it.name)
            initVipLabel(it.isVipRestaurant)
            initFeedback()
        }
    }

    /**
     * Receives taps on the feedback icon; when null, the icon still shows but taps do nothing.
     */
    private var listener: RestaurantItemFeedbackListener? = null

    fun setRestaurantItemFeedbackListener(listener: RestaurantItemFeedbackListener?) {
        this.listener = listener
    }

    private fun initRestaurantName(name: String?) {
        viewBinding
            .restaurantItemName
            .text = name
    }


    private fun initVipLabel(isVipRestaurant: Boolean) {
        viewBinding
            .restaurantItemVip
            .visibility = if (isVipRestaurant) VISIBLE else GONE
    }

    private fun initFeedback() {
        val vm = viewData
        // A null or false showFeedbackFunction hides the icon, and no tap handler is attached in
        // that branch.
        if (vm?.showFeedbackFunction == true) {
            viewBinding.restaurantItemFeedback.visibility = VISIBLE
            viewBinding.restaurantItemFeedback.onNoDoubleClickListener {
                // Reads defaultShowCloseIcon when the tap happens, so true means the X icon is
                // showing and false means the more icon is.
                listener?.showFeedbackView(viewData?.defaultShowCloseIcon == true)
            }
            // A null defaultShowCloseIcon counts as false and shows the more icon.
            viewBinding.restaurantItemFeedback.setImageResource(
                if (viewData?.defaultShowCloseIcon == true) {
                    R.drawable.common_icon_close_grey
                } else {
                    R.drawable.common_icon_more_gray
                }
            )
        } else {
            viewBinding.restaurantItemFeedback.visibility = GONE
        }
    }


}
