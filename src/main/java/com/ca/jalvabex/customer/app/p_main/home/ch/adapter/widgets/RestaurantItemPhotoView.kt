/*
 * Binds a RestaurantItemPhotoModule to a restaurant card's image area. initData loads the
 * thumbnail, starts preloading the detail photo, sets the corner label, and then fills the bottom
 * strip. In that strip, a dislike reason shown while feedback is enabled hides the promotion text
 * and icon. Otherwise those two are each shown or hidden by their own values. initViews runs once
 * to give the dislike overlay a dark background with rounded bottom corners.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.android.restaurant.list.extension.getLeftLabelBackground
import com.ca.jalvabex.customer.app.restaurantdetail.preload.RestaurantImagePreLoader
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantPhotoViewBinding

open class RestaurantItemPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantPhotoViewBinding, RestaurantItemPhotoModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantPhotoViewBinding {
        return RestaurantPhotoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {

        viewBinding.restaurantItemUserUnlikeView.background = shapeDrawable {
            setColor(
                ContextCompat.getColor(
                    FTApplication.getApp(),
                    R.color.common_color_B3000000
                )
            )
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, in that order. Zeros in the first four keep the top corners square, and
            // the last four round the bottom corners by 6dp.
            cornerRadii = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                6f.dp2px(),
                6f.dp2px(),
                6f.dp2px(),
                6f.dp2px()
            )
        }
    }

    override fun initData(data: RestaurantItemPhotoModule?) {
        // A null module changes no child view, so each one keeps whatever the previous bind set.
        data ?: return
        showRestaurantLogo(data.photoUrl, data.detailPhoto)
        showLeftRestaurantLabel(data.cornerTag)
        showBottomView(data)

    }

    private fun showBottomView(data: RestaurantItemPhotoModule) {
        viewBinding.apply {
            // takeIf returns null unless feedback is enabled and the reason is not blank. For
            // example, a reason of "Not interested" with feedback off falls through to the
            // promotion path.
            val userUnlikeReason = data.userUnlikeReason?.takeIf {
                return@takeIf (ApplicationMemory.getInstance().isOpenFeedback() && it.isNotNullOrEmptyOrBlank())
            }
            if (userUnlikeReason != null) {
                restaurantItemUserUnlikeView.visibility = VISIBLE
                restaurantItemUserUnlikeReason.text = userUnlikeReason
                // Promotion text and icon are hidden here and restored by the path below on a
                // later bind with no reason. The return skips that path.
                restaurantItemPromotion.visibility = GONE
                restaurantPromotionalIcon.visibility = GONE
                return
            }
            restaurantItemUserUnlikeView.visibility = GONE
            showPromotion(data.promoteType)
            showPromotionalIcon(data.promotionalIconUrl)
        }

    }

    private fun showPromotionalIcon(promotionalIconUrl: String?) {
        viewBinding.apply {
            // A null or blank URL hides the icon. Any other value makes the icon visible before it
            // loads.
            promotionalIconUrl?.takeIf {
                return@takeIf it.isNotNullOrEmptyOrBlank()
            }?.let {
                restaurantPromotionalIcon.visibility = VISIBLE
                restaurantPromotionalIcon.load(it)
            } ?: let {
                restaurantPromotionalIcon.visibility = GONE
            }
        }
    }

    private fun showRestaurantLogo(logo: String?, detailPhoto: String?) {

        viewBinding.restaurantItemPhoto.loadThumbnail(
            logo,
            0,
            null,
            getDefaultGoodsImageRequestOptions()
        )
        // Preloading starts on every bind, and detailPhoto is passed on even when it is null.
        RestaurantImagePreLoader.preload(
            context,
            detailPhoto
        )

    }

    private fun showPromotion(promotion: String?) {
        val restaurantItemPromotion = viewBinding.restaurantItemPromotion
        // The text is assigned even when the view is hidden, so a hidden label still holds the
        // last promotion value.
        restaurantItemPromotion.visibility = if (promotion.isHaveValue()) VISIBLE else GONE
        restaurantItemPromotion.text = promotion
    }


    private fun showLeftRestaurantLabel(cornerTagBean: RestaurantItemPhotoModule.CornerTagModule?) {
        cornerTagBean?.let { bean ->
            val logo = getLeftLabelBackground(bean.type) ?: let {
                viewBinding.restaurantItemLeftLabel.visibility = GONE
                return
            }
            viewBinding.restaurantItemLeftLabel.apply {
                // Visibility, text and background change only when a background resource is given.
                // A null first value leaves them as they were last set, while the text colour is
                // still applied below.
                logo.first?.let { background ->
                    visibility = VISIBLE
                    text = bean.text
                    setBackgroundResource(background)
                }

                logo.second?.let { textColor ->
                    setTextColor(ContextCompat.getColor(context, textColor))
                }
            }
        } ?: run {
            viewBinding.restaurantItemLeftLabel.visibility = GONE
        }
    }

}
