/*
 * Shows a landing title with an optional subtitle and reports how many lines the title takes once
 * it has been laid out. updateView binds both texts and hides the subtitle row when the subtitle
 * is null or empty. It then registers a global layout listener on the title, kept in the shared
 * field so a later call can unregister it. The listener calls back with the first positive line
 * count and then removes itself.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.TextView

import ca.jalvabex.common.base.view.KTXCustomView

import com.ca.jalvabex.customer.app.market.home.model.MarketRestLandingBean
import com.ca.jalvabex.customer.databinding.MarketRestLandingInfoLayoutBinding

class MarketRestLandingInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<MarketRestLandingInfoLayoutBinding>(context, attrs, defStyleAttr) {

    private var onGlobalLayoutListenerImpl: OnGlobalLayoutListenerImpl? = null

    override fun initView() {

    }

    fun updateView(data: MarketRestLandingBean, onTextViewChanged: (lines: Int) -> Unit) {
        viewBinding.apply {
            tvLandingTitle.text = data.title
            tvLandingSubTitle.text = data.subTitle
            llSubTitle.visibility = if (data.subTitle.isNullOrEmpty()) GONE else VISIBLE

            // Removing the previous listener first means repeated updateView calls never leave an
            // older callback firing alongside the new one.
            onGlobalLayoutListenerImpl?.let { tvLandingTitle.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            onGlobalLayoutListenerImpl = OnGlobalLayoutListenerImpl(tvLandingTitle, onTextViewChanged)
            viewBinding.tvLandingTitle.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListenerImpl)
        }

    }

    override fun createViewBinding(): MarketRestLandingInfoLayoutBinding {
        return MarketRestLandingInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 监听titleView布局完成后，回调其文字行数
     */
    inner class OnGlobalLayoutListenerImpl(
        private val textView: TextView,
        private val onTextViewChanged: (lines: Int) -> Unit
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // lineCount stays 0 until the text has been laid out, so earlier layout passes are
            // ignored and the listener stays registered until a pass reports real lines.
            if (textView.lineCount > 0) {
                onTextViewChanged(textView.lineCount)
                // The outer field holds this instance at this point, because updateView
                // unregisters any listener before replacing it, so the callback runs only once.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListenerImpl)
            }
        }
    }
}
