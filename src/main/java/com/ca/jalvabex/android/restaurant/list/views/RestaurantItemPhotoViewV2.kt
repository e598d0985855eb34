/*
 * Renders the photo block of a restaurant list item from a RestaurantItemPhotoModule. It shows a
 * thumbnail, preloads a separate detail photo, draws a corner tag and fills one bottom strip.
 * initViews gives the unlike and error overlays their backgrounds, and initData does nothing on
 * null; otherwise it fills the logo, the tag and then the bottom area. The bottom area shows one
 * of three states, chosen in order: a status error, a not-interested reason when feedback is
 * enabled in ApplicationMemory, or promotion text plus either voucher text or a promotional icon.
 * Each branch sets the visibility of every bottom view, so binding new data leaves nothing from an
 * earlier state showing.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListPhotoViewV2Binding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.android.restaurant.detail.preload.RestaurantImagePreLoader
import com.ca.jalvabex.android.restaurant.list.enums.RestaurantCornerTagEnum
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

open class RestaurantItemPhotoViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListPhotoViewV2Binding, RestaurantItemPhotoModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantListPhotoViewV2Binding {
        return RestaurantListPhotoViewV2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // setCornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Here the top corners are square and both bottom corners are rounded by 6dp.
        viewBinding.restaurantItemUserUnlikeView.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
            setCornerRadii(floatArrayOf(
                0F, 0F, 0F,0F,
                dp2px(6F), dp2px(6F), dp2px(6F), dp2px(6F)
            ))
        }
        // The error overlay uses the same shape and color as the unlike overlay: square top, 6dp
        // bottom corners.
        viewBinding.restaurantItemErrorStatus.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
            setCornerRadii(floatArrayOf(
                0F, 0F, 0F,0F,
                dp2px(6F), dp2px(6F), dp2px(6F), dp2px(6F)
            ))
        }
    }

    /**
     * A null module leaves every child as it was. Otherwise the logo, the corner tag and the
     * bottom strip are each refreshed from the module's fields.
     */
    override fun initData(data: RestaurantItemPhotoModule?) {
        data?.run {
            showRestaurantLogo(photoUrl, detailPhoto)
            showRightRestaurantLabel(cornerTag)
            showBottomView(this)
        }
    }

    private fun showBottomView(data: RestaurantItemPhotoModule) {
        // A non-blank error message outranks everything else, so the unlike, promotion, icon and
        // voucher views are all hidden before returning.
        if (data.statusErrorMessage.isNotNullOrEmptyOrBlank()) {
            viewBinding.restaurantItemErrorStatus.text = data.statusErrorMessage
            viewBinding.restaurantItemErrorStatus.visibility = View.VISIBLE

            viewBinding.restaurantItemUserUnlikeView.visibility = View.GONE
            viewBinding.restaurantItemPromotion.visibility = View.GONE
            viewBinding.restaurantPromotionalIcon.visibility = View.GONE
            viewBinding.restaurantItemVoucherInfo.visibility = View.GONE
            return
        }
        //展示商家不感兴趣的原因数据
        if (ApplicationMemory.getInstance().isOpenFeedback) {
            // This is checked only when the global feedback switch is on. With the switch off, any
            // unlike reason is ignored and the promotion path runs instead.
            if (data.userUnlikeReason.isNotNullOrEmptyOrBlank()) {
                viewBinding.restaurantItemUserUnlikeView.visibility = VISIBLE
                viewBinding.restaurantItemUserUnlikeReason.text = data.userUnlikeReason
                viewBinding.restaurantItemPromotion.visibility = View.GONE
                viewBinding.restaurantPromotionalIcon.visibility = View.GONE
                viewBinding.restaurantItemErrorStatus.visibility = View.GONE
                viewBinding.restaurantItemVoucherInfo.visibility = View.GONE
                return
            }
        }

        // Neither overlay applies here, so both are hidden before the promotion and icon views are
        // chosen.
        viewBinding.restaurantItemErrorStatus.visibility = View.GONE
        viewBinding.restaurantItemUserUnlikeView.visibility = View.GONE
        showPromotion(data.promoteType)
        showPromotionalIcon(
            data.promotionalIconUrl,
            data.promotionalIconText
        )
    }

    private fun showPromotionalIcon(
        promotionalIconUrl: String?,
        voucherDiscountInfo: String?
    ) {
        // Voucher text takes precedence: when it has content, the icon stays hidden even if a URL
        // is also present.
        if (voucherDiscountInfo.isNotNullOrEmptyOrBlank()) {
            viewBinding.restaurantItemVoucherInfo.visibility = View.VISIBLE
            viewBinding.restaurantItemVoucherInfo.text = voucherDiscountInfo
            viewBinding.restaurantPromotionalIcon.visibility = View.GONE
            return
        } else {
            // The null check smart-casts the URL to a non-null String for load. A null or blank
            // URL hides the icon.
            if (promotionalIconUrl != null && promotionalIconUrl.isNotNullOrEmptyOrBlank()) {
                viewBinding.restaurantPromotionalIcon.visibility = View.VISIBLE
                viewBinding.restaurantPromotionalIcon.load(promotionalIconUrl)
            } else {
                viewBinding.restaurantPromotionalIcon.visibility = View.GONE
            }
            // The voucher view is hidden whether or not the icon is shown, because this branch
            // runs only when the voucher text is blank.
            viewBinding.restaurantItemVoucherInfo.visibility = View.GONE
        }
    }

    private fun showRestaurantLogo(logo: String?, detailPhoto: String?) {
        // The thumbnail uses the default goods request options. The detail photo is not displayed
        // here; it is only handed to RestaurantImagePreLoader.preload.
        viewBinding.restaurantItemPhoto.loadThumbnail(
            url = logo,
            options = getDefaultGoodsImageRequestOptions()
        )
        RestaurantImagePreLoader.preload(context, detailPhoto)
    }

    private fun showPromotion(promotion: String?) {
        // Visibility follows isHaveValue, but the text is assigned either way, so a hidden view
        // still holds the value.
        viewBinding.restaurantItemPromotion.visibility =
            if (promotion.isHaveValue()) VISIBLE else GONE
        viewBinding.restaurantItemPromotion.text = promotion
    }

    private fun showRightRestaurantLabel(cornerTagBean: RestaurantItemPhotoModule.CornerTagModule?) {
        viewBinding.restaurantItemLeftLabel.run {
            // A null tag bean, or a type matching none of the listed enum values, falls to else
            // and hides both the label and its triangle.
            when(cornerTagBean?.type){

                RestaurantCornerTagEnum.NEW.type ->{
                    visibility = View.VISIBLE
                    text = cornerTagBean?.text
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_E6FFFB))
                    background = shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setColor(ContextCompat.getColor(context, R.color.common_color_BF013838))
                        // The top-left, top-right and bottom-left corners are rounded by 4dp,
                        // while the bottom-right corner stays square.
                        setCornerRadii(floatArrayOf(
                            dp2px(4F),dp2px(4F),dp2px(4F),dp2px(4F),
                            0F,0F,dp2px(4F),dp2px(4F)
                        ))
                    }

                    viewBinding.restaurantItemLeftLabelTriangle.visibility = View.VISIBLE
                    viewBinding.restaurantItemLeftLabelTriangle.setBackgroundResource(R.drawable.ic_inverted_triangle_green)
                }

                // These four types share one brown style; only NEW gets the green colors and
                // ic_inverted_triangle_green.
                RestaurantCornerTagEnum.ONLY.type,
                RestaurantCornerTagEnum.POINT_DELIVERY.type,
                RestaurantCornerTagEnum.GROUP_DELIVERY.type,
                RestaurantCornerTagEnum.BRAND.type,
                    -> {
                    visibility = View.VISIBLE
                    text = cornerTagBean?.text
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_FFEFE0))
                    background = shapeDrawable {
                        setShape(GradientDrawable.RECTANGLE)
                        setColor(ContextCompat.getColor(context, R.color.common_color_B32C1A11))
                        setCornerRadii(floatArrayOf(
                            dp2px(4F),dp2px(4F),dp2px(4F),dp2px(4F),
                            0F,0F,dp2px(4F),dp2px(4F)
                        ))
                    }

                    viewBinding.restaurantItemLeftLabelTriangle.visibility = View.VISIBLE
                    viewBinding.restaurantItemLeftLabelTriangle.setBackgroundResource(R.drawable.ic_inverted_triangle_brown)
                }

                else -> {
                    visibility = View.GONE
                    viewBinding.restaurantItemLeftLabelTriangle.visibility = View.GONE
                }
            }
        }
    }

}
