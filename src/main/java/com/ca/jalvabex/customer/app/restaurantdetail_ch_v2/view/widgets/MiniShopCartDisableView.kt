/*
 * Shows an outlined banner with a disable message and an optional change-address or recommend
 * button, or hides itself when there is no message. initViews draws the rounded border and sends a
 * tap anywhere on the view to the callback set through setOnRecommendRestaurantListener. It also
 * keeps the title's side padding tied to the button block's width. initData chooses visibility,
 * the button label and the title text from a DisableData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.databinding.RestaurantDetailBottomShopcartDisableLayoutBinding

class MiniShopCartDisableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<RestaurantDetailBottomShopcartDisableLayoutBinding, MiniShopCartViewData.DisableData>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantDetailBottomShopcartDisableLayoutBinding {
        // Passing true attaches the inflated layout straight to this view, so it needs no separate
        // addView.
        return RestaurantDetailBottomShopcartDisableLayoutBinding.inflate(
            context.getInflater(),
            this,
            true
        )
    }

    override fun initViews() {
        // 设置背景
        background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            // The corner radius is 12dp and the border is a 1dp stroke.
            cornerRadius = dp2px(12f)
            setStroke(
                dp2px(1),
                ContextCompat.getColor(context, R.color.common_color_33FFFFFF)
            )
        }
        onNoDoubleClickListener {
            // The callback is null until setOnRecommendRestaurantListener is called, so taps
            // before that do nothing.
            recommendRestaurantListener?.invoke()
        }
        // This runs on every layout pass and is never removed, so the padding follows the button
        // block's current width. Before measurement the width is 0 and the padding is only 16dp.
        // For example, an 80px block with dp2px(16) = 48px gives 128px of padding on each side.
        viewBinding.tvDisableTitle.viewTreeObserver.addOnGlobalLayoutListener {
            val changeAddressLayWidth = viewBinding.llChangeAddress.width
            val padding = changeAddressLayWidth + dp2px(16)
            viewBinding.tvDisableTitle.setPadding(padding, 0 ,padding, 0)
        }
    }

    override fun initData(data: MiniShopCartViewData.DisableData?) {
        // A null DisableData, or one whose message is null or blank, hides the whole banner and
        // ignores its other fields.
        if (data != null && data.message.isNotNullOrEmptyOrBlank()) {
            visibility = VISIBLE
            viewBinding.llChangeAddress.isVisible = data.isSupportSuggestRestaurant
            // Only the BEYOND state gets the change-address label. Any other restaurantState gets
            // the recommend label.
            viewBinding.tvChangeAddress.text = (if (data.restaurantState == AppConstants.RestaurantStatus.BEYOND.value) {
                // 不在配送范围
                viewBinding.tvChangeAddress.context.getString(R.string.restaurant_details_bottom_disable_layout_button_change_address)
            } else {
                viewBinding.tvChangeAddress.context.getString(R.string.restaurant_details_bottom_disable_layout_button_recommend)
            })
            viewBinding.tvDisableTitle.text = data.message
        } else {
            visibility = GONE
        }
    }

    private var recommendRestaurantListener: (() -> Unit)? = null

    fun setOnRecommendRestaurantListener(listener: () -> Unit) {
        recommendRestaurantListener = listener
    }

}
