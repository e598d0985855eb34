/*
 * Renders the header block of a restaurant detail page from one model: the name with an optional
 * preferred badge, the logo, the score, monthly sales, the shipping type, an honor row and a fee
 * row that opens a cost dialog. initData is the single entry point. It hides the whole view on a
 * null model; otherwise each bind method sets one row's text and visibility from one field of the
 * model. Clicks are wired once in initViews and read viewData when tapped, so the dialog reflects
 * whichever model was last bound.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailIntroduceViewBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.toDouble2
import com.ca.jalvabex.android.restaurant.detail.view.dialog.RestaurantCostTipDialog
import com.ca.jalvabex.model.restaurant.detail.GloryInfoBean
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeInfoBean

class ChRestaurantDetailIntroduceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ChRestaurantDetailIntroduceViewBinding, ChRestaurantDetailIntroduceModel>(
    context, attrs, defStyleAttr
) {
    companion object {
        private const val SCORE = 4.5
    }

    override fun createViewBinding(): ChRestaurantDetailIntroduceViewBinding {
        return ChRestaurantDetailIntroduceViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The model is read when the row is tapped, not when it is bound. If
        // disclosureComplianceInfo is null the tap does nothing, even when bindRestaurantFee has
        // made the row visible.
        viewBinding.clRestaurantFee.onNoDoubleClickListener {
            viewData?.disclosureComplianceInfo?.let {
                RestaurantCostTipDialog.showDialog(
                    this@ChRestaurantDetailIntroduceView.findHostFragmentManager(),
                    it
                )
            }
        }
    }

    override fun initData(data: ChRestaurantDetailIntroduceModel?) {
        if (data != null) {
            visibility = VISIBLE
            bindRestaurantName(data)
            bindRestaurantPhoto(data.restaurantLogo)
            bindRestaurantScore(data.rate)
            bindRestaurantMonthSale(data.monthSaleInfo)
            bindRestaurantShippingTypeInfo(data.shippingTypeInfo)
            bindRestaurantHonor(data.gloryInfo)
            bindRestaurantFee(data)
        } else {
            visibility = GONE
        }
    }

    private fun bindRestaurantName(data: ChRestaurantDetailIntroduceModel) {
        viewBinding.apply {
            tvRestaurantName.text = buildRestaurantName(data)
            // The badge is an image span with no words, so screen readers get the preferred label
            // joined to the name by a no-break space. Null lets the view fall back to reading its
            // own text.
            tvRestaurantName.contentDescription = if (data.isPreferredRestaurant) {
                context.getString(R.string.restaurant_preferred) + "\u00A0" + (data.restaurantName ?: "")
            } else {
                null
            }
            // The name row is clickable only when the restaurant is preferred and a listener is
            // already attached. setOnPreferredMerchantClickListener applies the same rule from the
            // listener side, so either call order ends in the same state.
            llRestaurantName.isClickable = data.isPreferredRestaurant && llRestaurantName.hasOnClickListeners()
            llRestaurantName.isFocusable = llRestaurantName.isClickable
        }
    }

    private fun buildRestaurantName(data: ChRestaurantDetailIntroduceModel): SpannedString {
        return buildSpannedString {
            if (data.isPreferredRestaurant) {
                // This single no-break space is the character that the image span over range 0..1
                // draws over. Without it, the span would replace the first letter of the name.
                append("\u00A0")
                setSpan(
                    CustomImageSpan(
                        context = context,
                        resourceId = R.drawable.ic_restaurant_preferred_service,
                        width = 20.dp2px(),
                        height = 20.dp2px(),
                        marginEnd = 4.dp2px(),
                    ),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A null name leaves only the badge, or empty text for a non-preferred restaurant.
            append(data.restaurantName ?: "")
        }
    }

    fun setOnPreferredMerchantClickListener(listener: OnClickListener?) {
        viewBinding.llRestaurantName.apply {
            setOnClickListener(listener)
            // setOnClickListener turns clickability on by itself, so this line overwrites it. The
            // row stays off with a null listener, a non-preferred restaurant, or no model bound
            // yet.
            isClickable = listener != null && viewData?.isPreferredRestaurant == true
            isFocusable = isClickable
        }
    }

    private fun bindRestaurantPhoto(restaurantPhoto: String?) {
        viewBinding.ivRestaurantPhoto.load(
            restaurantPhoto,
            R.drawable.commcon_icon_water_fall_place_holder_square,
            R.drawable.commcon_icon_water_fall_place_holder_square
        )
    }

    private fun bindRestaurantScore(rate: String?) {
        // A rate that converts to 0.0 or less, such as "0", shows the not-available text. A value
        // like "4.8" is shown as given. The score row itself stays visible in both cases.
        val isShow = rate.toDouble2(0.0) > 0.0
        viewBinding.clRestaurantScore.visibility = VISIBLE
        viewBinding.tvRestaurantScoreContent.text =
            if (isShow) rate else ContextCompat.getString(context, R.string.restaurant_not_available)
    }

    private fun bindRestaurantMonthSale(monthSaleInfo: String?) {
        if (monthSaleInfo.isNotNullOrEmptyOrBlank()) {
            viewBinding.clRestaurantMonthSales.visibility = VISIBLE
            viewBinding.tvRestaurantMonthSalesContent.text = monthSaleInfo
        } else {
            viewBinding.clRestaurantMonthSales.visibility = GONE
        }
    }

    private fun bindRestaurantShippingTypeInfo(shippingTypeInfo: ShippingTypeInfoBean?) {
        // A null bean and a false flag both hide the row.
        if (shippingTypeInfo?.isShowRestaurantDetailShippingTypeInfo == true) {
            viewBinding.clRestaurantShippingType.visibility = VISIBLE
            viewBinding.tvRestaurantShippingTypeTitle.text = shippingTypeInfo.title
            viewBinding.tvRestaurantShippingTypeContent.text = shippingTypeInfo.desc.getFTHtmlFormatValue()
        } else {
            viewBinding.clRestaurantShippingType.visibility = GONE
        }
    }

    private fun bindRestaurantHonor(info: GloryInfoBean?) {
        if (info == null) {
            viewBinding.clRestaurantHonor.visibility = GONE
            return
        }
        // The checks run in order, so privacy packaging wins when several flags are set. Must-eat
        // yields null, which later swaps the text view for the image view. Any other honor type
        // hides the row and returns before the title is set.
        val spanned: Spanned? = when {
            info.isPrivacyPackaging -> buildPrivacyPackagingContent(info.desc)
            // Must-eat honor shows the image instead of text
            info.isMustEat -> null
            info.isNormalRanking -> info.desc.getFTHtmlFormatValue()
            else -> {
                viewBinding.clRestaurantHonor.visibility = GONE
                return
            }
        }
        viewBinding.clRestaurantHonor.visibility = VISIBLE
        viewBinding.tvRestaurantHonorTitle.text = info.title
        viewBinding.tvRestaurantHonorContent.text = spanned
        viewBinding.tvRestaurantHonorContent.isVisible = spanned != null
        viewBinding.ivRestaurantHonorContent.isVisible = spanned == null
    }

    private fun buildPrivacyPackagingContent(desc: String?): SpannedString {
        return buildSpannedString {
            // An em space reserves the 0..1 slot that the 12dp icon span replaces, so the
            // description starts after the icon and its 4dp margin.
            append("\u2003")
            append(desc.getFTHtmlFormatValue())
            setSpan(
                CustomImageSpan(
                    context = context,
                    resourceId = R.drawable.common_icon_benefit_privacy_packaging,
                    width = 12.dp2px(),
                    height = 12.dp2px(),
                    marginEnd = 4.dp2px(),
                ),
                0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindRestaurantFee(data: ChRestaurantDetailIntroduceModel) {
        val info = data.pricingFeeInfo?.run {
            // The row needs both a non-blank title and isShowPricingFeeInfo equal to true; a null
            // flag hides it. The visible text is a fixed string resource, not the title itself.
            if (title.isNotNullOrEmptyOrBlank() && data.isShowPricingFeeInfo == true) {
                this
            } else {
                null
            }
        }
        if (info == null) {
            viewBinding.clRestaurantFee.visibility = GONE
        } else {
            viewBinding.clRestaurantFee.visibility = VISIBLE
            viewBinding.tvRestaurantFeeContent.text =
                ContextCompat.getString(context, R.string.restaurant_price_explanation)
        }
    }
}
