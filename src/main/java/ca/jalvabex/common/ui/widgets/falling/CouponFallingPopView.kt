/*
 * Fills a coupon pop-up from a FallingPopViewInfoBean and binds it to an inflated layout. initData
 * is the entry point. It picks the card background from the coupon type and count, then sets the
 * corner mark, price, titles, expiry label and receive button state, and finally wires a click on
 * the root. Nearly every branch compares the coupon type string against FallingPopViewCouponType
 * values. The two gradient drawables are built once per view and reused by the button states.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat.getColor

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.visible
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFallingCouponPopViewLayoutBinding

import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.model.coupon.FallingPopViewCouponType
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

import org.jetbrains.anko.setHorizontalPadding

/**
 * Pop-up view for a single coupon, driven by FallingPopViewInfoBean data through viewBinding.
 */
class CouponFallingPopView(context: Context) :
    BaseFallingPopView<UiFallingCouponPopViewLayoutBinding, FallingPopViewInfoBean>(context) {

    /**
     * Top-to-bottom two-color gradient with 6dp corners; only initCouponReceivedView uses it as
     * the button background.
     */
    private val receivedShapeDrawable: Drawable = shapeDrawable {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            getColor(context, R.color.common_color_FF6600),
            getColor(context, R.color.common_color_FB4E44)
        )
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp2px(6F)
    }

    /**
     * Left-to-right gradient shared as the same instance by both the can-swell and swelled button
     * states.
     */
    private val superCouponSwellDrawable =
        shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                getColor(context, R.color.common_color_FF612A),
                getColor(context, R.color.common_color_FA2AB3)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(6F)
        }


    /**
     * Passing false for attachToRoot means rootView only supplies layout params; the inflated view
     * is not added to it here.
     */
    override fun createViewBinding(rootView: ViewGroup): UiFallingCouponPopViewLayoutBinding {
        return UiFallingCouponPopViewLayoutBinding.inflate(context.getInflater(), rootView, false)
    }

    /**
     * A null bean leaves every view untouched and sets no click listener.
     */
    override fun initData(data: FallingPopViewInfoBean?) {

        data?.let {
            // Only the background step gets this fallback; the other steps read data.couponType
            // directly, so a null type reaches their else branches.
            val couponLayoutType =
                data.couponType ?: FallingPopViewCouponType.COUPON_COMMON.type
            // A null size counts as 0, which selects the single-coupon layouts.
            setCouponLayoutBackground(couponLayoutType, data.size ?: 0)

            setCouponLogo(data)

            updatePrice(data)

            viewBinding.tvTitle.text = data.topBanner

            viewBinding.tvCouponTitle.text = data.title

            updateExpiredTime(data)

            initReceiveView(data)

            // The click only acts when toLink is non-blank: it passes the link to
            // fallingPopViewClickBlock and then dismisses. A blank link makes the tap do nothing.
            viewBinding.root.onNoDoubleClickListener {
                if (data.toLink.isNotNullOrEmptyOrBlank()) {
                    fallingPopViewClickBlock?.invoke(data.toLink)
                    dismiss()
                }
            }
        }

    }

    private fun updatePrice(data: FallingPopViewInfoBean) {
        // Express coupons get value and threshold parsed as HTML, and the percent label is hidden.
        // Other types use getDisplayPrice, show the percent according to isShowEnPercent, and set
        // the threshold as plain text.
        if (data.couponType == FallingPopViewCouponType.COUPON_EXPRESS.type) {
            viewBinding.tvCouponPrice.text = data.value?.parseAsFTHtml()
            viewBinding.tvCouponRule.text = data.threshold?.parseAsFTHtml()
            viewBinding.tvCouponPercent.gone()
        } else {
            viewBinding.tvCouponPrice.text = data.getDisplayPrice(context)
            viewBinding.tvCouponPercent.setVisible(data.isShowEnPercent)
            viewBinding.tvCouponRule.text = data.threshold
        }
    }

    private fun setCouponLogo(data: FallingPopViewInfoBean) {
        // A null or unknown type falls to the last branch, which hides the mark.
        when (data.couponType) {
            FallingPopViewCouponType.COUPON_SUPER.type -> {
                viewBinding.ivCouponMark.setImageResource(R.drawable.ui_super_coupon_tag_icon)
            }
            FallingPopViewCouponType.COUPON_EXPRESS.type -> {
                viewBinding.ivCouponMark.setImageResource(R.drawable.ui_u_speed_coupon_label_icon)
            }
            FallingPopViewCouponType.COUPON_SUPER_PACKAGE.type -> {
                viewBinding.ivCouponMark.setImageResource(R.drawable.ui_super_coupon_pack_tag_icon)
                viewBinding.run {
                    // The count badge and stacked background depend on couponNum, while the badge
                    // text is formatted from data.size. For example, couponNum 3 shows the badge
                    // and couponNum 1 hides both.
                    if (data.couponNum > 1) {
                        tvCouponNumber.visible()
                        tvCouponNumber.background = shapeDrawable {
                            color = getColor(tvCouponNumber.context, R.color.common_color_FFE0E0)
                            shape = GradientDrawable.RECTANGLE
                            // The radii come in x/y pairs for top-left, top-right, bottom-right
                            // and bottom-left. This gives square left corners, 2dp at top-right
                            // and 10dp at bottom-right.
                            cornerRadii = floatArrayOf(
                                0f,
                                0f,
                                dp2px(2F),
                                dp2px(2F),
                                dp2px(10F),
                                dp2px(10F),
                                0f,
                                0f
                            )
                        }
                        tvCouponNumber.text = String.format(
                            tvCouponNumber.context.resources.getString(R.string.ui_deity_pack_number),
                            data.size.toString()
                        )

                        ivBottomSuperpositionBg.visible()

                    } else {
                        ivBottomSuperpositionBg.gone()
                        tvCouponNumber.gone()
                    }

                }
            }
            FallingPopViewCouponType.COUPON_IN_STORE.type -> {
                viewBinding.ivCouponMark.setImageResource(R.drawable.ui_instore_coupon_tag_icon)
            }

            // Vouchers show no mark image; a purchased tag carries the text from getVoucherTagInfo
            // instead.
            FallingPopViewCouponType.COUPON_VOUCHER.type -> {

                viewBinding.ivCouponMark.gone()

                viewBinding.tvVoucherHavePurchasedTag.apply {
                    visible()
                    background = shapeDrawable {
                        shape = GradientDrawable.RECTANGLE
                        setColor(getColor(context, R.color.common_color_FE6327))
                        // Top-left and bottom-right corners are 12dp. The other two are 4 raw
                        // pixels, since 4f is not passed through dp2px.
                        setCornerRadii(
                            floatArrayOf(
                                dp2px(12F),
                                dp2px(12F),
                                4f,
                                4f,
                                dp2px(12F),
                                dp2px(12F),
                                4f,
                                4f
                            )
                        )
                    }
                    text = getVoucherTagInfo(data, context)
                }
            }
            else -> {

                // Covers the common type and any value not matched above, including null.
                viewBinding.ivCouponMark.gone()
            }
        }


    }


    /**
     * 设置背景
     */
    private fun setCouponLayoutBackground(couponLayoutType: String, couponReceivedNum: Int) {
        // Super packages use a white shadow layout. More than one coupon selects line model type 5
        // and a 2px white stroke around the top view; otherwise type 4 without the stroke.
        if (couponLayoutType == FallingPopViewCouponType.COUPON_SUPER_PACKAGE.type) {
            viewBinding.run {
                shadowLayout.updateBackgroundColor(getColor(context, R.color.common_color_FFFFFF))
                if (couponReceivedNum > 1) {

                    couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(type = 5))
                    clRestaurantDetailCouponTopView.background = shapeDrawable {
                        color = getColor(context, R.color.common_color_FEF3F2)
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(12F)
                        setStroke(2, getColor(context, R.color.common_color_FFFFFF))
                    }
                } else {
                    couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(type = 4))
                    clRestaurantDetailCouponTopView.background =
                        shapeDrawable {
                            color = getColor(context, R.color.common_color_FEF3F2)
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = dp2px(12F)
                        }
                }
            }
        } else {

            // Every non-package type uses line model type 3 and a white top view with 12dp
            // corners.
            viewBinding.run {
                shadowLayout.updateBackgroundColor(getColor(context, R.color.common_color_FFECE9))
                couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(type = 3))

                clRestaurantDetailCouponTopView.background =
                    shapeDrawable {
                        color = getColor(context, R.color.common_color_FFFFFF)
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(12F)
                    }

                // A voucher with more than one coupon hides the line view and shows the voucher
                // stack background. For example, size 2 gives line gone and background shown,
                // while size 1 gives background hidden.
                if (couponLayoutType == FallingPopViewCouponType.COUPON_VOUCHER.type && couponReceivedNum > 1) {
                    couponLineView.gone()
                }

                ivBottomVoucherPositionBg.setVisible(
                    couponLayoutType == FallingPopViewCouponType.COUPON_VOUCHER.type && couponReceivedNum > 1
                )


            }
        }

    }

    /**
     * The expiry label shows only for a non-blank expiredDesc, with a 4dp-cornered fill and 4dp
     * horizontal padding; otherwise the label is hidden.
     */
    private fun updateExpiredTime(data: FallingPopViewInfoBean) {
        viewBinding.run {
            if (data.expiredDesc.isNotNullOrEmptyOrBlank()) {
                tvDate.text = data.expiredDesc
                tvDate.visible()
                // A single color is set, so the label gets a flat fill.
                tvDate.background =
                    shapeDrawable {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        color = getColor(context, R.color.common_color_FFEFEF)
                        cornerRadius = dp2px(4F)
                    }
                tvDate.setHorizontalPadding(dp2px(4))
            } else {
                tvDate.gone()
            }

        }
    }

    /**
     * 与领券状态相关的view
     */
    private fun initReceiveView(data: FallingPopViewInfoBean) {
        // The button state is set first. The upgrade and shipping texts are then each shown only
        // when their source string is non-blank.
        viewBinding.run {
            initReceiveStatus(data)

            tvSuperCouponDesc.text =
                data.maxUpgradeValue.getFTHtmlFormatValue()

            tvSuperCouponDesc.setVisible(data.maxUpgradeValue.isNotNullOrEmptyOrBlank())

            tvShippingDesc.text = data.shippingTypeDesc
            tvShippingDesc.setVisible(data.shippingTypeDesc.isNotNullOrEmptyOrBlank())
        }
    }

    /**
     * isSuperCouponCanSwell is checked before isSuperCouponSwelled, so if both are true the
     * can-swell state wins.
     */
    private fun initReceiveStatus(data: FallingPopViewInfoBean) {
        when {
            data.isSuperCouponCanSwell -> {
                initCouponUnSwellView(data.button)
            }
            data.isSuperCouponSwelled -> {
                initCouponSwelledView(data.button)
            }
            else -> {
                //领券状态
                initCouponReceivedView(data.button)
            }
        }
    }

    /**
     * Unlike the other two states, a null button label falls back to a string resource here, so
     * the button always shows. This is also the only state that plays the arrow animation.
     */
    private fun initCouponUnSwellView(button: String?) {
        viewBinding.run {
            ivSwell.gone()

            tvReceiveCoupon.visible()
            tvReceiveCoupon.text =
                button ?: tvReceiveCoupon.context.getString(R.string.ui_super_coupon_landing_free_upgrade_text)
            tvReceiveCoupon.background = superCouponSwellDrawable
            showLottieArrowView(true)

        }
    }

    /**
     * Shows the swell icon. A null or blank button label hides the button but still assigns the
     * text and background.
     */
    private fun initCouponSwelledView(button: String?) {
        showLottieArrowView(false)

        viewBinding.run {

            ivSwell.visible()

            tvReceiveCoupon.setVisible(button.isNotNullOrEmptyOrBlank())
            tvReceiveCoupon.text = button
            tvReceiveCoupon.background = superCouponSwellDrawable
        }
    }

    /**
     * The plain received state switches to the received gradient. ivSwell is not touched here, so
     * it keeps whatever visibility it already had.
     */
    private fun initCouponReceivedView(button: String?) {

        showLottieArrowView(false)

        viewBinding.run {

            tvReceiveCoupon.setVisible(button.isNotNullOrEmptyOrBlank())
            tvReceiveCoupon.text = button
            tvReceiveCoupon.background = receivedShapeDrawable
        }
    }

    /**
     * Hiding also cancels the animation so it does not keep running while the arrow is gone.
     */
    private fun showLottieArrowView(isShow: Boolean) {
        if (isShow) {
            viewBinding.lottSwellArrow.visible()
            viewBinding.lottSwellArrow.playAnimation()
        } else {
            viewBinding.lottSwellArrow.gone()
            viewBinding.lottSwellArrow.cancelAnimation()
        }
    }


}
