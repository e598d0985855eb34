/*
 * Widget for a restaurant row in search results. It shows the rating, monthly sales, delivery
 * charge or dine-in label, and per-capita spend taken from a RestaurantItemInformationModule. The
 * layout is inflated once, during construction, and bindData can then be called again for each new
 * item. Each text section sits in a group that is hidden when isHaveValue reports its value
 * missing.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemInformationModule
import com.ca.jalvabex.customer.databinding.SearchRestaurantInformationViewBinding

class SearchRestaurantItemInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    /**
     * Assigned in init, which runs inside every constructor, so it is set before bindData can be
     * called.
     */
    private lateinit var viewBinding: SearchRestaurantInformationViewBinding

    init {
        initView()
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout
        // itself.
        viewBinding = SearchRestaurantInformationViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * 绑定数据
     */
    fun bindData(data: RestaurantItemInformationModule) {
        // 评分
        showMark(data.restaurantRate)
        // 近期销量
        viewBinding.searchRestaurantItemMonthlySaleContent.text = data.monthSale
        viewBinding.searchRestaurantItemMonthlySaleGroup.isVisible =
            data.monthSale.isHaveValue()
        // 配送费或外卖
        viewBinding.searchRestaurantItemDeliveryChargeContent.text =
            data.chargeOrEfficiencyWithPrefix.getFTHtmlFormatValue()
        viewBinding.searchRestaurantItemDeliveryChargeGroup.isVisible =
            data.chargeOrEfficiencyWithPrefix.isHaveValue()
        // The title is chosen from shippingFeeNum, while the content shown beside it comes from
        // chargeOrEfficiencyWithPrefix. The two can disagree.
        viewBinding.searchRestaurantItemDeliveryChargeTitle.text = context.getString(
            if (data.shippingFeeNum.isHaveValue()) R.string.home_delivery_charge
            else R.string.home_dinner
        )
        //人均消费
        viewBinding.searchRestaurantItemPerCapitaContent.text = data.perCapitaNum
        viewBinding.searchRestaurantItemPerCapitaGroup.isVisible =
            data.perCapitaNum.isHaveValue()
    }

    /**
     * Shows the rating text, colour and icon. A rating of 3.8 gets the FF9100 colour and the low
     * icon, while 4.0 or more gets FF6600 and the normal icon.
     */
    private fun showMark(mark: Double) {
        viewBinding.searchRestaurantItemMarkQuantity.apply {
            text = mark.toString()
            if (mark < 4) {
                setTextColor(
                    ContextCompat.getColor(
                        this.context, R.color.common_color_FF9100
                    )
                )
                viewBinding.searchRestaurantItemMarkIcon.setImageResource(R.mipmap.ic_start_brown_low)
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        this.context, R.color.common_color_FF6600
                    )
                )
                viewBinding.searchRestaurantItemMarkIcon.setImageResource(R.mipmap.ic_start_brown)
            }
        }
        // A mark of 0 or below hides the rating group and shows the no-score view instead. The
        // text and colour are still set, only hidden.
        viewBinding.searchRestaurantItemMarkGroup.visibility =
            if (mark > 0) View.VISIBLE else View.GONE
        viewBinding.searchRestaurantItemMarkNoScore.visibility =
            if (mark > 0) View.GONE else View.VISIBLE
    }
}
