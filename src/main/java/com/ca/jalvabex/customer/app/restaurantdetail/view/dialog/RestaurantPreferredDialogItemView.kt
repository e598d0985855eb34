/*
 * A row view binds one RestaurantPreferredDialogItemViewData to an icon, a title and a subtitle,
 * and RestaurantPreferredBottomDialog fills three of these rows.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.databinding.RestaurantPreferredDialogItemViewBinding

class RestaurantPreferredDialogItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<RestaurantPreferredDialogItemViewBinding, RestaurantPreferredDialogItemViewData>(context, attrs, defStyleAttr) {
    override fun createViewBinding(): RestaurantPreferredDialogItemViewBinding {
        // The two-argument inflate puts the row layout directly into this ConstraintLayout.
        return RestaurantPreferredDialogItemViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
    }

    override fun initData(data: RestaurantPreferredDialogItemViewData?) {
        // With null data, the row keeps whatever it last showed.
        if (data == null) {
            return
        }
        viewBinding.ivIcon.setImageResource(data.iconRes)
        viewBinding.tvTitle.text = data.title
        viewBinding.tvSubtitle.text = data.subtitle
    }
}
