/*
 * Horizontal row that shows one or two membership rights cards from a VipRightsDoubleCardViewData,
 * plus a plus icon when there are two. initViews makes the row full-width, wrap-height and
 * vertically centred. initData shows card 1 from the first list item, and card 2 and the icon from
 * the second, applying the same styleType to each card it shows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat

import com.ca.jalvabex.customer.databinding.VipRightsDoubleCardViewBinding

/**
 * View: 展示最多2个会员卡权益卡片，并且有+的标识存在
 */
class VipRightsDoubleCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<VipRightsDoubleCardViewBinding, VipRightsDoubleCardViewData>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): VipRightsDoubleCardViewBinding {
        return VipRightsDoubleCardViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Sets match_parent width and wrap_content height as LinearLayoutCompat params.
        layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    override fun initData(data: VipRightsDoubleCardViewData?) {
        viewBinding.apply {
            // Null data, a null list or an empty list hides the whole row through the run block.
            // Items after the second are ignored; for example, a list of 3 fills the cards from
            // list[0] and list[1] only.
            data?.vipCardInfoList?.takeIf { it.isNotEmpty() }?.let { list ->
                visibility = View.VISIBLE
                // For a one-item list, card 2 and the plus icon are set back to GONE, since an
                // earlier bind may have shown them.
                orderVipRightsCard2.visibility = if (list.size >= 2) View.VISIBLE else View.GONE
                vOrderVipRightsPlusIcon.visibility =
                    if (list.size >= 2) View.VISIBLE else View.GONE
                if (list.size >= 2) {
                    orderVipRightsCard2.updateViewWithData(list[1])
                    orderVipRightsCard2.setVipRightsCardStyle(data.styleType)
                }
                orderVipRightsCard1.visibility = View.VISIBLE
                orderVipRightsCard1.updateViewWithData(list[0])
                orderVipRightsCard1.setVipRightsCardStyle(data.styleType)
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
    }
}
