/*
 * Binds a RestaurantItemPhotoModule onto an inflated photo card: it loads the thumbnail, passes
 * the detail photo to a preloader, styles a corner label by its type and picks one bottom strip.
 * The base layout calls createViewBinding, initViews and initData. initData does nothing for a
 * null model, so the views keep whatever state they already had. In showBottomView, each branch
 * sets the visibility of all five bottom views, so no view keeps a stale state from an earlier
 * bind.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListPhotoViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.android.restaurant.detail.preload.RestaurantImagePreLoader
import com.ca.jalvabex.android.restaurant.list.extension.getLeftLabelBackground
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

open class RestaurantItemPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<RestaurantListPhotoViewBinding, RestaurantItemPhotoModule>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): RestaurantListPhotoViewBinding {
        // Passing true attaches the inflated layout to this view as its children.
        return RestaurantListPhotoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // Both overlays get the same translucent fill with only the bottom corners rounded. The
        // eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // four leading zeros keep the top corners square.
        viewBinding.restaurantItemUserUnlikeView.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
            setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, dp2px(6f), dp2px(6f), dp2px(6f), dp2px(6f)))
        }
        viewBinding.restaurantItemErrorStatus.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_B3000000))
            setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, dp2px(6f), dp2px(6f), dp2px(6f), dp2px(6f)))
        }
    }

    override fun initData(data: RestaurantItemPhotoModule?) {
        data?.let {
            showRestaurantLogo(it.photoUrl, it.detailPhoto)
            showLeftRestaurantLabel(it.cornerTag)
            showBottomView(it)
        }
    }

    /**
     * 底部显示信息,1:错误信息,2:差评原因,3:优惠信息
     * 只会显示其中一种
     */
    private fun showBottomView(data: RestaurantItemPhotoModule) {
        // A nonblank error message wins even when feedback is on and an unlike reason exists. The
        // unlike reason shows only when the app-wide isOpenFeedback flag is true.
        if (isNotNullOrEmptyOrBlank(data.statusErrorMessage)) {
            viewBinding.restaurantItemErrorStatus.apply {
                text = data.statusErrorMessage
                visibility = View.VISIBLE
            }
            viewBinding.restaurantItemUserUnlikeView.visibility = View.GONE
            viewBinding.restaurantItemPromotion.visibility = View.GONE
            viewBinding.restaurantPromotionalIcon.visibility = View.GONE
            viewBinding.restaurantItemVoucherInfo.visibility = View.GONE
        } else if (ApplicationMemory.getInstance().isOpenFeedback && isNotNullOrEmptyOrBlank(data.userUnlikeReason)) {
            viewBinding.restaurantItemUserUnlikeView.visibility = View.VISIBLE
            viewBinding.restaurantItemUserUnlikeReason.text = data.userUnlikeReason
            viewBinding.restaurantItemPromotion.visibility = View.GONE
            viewBinding.restaurantPromotionalIcon.visibility = View.GONE
            viewBinding.restaurantItemErrorStatus.visibility = View.GONE
            viewBinding.restaurantItemVoucherInfo.visibility = View.GONE
        } else {
            viewBinding.restaurantItemErrorStatus.visibility = View.GONE
            viewBinding.restaurantItemUserUnlikeView.visibility = View.GONE
            // In this branch the promotion text and the icon or voucher are set independently, so
            // both can show at once.
            showPromotion(data.promoteType)
            showPromotionalIcon(data.promotionalIconUrl, data.promotionalIconText)
        }
    }

    private fun showPromotionalIcon(promotionalIconUrl: String?, voucherDiscountInfo: String?) {
        this.viewBinding.apply {
            // Voucher text takes precedence over the icon. With both a text and a URL, the text
            // shows, the icon is hidden and the image is never loaded.
            if (isNotNullOrEmptyOrBlank(voucherDiscountInfo)) {
                restaurantItemVoucherInfo.visibility = View.VISIBLE
                restaurantItemVoucherInfo.text = voucherDiscountInfo
                restaurantPromotionalIcon.visibility = View.GONE
            } else {
                // apply returns its nonnull receiver, so the run branch handles only a null or
                // blank URL and hides the icon.
                promotionalIconUrl?.takeIf { isNotNullOrEmptyOrBlank(it) }?.apply {
                    restaurantPromotionalIcon.visibility = View.VISIBLE
                    restaurantPromotionalIcon.load(this)
                } ?: run {
                    restaurantPromotionalIcon.visibility = View.GONE
                }
                restaurantItemVoucherInfo.visibility = View.GONE
            }
        }
    }

    private fun showRestaurantLogo(logo: String?, detailPhoto: String?) {
        // The detail photo is passed to the preloader even when it is null.
        viewBinding.restaurantItemPhoto.loadThumbnail(logo, options = getDefaultGoodsImageRequestOptions())
        RestaurantImagePreLoader.preload(context, detailPhoto)
    }

    private fun showPromotion(promotion: String?) {
        viewBinding.restaurantItemPromotion.apply {
            // The text is assigned even when the view is hidden, so a hidden view still holds the
            // value.
            visibility = if (isHaveValue(promotion)) View.VISIBLE else View.GONE
            text = promotion
        }
    }

    private fun showLeftRestaurantLabel(cornerTagBean: RestaurantItemPhotoModule.CornerTagModule?) {
        cornerTagBean?.run {
            // The pair's first element is used as a background resource and its second as a text
            // color resource. If first is null, visibility and text are left untouched, but a
            // nonnull second still recolors the label.
            getLeftLabelBackground(type)?.apply {
                viewBinding.restaurantItemLeftLabel.apply {
                    first?.let {
                        visibility = View.VISIBLE
                        text = cornerTagBean.text
                        setBackgroundResource(it)
                    }
                    second?.let {
                        setTextColor(ContextCompat.getColor(context, it))
                    }
                }
            } ?: run {
                // This runs only when the type maps to no pair.
                viewBinding.restaurantItemLeftLabel.visibility = View.GONE
            }
        } ?: run {
            // A null corner tag hides the label.
            viewBinding.restaurantItemLeftLabel.visibility = View.GONE
        }
    }

}
