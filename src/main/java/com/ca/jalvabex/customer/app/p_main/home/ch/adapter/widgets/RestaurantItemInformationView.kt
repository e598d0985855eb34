package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType
import com.ca.jalvabex.customer.databinding.RestaurantInformationViewBinding

/**
 * 餐厅卡片信息行：score, monthly sales, spend per person, delivery charge, the shipping label or ETA
 * tag, ETA or distance, intro and landing charges. Each text hides when its value is empty.
 */
class RestaurantItemInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInformationViewBinding, RestaurantItemInformationModule>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantInformationViewBinding {
        return RestaurantInformationViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {}

    override fun initData(data: RestaurantItemInformationModule?) {
        data ?: return
        showMark(data.restaurantRate)
        viewBinding.restaurantItemMonthlySale.apply {
            text = data.monthSale
            isVisible = data.monthSale.isHaveValue()
        }
        viewBinding.restaurantItemPerCapita.apply {
            text = data.perCapitaNum
            isVisible = data.perCapitaNum.isHaveValue()
        }
        viewBinding.restaurantItemDeliveryCharge.apply {
            text = data.chargeOrEfficiencyWithPrefix.getFTHtmlFormatValue()
            isVisible = data.chargeOrEfficiencyWithPrefix.isHaveValue()
        }
        showShippingLabel(data.shippingLabelOrEtaTimeStr)
        viewBinding.restaurantItemDeliveryTime.apply {
            text = data.etaTimeStrOrDistance
            isVisible = data.etaTimeStrOrDistance.isHaveValue()
        }
        viewBinding.restaurantItemIntro.apply {
            text = data.intro
            isVisible = data.intro.isHaveValue()
        }
        viewBinding.restaurantItemLandingCharges.apply {
            text = data.landingCharges
            isVisible = data.landingCharges.isHaveValue()
        }
    }

    /**
     * A score of 0 or below hides the mark. Scores below 4 use the FF9100 colour, others FF6600, as
     * in the search result card.
     */
    private fun showMark(mark: Double) {
        viewBinding.restaurantItemMark.apply {
            isVisible = mark > 0
            text = mark.toString()
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (mark < 4) R.color.common_color_FF9100 else R.color.common_color_FF6600
                )
            )
        }
    }

    /**
     * The label takes the style of its type (background, text size, padding and colour); no pair or
     * an empty text hides it.
     */
    private fun showShippingLabel(label: Pair<ShippingLabelOrEfficiencyType, String>?) {
        viewBinding.restaurantItemShippingTypeLabel.apply {
            if (label == null || !label.second.isHaveValue()) {
                isVisible = false
                return
            }
            val type = label.first
            isVisible = true
            text = label.second
            setBackgroundResource(type.bgDrawableRes)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, type.textSize)
            val padding = dp2px(type.padding).toInt()
            setPadding(padding, paddingTop, padding, paddingBottom)
            setTextColor(ContextCompat.getColor(context, type.textColorRes))
        }
    }
}
