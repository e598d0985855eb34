/*
 * Shows the membership benefits with a join button, and hides itself when there is nothing to
 * show. initData wires the module's callback to the button. getInfo builds the text: an icon
 * before each entry, a bar between entries, and the benefits string at the end.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantJoinVipEntity
import ca.jalvabex.android.restaurant.databinding.LayoutRestaurantJoinVipBinding

/**
 * 加入会员view
 */
class JoinVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<LayoutRestaurantJoinVipBinding, JoinVipViewModule>(context, attrs) {

    override fun initViews() {
    }

    override fun createViewBinding(): LayoutRestaurantJoinVipBinding {
        return LayoutRestaurantJoinVipBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initData(data: JoinVipViewModule?) {
        // A null module and an empty vipList both end in GONE. The let block ends in an
        // assignment, so it yields Unit and the run branch is skipped.
        data?.takeIf { it.vipList.isNotEmpty() }?.let { module ->
            visibility = View.VISIBLE
            viewBinding.joinVipBtn.onNoDoubleClickListener { module.clickJoinVipBtn.invoke() }
            viewBinding.joinVipInfo.text = getInfo(module.vipList)
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun getInfo(vipList: List<RestaurantJoinVipEntity>): CharSequence {

        val builder = SpannableStringBuilder()

        vipList.forEachIndexed { index, item ->
            val span =
                CustomImageSpan(context, item.favorableType.icon, dp2px(14), dp2px(10))
            // Each icon span replaces one en space. For texts A and B the result is: en space, en
            // space, A, en space, bar, three en spaces, B. The icons sit over offsets 0 and 6.
            if (index == 0) {
                builder.append("\u2002\u2002${item.vipText}")
                builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                builder.append("\u2002|\u2002\u2002")
                builder.setSpan(span, builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("\u2002${item.vipText}")
            }
        }
        builder.append(context.getString(R.string.restaurant_benefits))
        return SpannedString(builder)
    }
}
