/*
 * Inflates the review toggle button layout into itself while it is being constructed. It exposes
 * the binding so callers can reach the child views directly.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ca.jalvabex.customer.databinding.RestaurantDetailReviewToggleBtnLayoutBinding

class ReviewToggleBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is set before any caller holds the instance.
     */
    lateinit var viewBinding: RestaurantDetailReviewToggleBtnLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        // With attachToParent true, the inflated root is added as a child of this layout.
        viewBinding =
            RestaurantDetailReviewToggleBtnLayoutBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
    }


}
