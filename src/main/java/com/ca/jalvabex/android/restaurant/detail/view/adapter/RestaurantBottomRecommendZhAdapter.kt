/*
 * Binds MiniRestaurantItemBean items into recommendation cards, each showing a photo, a name, a
 * description line, a rating or new-store tag, a discount tag and a promotion tag.
 * onCreateViewHolder inflates a binding and wraps it in a Holder. The Holder's init sets click
 * handling and the backgrounds that never change, once per view. bind then sets text and
 * visibility for each item. Items and the click listener come from the inherited getItem and
 * itemClickListener, and the two tag background templates are shared by all holders and copied on
 * each bind.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailBottomRecommendZhItemLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.list.enums.RestaurantCornerTagEnum
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

class RestaurantBottomRecommendZhAdapter : RestaurantBottomRecommendAdapter<RestaurantBottomRecommendZhAdapter.Holder>() {

    /**
     * Built once per adapter; each rate tag gets its own copy from the shared constant state, so
     * views do not share bounds or callbacks.
     */
    private val rateTagBackground = shapeDrawable {
        // Radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left, so only
        // the top-right and bottom-left corners are rounded by 8dp.
        cornerRadii = floatArrayOf(0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px())
        color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_99000000)
    }

    /**
     * Has the same shape as the rate tag but a different color, and is used on tvRateTag when a
     * new-store corner tag replaces the rating.
     */
    private val newStoreTagBackground = shapeDrawable {
        cornerRadii = floatArrayOf(0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px())
        color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_13C2C2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val viewBinding = RestaurantDetailBottomRecommendZhItemLayoutBinding.inflate(
            parent.context.getInflater(),
            parent,
            false
        )
        return Holder(viewBinding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class Holder(private val viewBinding: RestaurantDetailBottomRecommendZhItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener { view ->
                val position = bindingAdapterPosition
                itemClickListener?.invoke(viewBinding.root, position, getItem(position))
            }
            // These backgrounds do not depend on item data, so they are built once per holder
            // instead of on every bind.
            viewBinding.flRestaurantPhoto.background = shapeDrawable {
                cornerRadius = 8F.dp2px()
                setStroke(1.dp2px(), ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_F5F5F5))
            }
            viewBinding.tvPromotionTag.background = shapeDrawable {
                // Rounds the top-left corner by 6dp and the bottom-right corner by 8dp, leaving
                // the other two square.
                cornerRadii = floatArrayOf(6F.dp2px(), 6F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F)
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_1A000000)
            }
            viewBinding.tvRestaurantTag.background = shapeDrawable {
                cornerRadii = floatArrayOf(8F.dp2px(), 8F.dp2px(), 0F, 0F, 8F.dp2px(), 8F.dp2px(), 0F, 0F)
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_FF5151)
            }
        }

        /**
         * Every view is reassigned on each bind, so a recycled holder keeps nothing from the item
         * it showed before.
         */
        fun bind(data: MiniRestaurantItemBean) {
            initRestaurantPhoto(data)
            initRestaurantName(data)
            initRestaurantDesc(data)
            initRestaurantRate(data)
            initRestaurantDiscountTag(data)
            initPromotionTag(data)
        }

        private fun initRestaurantPhoto(data: MiniRestaurantItemBean) {
            viewBinding.ivRestaurantPhoto.loadThumbnail(url = data.restaurantMiniPhoto, placeHolder = R.drawable.common_icon_default, error = R.drawable.common_icon_default)
        }

        private fun initRestaurantName(data: MiniRestaurantItemBean) {
            viewBinding.tvRestaurantName.text = data.restaurantName
        }

        private fun initRestaurantDesc(data: MiniRestaurantItemBean) {
            // Only non-blank parts are collected, so the joined text has no empty segments or
            // stray separators.
            val descList = arrayListOf<String>()
            // Shipping type 0 is self pickup: show pickup efficiency and distance instead of delivery info
            if (data.currentShippingType == 0) {
                if (data.showSimpleData?.byOneselfEfficiency.isNotNullOrEmptyOrBlank()) {
                    descList.add(data.showSimpleData?.byOneselfEfficiency!!)
                }
                if (data.showSimpleData?.distance.isNotNullOrEmptyOrBlank()) {
                    descList.add(data.showSimpleData?.distance!!)
                }
            } else {
                if (data.showSimpleData?.shippingDesc.isNotNullOrEmptyOrBlank()) {
                    descList.add(data.showSimpleData?.shippingDesc!!)
                }
                if (data.showSimpleData?.etaTimeStr.isNotNullOrEmptyOrBlank()) {
                    descList.add(data.showSimpleData?.etaTimeStr!!)
                }
            }
            // For example, shippingDesc "Free" and etaTimeStr "30 min" give "Free·30 min". If
            // every part is blank, the text is empty.
            viewBinding.tvRestaurantDesc.text = descList.joinToString(separator = "·")
        }

        private fun initRestaurantRate(data: MiniRestaurantItemBean) {
            // A "new store" corner tag takes the place of the rating tag
            val newStoreTagInfo = data.showMarkInfo?.cornerTag?.takeIf {
                it.type == RestaurantCornerTagEnum.NEW.type && it.text.isNotNullOrEmptyOrBlank()
            }
            if (newStoreTagInfo != null) {
                viewBinding.tvRateTag.apply {
                    // newDrawable gives this view its own drawable built from the shared state. If
                    // there is no constant state, the shared instance itself is used.
                    this.background = newStoreTagBackground.constantState?.newDrawable() ?: newStoreTagBackground
                    text = data.showMarkInfo?.cornerTag?.text
                    this.visibility = View.VISIBLE
                }
            } else {
                viewBinding.tvRateTag.apply {
                    this.background = rateTagBackground.constantState?.newDrawable() ?: rateTagBackground
                    // The score text is set even when the tag is hidden. A rate of 0 or below
                    // gives GONE, and any positive rate shows the tag.
                    text = context.getString(R.string.restaurant_list_score, data.getRestaurantRate().toString())
                    this.visibility = if (data.getRestaurantRate() > 0) View.VISIBLE else View.GONE
                }
            }
        }

        private fun initRestaurantDiscountTag(data: MiniRestaurantItemBean) {
            viewBinding.tvRestaurantTag.apply {
                // The text is assigned even when it is null, which clears the text left from a
                // recycled item before visibility hides the view.
                this.text = data.coverLabel?.name
                this.visibility = if (data.coverLabel?.name.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        }

        private fun initPromotionTag(data: MiniRestaurantItemBean) {
            viewBinding.tvPromotionTag.apply {
                // The tag is hidden when promoteType is null, empty or blank, and otherwise shows
                // that value as its text.
                this.visibility = if (data.promoteType.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                this.text = data.promoteType
            }
        }
    }
}
