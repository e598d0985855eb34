/*
 * Binds benefit goods into cards on top of BaseQuickAdapter. Each holder gets its tag and
 * restaurant-name backgrounds once, when it is created. Each bind then fills the photo, names and
 * price, plus an optional tag and an optional struck-through old price, from one
 * MemberBenefitGoodInfo.
 */
package com.ca.jalvabex.android.vip.detail.view.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemGoodsLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.search.getSpannableStringPrice
import com.ca.jalvabex.model.vip.MemberBenefitGoodInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class MemberDetailBenefitGoodsAdapter : BaseQuickAdapter<MemberBenefitGoodInfo, MemberDetailBenefitGoodsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MemberDetailBenefitItemGoodsLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MemberBenefitGoodInfo?) {
        // A null item leaves the recycled views showing whatever the previous bind put there.
        if (item != null) {
            with(holder.viewBinding) {
                // The tag shows only when its text is not null, empty or blank. Otherwise it is
                // hidden, so a recycled card does not keep an old tag.
                if (item.topTag.isNotNullOrEmptyOrBlank()) {
                    tvFreeChargeGoodTag.visibility = View.VISIBLE
                    tvFreeChargeGoodTag.text = item.topTag
                } else {
                    tvFreeChargeGoodTag.visibility = View.GONE
                }
                // The default icon serves as both the placeholder and the error image.
                ivFreeChargeGoodPhoto.load(item.image, R.drawable.common_icon_default, R.drawable.common_icon_default)
                tvFreeChargeRestaurantName.text = item.restaurantName
                tvFreeChargeGoodName.text = item.goodsName
                // Currency and price are formatted into one styled string that uses two text
                // sizes, 12 dp and 18 dp.
                tvFreeChargeGoodPrice.text = item.currency.getSpannableStringPrice(
                    item.price,
                    dp2px(12),
                    dp2px(18)
                )
                if (item.dashPrice.isNotNullOrEmptyOrBlank()) {
                    tvFreeChargeGoodDashPrice.visibility = View.VISIBLE
                    tvFreeChargeGoodDashPrice.text = item.currency + item.dashPrice
                    // Strike-through is added to the existing paint flags.
                    tvFreeChargeGoodDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                } else {
                    // The strike-through flag stays set while hidden, which does no harm because
                    // the next visible bind sets it again.
                    tvFreeChargeGoodDashPrice.visibility = View.GONE
                }
            }
        }

    }

    inner class ViewHolder(viewBinding: MemberDetailBenefitItemGoodsLayoutBinding) : FTQuickViewHolderCompat<MemberDetailBenefitItemGoodsLayoutBinding>(viewBinding) {
        init {
            with(viewBinding.tvFreeChargeGoodTag) {
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(this@MemberDetailBenefitGoodsAdapter.context, R.color.common_color_FE3810))
                    // The eight values are x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left. Only the top-left and bottom-right corners get a 10 dp
                    // rounding.
                    setCornerRadii(
                        floatArrayOf(
                            dp2px(10f),
                            dp2px(10f),
                            0f,
                            0f,
                            dp2px(10f),
                            dp2px(10f),
                            0f,
                            0f
                        )
                    )
                }
            }
            with(viewBinding.tvFreeChargeRestaurantName) {
                background = shapeDrawable {
                    // A single radius rounds all four corners alike.
                    cornerRadius = dp2px(9.5f)
                    setColor(ContextCompat.getColor(this@MemberDetailBenefitGoodsAdapter.context, R.color.common_color_80000000))
                }
            }
        }
    }
}
