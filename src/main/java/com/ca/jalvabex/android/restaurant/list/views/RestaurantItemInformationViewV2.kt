/*
 * Fills the information block of one restaurant list entry from a RestaurantItemInformationModule.
 * initData hands each field to its own init step, and each step shows its child view only when
 * that field has content. The steps run in a fixed order because initPerCapita reads the
 * visibility that earlier steps set on the score/preferred tag, the monthly sale and the intro
 * views. The delivery fee and the lifting charge are joined into one spannable, with a grey dot
 * image between them when both are present.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListInformationViewV2Binding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum
import com.ca.jalvabex.android.restaurant.list.extension.getMark
import com.ca.jalvabex.android.restaurant.list.extension.getRestaurantItemShippingTypeLabelModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import kotlin.Pair

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class RestaurantItemInformationViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<RestaurantListInformationViewV2Binding, RestaurantItemInformationModule>(
        context,
        attrs,
        defStyleAttr
    ) {
    /**
     * The two-argument inflate attaches the layout's children directly to this view.
     */
    override fun createViewBinding() =
        RestaurantListInformationViewV2Binding.inflate(LayoutInflater.from(context), this)

    override fun initViews() = Unit


    override fun initData(data: RestaurantItemInformationModule?) {

        // A null module returns early and changes nothing, so every child keeps the text and
        // visibility it had from the previous bind.
        data ?: return

        initTopItemGroup(data)
        initShippingTypeLabel(data.shippingLabelOrEtaTimeStr)
        initMonthlySale(data.monthSale)
        initCategoryInfo(data.intro)
        initShippingFree(data.chargeOrEfficiencyWithPrefix, data.landingCharges)
        initDeliveryTime(data.etaTimeStrOrDistanceStr)
        showPreferredAndMark(data)
        initVipInfo(data.isVipRestaurant, data.vipLabelType)
        // This must run after the monthly sale, intro and score/preferred steps, because it
        // decides from the visibility those steps have already set.
        initPerCapita(data.perCapitaNum)
    }

    private fun initTopItemGroup(data: RestaurantItemInformationModule) {
        viewBinding.restaurantItemTopGroup.isVisible = data.isShowRestaurantItemTopGroup()
    }

    private fun initMonthlySale(monthSale: String?) {
        viewBinding.restaurantItemMonthlySale.apply {
            if (monthSale.isNotNullOrEmptyOrBlank()) {
                text =
                    "${context.getString(R.string.restaurant_list_monthly_sale)}$monthSale"
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    private fun initPerCapita(perCapitaNum: String?) {
        viewBinding.run {
            restaurantItemPerCapita.apply {
                // Per capita is hidden when it has no text, or when the tag, the monthly sale and
                // the intro are all showing. For example, a visible rating, sale "120" and intro
                // "Pizza" hide a per capita of "25".
                if (perCapitaNum.isNullOrEmptyOrBlank() ||
                    (flScorePreferredTag.isVisible && restaurantItemMonthlySale.isVisible && restaurantItemIntro.isVisible)
                ) {
                    isVisible = false
                } else {
                    text = "${getContext().getString(R.string.restaurant_list_per_capita)}$perCapitaNum"
                    isVisible = true
                }
            }
        }
    }

    /**
     * A null pair hides the label. Otherwise the label type supplies the styling module and the
     * second value is the displayed text.
     */
    private fun initShippingTypeLabel(labelOrTime: Pair<ShippingLabelOrEfficiencyType, String>?) {
        viewBinding.restaurantItemShippingTypeLabel.apply {
            if (labelOrTime == null) {
                isVisible = false
            } else {
                val (labelType, labelOrTimeText) = labelOrTime

                val module = labelType.getRestaurantItemShippingTypeLabelModule()
                isVisible = true
                text = labelOrTimeText
                textSize = module.textSize
                textColor = ContextCompat.getColor(context, module.textColorRes)
                setBackgroundResource(module.bgDrawableRes)
                // The module's padding is in dp; it is converted to pixels and truncated to an Int
                // for both horizontal sides.
                horizontalPadding = module.padding.dp2px().toInt()

            }
        }
    }

    private fun initShippingFree(
        chargeOrEfficiencyWithPrefix: String?,
        landingCharges: String?
    ) {
        // The builder stays empty when both inputs are blank, and the view is hidden in that case.
        val shippingTimeStr =
            SpannableStringBuilder().apply {
                chargeOrEfficiencyWithPrefix
                    ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?.let { shippingTimeStr ->
                        append(shippingTimeStr.getFTHtmlFormatValue())
                    }

                // If the landing charge is blank, the fee text, if any, is shown alone with no dot
                // after it.
                landingCharges
                    ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?.let { landingChargesStr ->
                        if (isNotEmpty()) {
                            //dot
                            append("\u00a0")

                            // A non-breaking space reserves one character for the dot image, which
                            // is drawn over that character by the span below.
                            val colorDot = CustomImageSpan(
                                context,
                                ca.jalvabex.core.resources.R.drawable.common_dot_grey,
                                2.dp2px(),
                                2.dp2px(),
                                4.dp2px(),
                                4.dp2px()
                            )
                            // The span covers only the character just appended, from length - 1 to
                            // length, so no text before or after it is replaced.
                            setSpan(
                                colorDot,
                                length - 1,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        append(landingChargesStr.getFTHtmlFormatValue())
                        // The lifting suffix always follows the landing charge and is never added
                        // on its own.
                        append(context.getString(R.string.restaurant_list_lifting))
                    }
            }
        viewBinding.restaurantItemShippingFree.apply {
            text = shippingTimeStr
            isVisible = shippingTimeStr.isNotEmpty()
        }
    }

    private fun initCategoryInfo(intro: String?) {
        viewBinding.restaurantItemIntro.apply {
            if (intro.isNotNullOrEmptyOrBlank()) {
                text = intro
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    private fun initDeliveryTime(etaTimeStrOrDistance: String?) {
        viewBinding.restaurantItemDeliveryTime.apply {
            text = etaTimeStrOrDistance
            // The text is assigned even when it is blank, but the view is hidden in that case.
            isVisible = etaTimeStrOrDistance.isNotNullOrEmptyOrBlank()
        }
    }

    private fun showPreferredAndMark(data: RestaurantItemInformationModule) {
        // This keeps the module only when isShowScore is true and either preferred is true or the
        // rating is above zero. For example, isShowScore true, preferred false and rate 0f gives
        // null.
        val dataInter =
            data.takeIf {
                (it.isShowScore == true && it.isShowPreferred == true) ||
                        (it.isShowScore == true && it.restaurantRate > 0f)
            }
        if (dataInter != null) {
            viewBinding.flScorePreferredTag.isVisible = true
            // When preferred is set it takes precedence, and the mark stays hidden even if a
            // rating exists.
            if (dataInter.isShowPreferred == true) {
                viewBinding.restaurantItemMark.isVisible = false
                viewBinding.restaurantPreferred.isVisible = true
            } else {
                viewBinding.restaurantPreferred.isVisible = false
                showMark(data)
            }
        } else {
            // All three views are hidden together so that no preferred badge or mark from a
            // previous bind stays visible.
            viewBinding.flScorePreferredTag.isVisible = false
            viewBinding.restaurantItemMark.isVisible = false
            viewBinding.restaurantPreferred.isVisible = false
        }
    }

    private fun showMark(data: RestaurantItemInformationModule) {
        viewBinding.restaurantItemMark.apply {
            isVisible = true
            text = getMark(this.context, data.restaurantRate.toString(), 12, 10)
            setTextStyleCompat(TextStyleCompatEnum.BOLD)
            // The rating picks the colour: for example, 3.9 uses common_color_FF9800 and 4.0 uses
            // common_color_FF6200.
            if (data.restaurantRate < 4f) {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_FF9800
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_FF6200
                    )
                )
            }
        }
    }

    private fun initVipInfo(isVipRestaurant: Boolean? = null, vipLabelType: String?) {
        // The cashback type is checked first, so it wins over the normal type. When the label type
        // matches neither, isVipRestaurant == true alone still gives the exclusive text. Both
        // texts start with the literal "VIP".
        val vipStr =
            if (vipLabelType == VipLabelTypeEnum.VIP_CASH_BACK.type) {
                "VIP${context.getString(R.string.restaurant_list_vip_cashback)}"
            } else if (vipLabelType == VipLabelTypeEnum.VIP_NORMAL.type || isVipRestaurant == true) {
                "VIP${context.getString(R.string.restaurant_list_vip_exclusive)}"
            } else {
                // null means neither label applies, and the VIP view is hidden below.
                null
            }

        viewBinding.restaurantItemVip.apply {
            if (vipStr != null) {
                isVisible = true
                text = vipStr
            } else {
                isVisible = false
            }
        }
    }

}
