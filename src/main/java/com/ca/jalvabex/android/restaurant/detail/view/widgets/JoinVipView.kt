/*
 * Shows a row of VIP perks, each as an icon followed by text, and hides itself when there is
 * nothing to show. initData takes a JoinVipViewModule and wires a debounced click on the whole row
 * to the module's callback. It then renders the list through getInfo into one spanned string. Each
 * perk's favorableType picks its icon from favorableTypeMap.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.LayoutRestaurantJoinVipBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.FavorableType
import com.ca.jalvabex.model.restaurant.detail.RestaurantJoinVipEntity

class JoinVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KTXSupportConstraintLayout<LayoutRestaurantJoinVipBinding, JoinVipViewModule>(context, attrs) {

    /**
     * Perk types without an entry here fall back to the shipping fee icon in getInfo.
     */
    private val favorableTypeMap = mapOf(
        FavorableType.GOODS_DISCOUNT to R.drawable.ic_vip_good,
        FavorableType.SHIPPING_FEE to R.drawable.ic_shipping_fee,
        FavorableType.CARDS_PACKAGE to R.drawable.ic_favorable,
        FavorableType.CHARGE_FEE to R.drawable.ic_charge_fee,
        FavorableType.CASH_BACK to R.drawable.ic_cash_back,
    )

    override fun createViewBinding(): LayoutRestaurantJoinVipBinding {
        return LayoutRestaurantJoinVipBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {}

    override fun initData(data: JoinVipViewModule?) {
        // A null module and an empty vipList are both treated as no data and collapse the view
        // with GONE.
        val module = data?.takeUnless {
            it.vipList.isEmpty()
        }
        if (module == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The listener is set again on every initData call, so the latest module's callback is the
        // one invoked.
        viewBinding.root.onNoDoubleClickListener {
            module.clickJoinVipBtn.invoke()
        }
        viewBinding.joinVipInfo.text = module.vipList.getInfo()
    }

    private fun List<RestaurantJoinVipEntity>.getInfo(): SpannedString {
        val spannable = SpannableStringBuilder()
        forEachIndexed { index, restaurantJoinVipEntity ->
            val drawable = favorableTypeMap[restaurantJoinVipEntity.favorableType] ?: R.drawable.ic_shipping_fee
            val imageSpan = CustomImageSpan(context, drawable, 14.dp2px(), 14.dp2px())
            // For the first perk the image span covers index 0, the first of two leading
            // en-spaces, so the icon sits one en-space before the text.
            if (index == 0) {
                spannable.append("\u2002\u2002" + restaurantJoinVipEntity.vipText)
                spannable.setSpan(
                    imageSpan,
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // | vip文案
                spannable.append("\u2002|\u2002\u2002")
                // Each later perk appends an en-space, a bar and two en-spaces, and the icon
                // covers only the last en-space; after "A", a second perk "B" reads A, en-space,
                // bar, en-space, icon, en-space, B.
                spannable.setSpan(
                    imageSpan,
                    spannable.length - 1,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.append("\u2002" + restaurantJoinVipEntity.vipText)
            }

        }
        // Returns an immutable SpannedString copy of the builder.
        return SpannedString(spannable)
    }
}
