/*
 * Shows a rounded Michelin tag chip made of an optional icon and a description. initData looks up
 * the icon through getTagIconByType. That method maps a tag code to a drawable resource id, or to
 * null when the code is null or unrecognised. initData shows ivType with that image, or hides
 * ivType when there is no id. initViews only sets wrap-content sizing and the rounded background,
 * so the chip's look does not depend on the data.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreMiCheLinTagInfo
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum
import com.ca.jalvabex.customer.databinding.RestaurantInstoreTagMichelinViewLayoutBinding

class RestaurantInStoreMichelinTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreTagMichelinViewLayoutBinding, RestaurantInStoreMiCheLinTagInfo>(context, attrs, defStyleAttr) {
    override fun initViews() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FEEDDD))
            setCornerRadius(radius = 4f.dp2px())
        }
    }

    /**
     * Null data hides the whole chip; any non-null data makes it visible again before the icon and
     * text are set.
     */
    override fun initData(data: RestaurantInStoreMiCheLinTagInfo?) {
        if (data == null) {
            isVisible = false
            return
        }
        isVisible = true
        // Example: the TAG_MICHELIN_TWO_STAR code returns the two-star drawable and ivType is
        // shown with it. An unmatched code returns null, which hides ivType while the description
        // is still set.
        getTagIconByType(data.tagCode)?.let {
            viewBinding.ivType.isVisible = true
            viewBinding.ivType.setImageResource(it)
        } ?: run {
            viewBinding.ivType.isVisible = false
        }
        viewBinding.tvMichelinDesc.text = data.tagValue
    }

    override fun createViewBinding() = RestaurantInstoreTagMichelinViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The codes are checked in order and the first match returns its resource id at once. A null
     * type skips the when, and the else branch falls through, so both end at the final null.
     */
    private fun getTagIconByType(type: String?): Int? {
        type?.let {
            when {
                it == RestaurantInStoreTagTypeEnum.TAG_MICHELIN_STAR.tagCode -> { //一星
                    return R.drawable.restaurant_instore_tag_michelin_star_icon
                }
                it == RestaurantInStoreTagTypeEnum.TAG_MICHELIN_TWO_STAR.tagCode -> { //二星
                    return R.drawable.restaurant_instore_michelin_tag_star_two_icon
                }
                it == RestaurantInStoreTagTypeEnum.TAG_MICHELIN_THREE_STAR.tagCode -> { //三星
                    return R.drawable.restaurant_instore_michelin_tag_star_three_icon
                }
                it == RestaurantInStoreTagTypeEnum.TAG_MICHELIN_BIB.tagCode -> { //必比登
                    return R.drawable.restaurant_instore_michelin_tag_bibid_icon
                }
                else -> {}
            }
        }
        return null
    }
}
