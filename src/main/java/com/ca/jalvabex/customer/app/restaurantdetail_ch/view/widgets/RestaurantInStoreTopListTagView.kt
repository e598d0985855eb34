/*
 * Shows a top-list text as a small rounded tag. initViews makes the view wrap its content and
 * draws its background in code. initData either fills tvTopList and shows the view, or sets it to
 * GONE, depending on the isNotNullOrEmptyOrBlank check.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantInstoreTopListTagViewLayoutBinding

class RestaurantInStoreTopListTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreTopListTagViewLayoutBinding, String>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantInstoreTopListTagViewLayoutBinding =
        RestaurantInstoreTopListTagViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    override fun initViews() {
        // Assigning new params replaces any params the view already had with wrap-content in both
        // directions.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The background is a fill colour from the colour resource with corners rounded by 2dp,
        // converted to pixels by dp2px. It replaces any background set by the layout.
        background = shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    context,
                    R.color.common_color_FFEEDF
                )
            )
            setCornerRadius(dp2px(2f))
        }
    }

    override fun initData(data: String?) {
        if (data.isNotNullOrEmptyOrBlank()) {
            visibility = VISIBLE
            viewBinding.tvTopList.text = data
        } else {
            visibility = GONE
        }
    }

}
