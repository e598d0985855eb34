/*
 * Shows the empty state of the pick-up restaurant list. It inflates its layout once at
 * construction, and bindData later fills in the message and a reset button from a
 * SearchEmptyModuleBean.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.ui.SearchEmptyModuleBean
import com.ca.jalvabex.customer.databinding.SearchRestaurantEmptyViewBinding

/**
 * 描述：Pick up 餐厅列表的空数据视图，主要用于列表页面
 */
class PickUpRestaurantEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in init, so it is already set before bindData can be called.
     */
    private lateinit var viewBinding: SearchRestaurantEmptyViewBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding = SearchRestaurantEmptyViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * isHaveFilter decides both outcomes. With a filter, the button shows and the text asks for a
     * reset. Without one, the button is hidden and the plain empty text shows. The click listener
     * is attached either way.
     */
    fun bindData(data: SearchEmptyModuleBean, resetClickListener: () -> Unit) {
        viewBinding.tvSearchEmptyButton.apply {
            visibility = if (data.isHaveFilter) View.VISIBLE else View.GONE
            onNoDoubleClickListener {
                resetClickListener.invoke()
            }
        }
        viewBinding.tvSearchEmptyContent.text =
            context.resources.getString(
                if (data.isHaveFilter)
                    R.string.pick_up_reset
                else
                    R.string.pick_up_empty
            )
    }
}
