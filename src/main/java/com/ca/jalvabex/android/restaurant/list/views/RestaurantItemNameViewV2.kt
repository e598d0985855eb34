/*
 * Binds the V2 restaurant name row: the name text and an optional feedback button, with no VIP
 * badge. After a null check, initData sets the name and then configures the button. Taps on the
 * button go to the listener set through setRestaurantItemFeedbackListener.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListNameViewV2Binding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule

/**
 * 餐厅名称V2
 * 右侧是 更多按钮
 */
class RestaurantItemNameViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListNameViewV2Binding, RestaurantItemNameModule>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Null until it is set, and while it is null, feedback taps are ignored.
     */
    private var listener: RestaurantItemFeedbackListener? = null

    @SuppressLint("InflateParams")
    override fun createViewBinding(): RestaurantListNameViewV2Binding {
        return RestaurantListNameViewV2Binding
            .inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        //Do nothing
    }

    override fun initData(data: RestaurantItemNameModule?) {
        data ?: return
        initRestaurantName(data.name)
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
     * Shown only when viewData's showFeedbackFunction is true. defaultShowCloseIcon chooses the
     * close icon or the more icon and is handed to showFeedbackView on each tap.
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
