/*
 * Fills one search-result row with a restaurant's summary: a preferred badge or a star rating, a
 * VIP label, monthly sales, a delivery charge or dinner price, and per-capita spend. Both
 * initData, which ignores null, and the public bindData lead into bindRestaurantInformation. For
 * every group it sets visibility explicitly from whether the value has content, so a reused row
 * drops any state left by the previous restaurant.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListSearchInformationViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule

class SearchRestaurantItemInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListSearchInformationViewBinding, RestaurantItemInformationModule>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): RestaurantListSearchInformationViewBinding {
        return RestaurantListSearchInformationViewBinding.inflate(LayoutInflater.from(this.context), this)
    }

    override fun initViews() {

    }

    /**
     * Null data changes nothing, so whatever was bound before stays on screen.
     */
    override fun initData(data: RestaurantItemInformationModule?) {
        data?.let {
            bindRestaurantInformation(it)
        }
    }

    /**
     * Public entry point for callers that always hold data; it does the same work as initData.
     */
    fun bindData(data: RestaurantItemInformationModule) {
        bindRestaurantInformation(data)
    }

    private fun bindRestaurantInformation(dataInfo: RestaurantItemInformationModule) {

        showPreferredAndMark(dataInfo)

        initVipInfo(dataInfo.isVipRestaurant, dataInfo.vipLabelType)

        viewBinding.apply {
            searchRestaurantItemMonthlySaleContent.text = dataInfo.monthSale
            // The text is assigned even when the group ends up hidden.
            searchRestaurantItemMonthlySaleGroup.visibility = if (dataInfo.monthSale.isHaveValue()) View.VISIBLE else View.GONE

            // Delivery charge, titled as delivery charge or dinner
            searchRestaurantItemDeliveryChargeContent.text = dataInfo.chargeOrEfficiencyWithPrefix.getFTHtmlFormatValue()
            searchRestaurantItemDeliveryChargeGroup.visibility = if (dataInfo.chargeOrEfficiencyWithPrefix.isHaveValue()) View.VISIBLE else View.GONE
            // The title depends on shippingFeeNum, while the content and its visibility depend on
            // chargeOrEfficiencyWithPrefix, so the two come from different fields.
            val titleId: Int = if (dataInfo.shippingFeeNum.isHaveValue()) {
                R.string.restaurant_list_delivery_charge
            } else R.string.restaurant_list_dinner
            searchRestaurantItemDeliveryChargeTitle.text = context.getString(titleId)

            searchRestaurantItemPerCapitaContent.text = dataInfo.perCapitaNum
            val visibility = if (dataInfo.perCapitaNum.isHaveValue()) View.VISIBLE else View.GONE
            searchRestaurantItemPerCapitaGroup.visibility = visibility

        }
    }

    private fun showPreferredAndMark(dataInfo: RestaurantItemInformationModule) {
        viewBinding.apply {
            // Only an explicit true shows the preferred badge; null or false falls through to the
            // rating. The badge hides both the rating and the no-score text.
            if (dataInfo.isShowPreferred == true) {
                searchRestaurantItemPreferredGroup.visibility = VISIBLE
                searchRestaurantItemMarkGroup.visibility = GONE
                searchRestaurantItemMarkNoScore.visibility = GONE
            } else {
                searchRestaurantItemPreferredGroup.visibility = GONE
                showMark(dataInfo.restaurantRate)
            }
        }
    }

    /**
     * Below 4.0 the rating uses the FF9100 color and the low icon, and from 4.0 up it uses FF6600;
     * for example, 3.9 gets the low icon. At 0 or below, or NaN, the number is still set but
     * hidden, and the no-score text shows instead.
     */
    private fun showMark(mark: Double) {
        viewBinding.apply {
            // Double.toString keeps one decimal for whole values, so 4 displays as "4.0".
            searchRestaurantItemMarkQuantity.text = mark.toString()
            if (mark < 4.0) {
                searchRestaurantItemMarkQuantity.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_FF9100
                    )
                )
                searchRestaurantItemMarkIcon.setImageResource(R.drawable.restaurant_list_start_brown_low_icon)
            } else {
                searchRestaurantItemMarkQuantity.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.common_color_FF6600
                    )
                )
                searchRestaurantItemMarkIcon.setImageResource(R.drawable.restaurant_list_start_brown_icon)
            }
            searchRestaurantItemMarkGroup.visibility = if (mark > 0) VISIBLE else GONE
            searchRestaurantItemMarkNoScore.visibility = if (mark > 0) GONE else VISIBLE
        }
    }

    /**
     * Cashback is checked first, so it wins over the exclusive label. The exclusive label shows
     * for the VIP_NORMAL type or when isVipRestaurant is true; with neither, the VIP group is
     * hidden.
     */
    private fun initVipInfo(isVipRestaurant: Boolean? = null, vipLabelType: String?) {
        var vipText: String? = null
        if (vipLabelType == VipLabelTypeEnum.VIP_CASH_BACK.type) {
            vipText = context.getString(R.string.restaurant_list_vip_cashback)
        } else if ((vipLabelType == VipLabelTypeEnum.VIP_NORMAL.type) || (isVipRestaurant == true)) {
            vipText = context.getString(R.string.restaurant_list_vip_exclusive)
        }
        if (null == vipText) {
            viewBinding.searchRestaurantItemVipGroup.visibility = View.GONE
        } else {
            viewBinding.searchRestaurantItemVipGroup.visibility = View.VISIBLE
            viewBinding.searchRestaurantItemVipContent.text = vipText
        }
    }
}
