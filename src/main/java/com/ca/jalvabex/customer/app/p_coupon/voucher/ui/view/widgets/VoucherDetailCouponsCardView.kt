/*
 * Shows one coupon summary in a vertical, rounded card bound from
 * VoucherDetailCouponsCardViewModule. The base class supplies the viewBinding built by
 * createViewBinding. initData fills the restaurant name, photo, package label, discount text and
 * bottom image state. Both background drawables are built lazily once per view and reused on later
 * initData calls.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.p_coupon.common.extension.getPackageCouponName
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherDetailViewCouponsCardLayoutBinding

class VoucherDetailCouponsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    KTXSupportLinearLayoutCompat<VoucherDetailViewCouponsCardLayoutBinding, VoucherDetailCouponsCardViewModule>(
        context,
        attrs
    ) {

    /**
     * Whole-card background: a rectangle with all four corners rounded by 12dp, filled with
     * common_color_FE6149 resolved through the application context.
     */
    private val couponBgDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE6149)
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f).toFloat()
        }
    }

    /**
     * Background for clVoucherCouponsTop. GradientDrawable.cornerRadii takes x/y pairs for
     * top-left, top-right, bottom-right and bottom-left, so only the top two corners are rounded
     * by 12dp and the bottom edge stays square.
     */
    private val topViewDrawable by lazy {
        shapeDrawable {
            setColor(
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    override fun createViewBinding(): VoucherDetailViewCouponsCardLayoutBinding {
        return VoucherDetailViewCouponsCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: VoucherDetailCouponsCardViewModule?) {
        // The card background is set even when data is null; the child views then keep whatever an
        // earlier call gave them.
        background = couponBgDrawable

        if (data != null) {
            viewBinding.tvVoucherCouponsRestaurantName.text = data.restaurantName
            viewBinding.ivVoucherCouponsRestaurantPhoto.loadThumbnail(
                data.restaurantPhoto,
                requestOptions = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.tvVoucherCouponsPriceInfo.text = getPackageCouponName(
                context,
                data.packageTitle,
                data.fixed,
                data.quantity
            )
            viewBinding.tvVoucherCouponsPriceDesc.text = data.discountInfo

            viewBinding.clVoucherCouponsTop.background = topViewDrawable

            // The image is selected only for more than one coupon: quantity "2" gives true, while
            // "1", or any value toInt2(0) turns into 0 or less, gives false.
            viewBinding.ivVoucherCouponsBottom.isSelected = data.quantity.toInt2(0) > 1
        }
    }
}
