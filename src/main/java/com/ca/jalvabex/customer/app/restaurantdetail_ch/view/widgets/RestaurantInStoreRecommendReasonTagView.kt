/*
 * Binds one string to a tag view. When the string passes the isNotNullOrEmptyOrBlank check, the
 * view becomes visible and shows the string in tvRecommendReason. Otherwise the view is set to
 * GONE, so it takes no space in its parent.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.databinding.RestaurantInstoreRecommendReasonTagViewLayoutBinding

/**
 *
 * Description: A tag showing the recommend reason text, hidden when the text is blank
 *
 *
 */
class RestaurantInStoreRecommendReasonTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreRecommendReasonTagViewLayoutBinding, String>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantInstoreRecommendReasonTagViewLayoutBinding =
        RestaurantInstoreRecommendReasonTagViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    override fun initViews() {
        //nothing to do
    }

    override fun initData(data: String?) {
        if (data.isNotNullOrEmptyOrBlank()) {
            visibility = VISIBLE
            // Text is written only on the visible branch, so a hidden tag keeps whatever text it
            // showed before.
            viewBinding.tvRecommendReason.text = data
        } else {
            visibility = GONE
        }
    }

}
