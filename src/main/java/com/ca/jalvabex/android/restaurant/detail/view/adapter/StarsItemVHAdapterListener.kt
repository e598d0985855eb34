/*
 * Binds identity-tag items into rows that show a star rating, for a multi-item adapter. onCreate
 * inflates the row binding once per holder. onBind turns the item's score and score type into a
 * StarLevelModule and pushes it into the star view. Only the merchant-reviews score type gets its
 * own empty-star drawable and full-star tint.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.IdentityTagsStarsItemLayoutBinding

import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.model.common.StarLevelModule
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum
import com.chad.library.adapter4.BaseMultiItemAdapter

class StarsItemVHAdapterListener: BaseMultiItemAdapter.OnMultiItemAdapterListener<IdentityTagsInfo, StarsItemVH>{
    override fun onBind(holder: StarsItemVH, position: Int, item: IdentityTagsInfo?) {
        val binding: IdentityTagsStarsItemLayoutBinding = holder.viewBinding
        binding.vStarLevelView.apply {

            // This is true only when the item's scoreType equals the merchant-reviews type, and
            // both styling values below depend on it.
            val isMerchantReviews =  item?.scoreType == RestaurantDetailRateTypeEnum.MERCHANT_REVIEWS.type
            val emptyBgResId = if(isMerchantReviews)R.drawable.ui_star_level_dine_in else null
            // Inside apply, context is the star view's own context. For any type other than
            // merchant reviews, this value and emptyBgResId are passed as null.
            val fullBgColor = if(isMerchantReviews)ContextCompat.getColorStateList(context, R.color.common_color_FE2240) else null

            // The star size is fixed at 11f for every row. The score is passed as is, so a null
            // item gives a null score.
            updateViewWithData(
                StarLevelModule(
                    data = item?.score ,
                    fullBgColor = fullBgColor,
                    emptyBgResId = emptyBgResId,
                    starSize = 11f,
                )
            )
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the holder's view itself.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StarsItemVH {
        return StarsItemVH(
            IdentityTagsStarsItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
