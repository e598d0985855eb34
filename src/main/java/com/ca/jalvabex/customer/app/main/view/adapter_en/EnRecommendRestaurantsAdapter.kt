/*
 * Binds recommended restaurants to cards showing a photo, an offer tag, a name, a VIP label, a
 * price line, a star score and a rating/delivery line. Each ViewHolder gives its offer tag a
 * rounded, colored background once, when it is created. onBindViewHolder then fills every field
 * from an EnRecommendRestaurantData and hides the offer tag, VIP label and score views when their
 * data is absent. getVipIconInfo builds the VIP label as span text, so only items whose
 * isPrimeRestaurant is true show it.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantData
import com.ca.jalvabex.customer.databinding.EnRecommendRestaurantItemLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 推荐餐厅列表适配器
 */
class EnRecommendRestaurantsAdapter :
    BaseQuickAdapter<EnRecommendRestaurantData, EnRecommendRestaurantsAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: EnRecommendRestaurantData?) {
        // A null item returns early, so the holder keeps whatever it showed before.
        if (null == item) {
            return
        }
        holder.viewBinding.ivRecommendRestaurantPhoto.load(
            item.restaurantPhoto,
            R.drawable.middle_placeholder,
            R.drawable.middle_placeholder
        )
        holder.viewBinding.tvRecommendRestaurantDiscount.apply {
            // Visibility is set on every bind because holders are reused. For example, an offer of
            // only spaces counts as blank and hides the tag.
            this.visibility =
                if (item.specialOffersInfo.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            text = item.specialOffersInfo
        }
        holder.viewBinding.tvRecommendRestaurantName.text = item.restaurantName

        // A non-null span means a prime restaurant. The else branch must hide the view, or a
        // reused holder would keep an earlier item's VIP label.
        getVipIconInfo(item)?.let {
            holder.viewBinding.tvRecommendRestaurantPriceVip.visibility = View.VISIBLE
            holder.viewBinding.tvRecommendRestaurantPriceVip.text = it
        } ?: run {
            holder.viewBinding.tvRecommendRestaurantPriceVip.visibility = View.GONE
        }
        holder.viewBinding.tvRecommendRestaurantPriceInfo.text =
            item.priceInfo.getFTHtmlFormatValue()

        // A null or non-positive rating hides both score views. For example, 4.5 shows "4.5", 0.0
        // hides the score, and 4.0 shows "4.0" because Double.toString keeps the decimal.
        val score = item.starRating?.takeIf { it > 0.0 }

        score?.let {
            holder.viewBinding.tvRecommendRestaurantScore.apply {
                visibility = View.VISIBLE
            }
            holder.viewBinding.ivRecommendRestaurantScore.apply {
                visibility = View.VISIBLE
            }
            holder.viewBinding.tvRecommendRestaurantScore.text = it.toString()
        } ?: run {
            holder.viewBinding.tvRecommendRestaurantScore.apply {
                visibility = View.GONE
            }
            holder.viewBinding.ivRecommendRestaurantScore.apply {
                visibility = View.GONE
            }
        }
        holder.viewBinding.tvRecommendRestaurantLabelInfo.text =
            item.evaluateAndDeliveryInfo.getFTHtmlFormatValue()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated against parent with attachToParent false, so it gets layout
        // params from the parent while RecyclerView does the attaching.
        return ViewHolder(
            EnRecommendRestaurantItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    /**
     * Returns null when isPrimeRestaurant is false or null. The result is wrapped in a
     * SpannedString, so the caller gets an immutable copy of the builder's text.
     */
    private fun getVipIconInfo(data: EnRecommendRestaurantData): SpannedString? {
        return if (data.isPrimeRestaurant == true) {
            val ssb = SpannableStringBuilder()
            //放一个空格和一个·的占位
            ssb.append("\u2002\u2022")
            // The image span covers only index 0, the en space. The icon is drawn in its place at
            // 24 by 13 dp, with a further 4 dp argument, and the bullet at index 1 stays visible
            // after the icon.
            ssb.setSpan(
                CustomImageSpan(
                    context, R.mipmap.ic_restaurant_vip_icon, dp2px(24), dp2px(13), null,
                    dp2px(4),
                ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            SpannedString(ssb)
        } else {
            null
        }
    }

    inner class ViewHolder(viewBinding: EnRecommendRestaurantItemLayoutBinding) :
        FTQuickViewHolderCompat<EnRecommendRestaurantItemLayoutBinding>(viewBinding) {
        init {
            // The background is built once per holder rather than on each bind, since it does not
            // depend on the item. It uses a fixed color resource and a 4 dp corner radius.
            viewBinding.tvRecommendRestaurantDiscount.background = shapeDrawable {
                this.setColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_0D8282
                    )
                )
                this.setCornerRadius(dp2px(4F))
            }
        }
    }
}
