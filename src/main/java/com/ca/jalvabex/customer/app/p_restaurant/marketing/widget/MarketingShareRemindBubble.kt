/*
 * Shows a reminder string, parsed as HTML, in a bubble and places it above a target view. initData
 * sets the text and hides the bubble when the string is null, empty or blank. showAtView waits for
 * the target's next global layout pass, when both views and the bubble's height have been
 * measured, then sets the bubble's x and y from the target's. Those values are relative to each
 * view's parent, so the placement only lines up when both views share one parent.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.parseAsFTHtml

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MarketingShareRemindBubbleLayoutBinding

class MarketingShareRemindBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MarketingShareRemindBubbleLayoutBinding, String>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): MarketingShareRemindBubbleLayoutBinding {
        val binding = com.ca.jalvabex.customer.databinding.MarketingShareRemindBubbleLayoutBinding.inflate(LayoutInflater.from(context),this)
        return binding
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.bg_activity_marketing_bubble)
    }

    override fun initData(data: String?) {
        viewBinding.tvRemindDesc.text = data?.parseAsFTHtml()
        visibility = if (data.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * 添加到指定view上方
     */
    fun showAtView(
        view: View,
        offsetY: Int = 0,
        offsetX: Int = 0
    ) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so placement runs once rather than on every later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bubble = this@MarketingShareRemindBubble
                bubble.x = view.x + offsetX
                // Example: target y 400, bubble height 60 and offsetY -8 give a bubble y of 332.
                bubble.y = view.y - bubble.height + offsetY
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
