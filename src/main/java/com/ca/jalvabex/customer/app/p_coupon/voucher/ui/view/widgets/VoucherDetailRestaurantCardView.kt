/*
 * Draws a voucher-detail restaurant card: a white card with 12dp rounded corners, a photo
 * thumbnail, the restaurant name, and one info line that joins time and distance.
 * createViewBinding inflates the layout into this view. initData fills the child views from a
 * VoucherDetailRestaurantCardViewModule. initViews sets up nothing.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherDetailViewRestaurantCardLayoutBinding

class VoucherDetailRestaurantCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<VoucherDetailViewRestaurantCardLayoutBinding, VoucherDetailRestaurantCardViewModule>(
    context,
    attrs,
) {

    /**
     * 白色背景shapeDrawable
     */
    private val whiteBgDrawable by lazy {
        // Lazy, so the drawable is built on first bind and reused by later binds of this view.
        shapeDrawable {
            // Resolves the color through the application context, not this view's context.
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
        }
    }

    override fun createViewBinding(): VoucherDetailViewRestaurantCardLayoutBinding {
        return VoucherDetailViewRestaurantCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
    }

    override fun initViews() {
    }

    override fun initData(data: VoucherDetailRestaurantCardViewModule?) {
        // Set before the null check, so the card stays white even when no data is bound.
        background = whiteBgDrawable
        data?.let {
            viewBinding.ivVoucherRestaurantPhoto.loadThumbnail(
                it.restaurantPhoto,
                options = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.tvVoucherRestaurantName.text = it.restaurantName
            viewBinding.tvVoucherRestaurantInfo.text = if (it.time.isNotNullOrEmptyOrBlank()){
                "${it.time}\u2003${it.distance}"
            }else{
                // A null, empty or blank time drops the time and the separator, leaving only the
                // distance.
                it.distance
            }
        }
    }
}
