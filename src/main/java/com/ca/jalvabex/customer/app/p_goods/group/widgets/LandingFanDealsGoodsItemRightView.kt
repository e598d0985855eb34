package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.adapter.FanDealsFavourableTagAdapter
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsItemRightLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * @desc 帆团商品行右侧：商品名、价格、标签、商家信息和购买按钮
 *
 * Right half of a fan-deals goods row; the left half (photo) is [LandingFanDealsGoodsItemLeftView].
 * The buy button reports the bound goods through the callback given to [bindData]; a tap anywhere
 * else on the row is left to the row's own click listener.
 */
class LandingFanDealsGoodsItemRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        LandingFanDealsGoodsItemRightLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * @param itemClickCallback called with [data] when the buy button is tapped; null leaves the
     * button without an action
     */
    fun bindData(data: GoodsDetailsBean, itemClickCallback: ((GoodsDetailsBean) -> Unit)? = null) {
        viewBinding.tvGoodsName.text = data.name
        bindPrice(data)
        bindGoodsTags(data)
        bindFavourableTags(data)
        bindRestaurantInfo(data)
        // The listener is set again on every bind, so it always reports the goods bound last.
        viewBinding.clBuyLayout.onNoDoubleClickListener {
            itemClickCallback?.invoke(data)
        }
    }

    private fun bindPrice(data: GoodsDetailsBean) {
        // 价格标题（如券后价）放在价格前，未下发时隐藏
        viewBinding.tvGoodsPricePrefix.text = data.priceTitle
        viewBinding.tvGoodsPricePrefix.isVisible = data.priceTitle.isNotNullOrEmptyOrBlank()
        viewBinding.tvGoodsPrice.text = data.currency.getEstimatePrice(data.price, 14, 18)

        // Visibility follows dashPrice, while the text shown carries the currency.
        viewBinding.tvDashPrice.text = data.displayDashPrice
        viewBinding.tvDashPrice.paint.flags = viewBinding.tvDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.tvDashPrice.isVisible = data.dashPrice.isNotNullOrEmptyOrBlank()

        // 到店自取活动价：文案 + 价格，未下发时隐藏
        val pickupActivityPrice = data.pickupActivityPrice
        if (pickupActivityPrice.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvPickupActivityPrice.text = SpannableStringBuilder()
                .append(context.getString(R.string.fan_deals_home_pickup_estimated_price))
                .append(" ")
                .append(data.currency.getEstimatePrice(pickupActivityPrice, 10, 12))
            viewBinding.tvPickupActivityPrice.visibility = View.VISIBLE
        } else {
            viewBinding.tvPickupActivityPrice.visibility = View.GONE
        }
    }

    private fun bindGoodsTags(data: GoodsDetailsBean) {
        // Null tags are dropped; with none left the flow is hidden.
        val tagInfos = data.fanDealsGoodsTagInfos?.filterNotNull().orEmpty()
        viewBinding.tagListFlow.isVisible = tagInfos.isNotEmpty()
        if (tagInfos.isNotEmpty()) {
            viewBinding.tagListFlow.setTagFlowAdapter(FanDealsGoodsTagAdapter(tagInfos), -1)
        }
    }

    /**
     * The labels worked out for the landing page (estimated price, new users only), held on the
     * bean as customFavourableTagData.
     */
    private fun bindFavourableTags(data: GoodsDetailsBean) {
        val favourableTags = data.customFavourableTagData?.filter { it.label.isNotNullOrEmptyOrBlank() }.orEmpty()
        viewBinding.favourableTagListFlow.isVisible = favourableTags.isNotEmpty()
        if (favourableTags.isNotEmpty()) {
            viewBinding.favourableTagListFlow.setTagFlowAdapter(FanDealsFavourableTagAdapter(favourableTags), -1)
        }
    }

    private fun bindRestaurantInfo(data: GoodsDetailsBean) {
        val restaurantName = data.merchantName.takeIf { it.isNotNullOrEmptyOrBlank() } ?: data.restaurantName
        viewBinding.clRestaurantInfoLayout.isVisible = restaurantName.isNotNullOrEmptyOrBlank()
        viewBinding.tvRestName.text = restaurantName
        viewBinding.tvRate.text = data.score
        viewBinding.tvRate.isVisible = data.score.isNotNullOrEmptyOrBlank()
        // The merchant description (delivery time, distance) may carry html.
        viewBinding.tvEta.text = data.merchantDesc.getFTHtmlFormatValue()
        viewBinding.tvEta.isVisible = data.merchantDesc.isNotNullOrEmptyOrBlank()
    }
}
