/*
 * Draws a divider row for the pick-up restaurant list by inflating its layout into itself at
 * construction. It takes no data and never changes after that.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.databinding.SearchRestaurantLineViewBinding

/**
 * Divider row shown in the pick-up restaurant list.
 */
class PickUpRestaurantLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var viewBinding: SearchRestaurantLineViewBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding = SearchRestaurantLineViewBinding.inflate(LayoutInflater.from(context), this)
        // Padding is 10, 12, 10 and 4 through dp2px for left, top, right and bottom, so more space
        // sits above the line than below it.
        setPadding(10.dp2px(), 12.dp2px(), 10.dp2px(), 4.dp2px())
    }
}
