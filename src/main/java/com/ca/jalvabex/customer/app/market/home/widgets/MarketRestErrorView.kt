/*
 * Full-area server-error screen. In init it inflates a layout with a back icon and adds a centered
 * BlankPageView that shows the server-error prompt, an icon and a reload button. Both taps are
 * forwarded to the listener held at the moment of the tap, so the listener can be set or swapped
 * after construction. With no listener, taps do nothing.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MarketRestErrorLayoutBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class MarketRestErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: MarketRestErrorLayoutBinding

    private var listener: OnErrorViewClickListener? = null

    init {
        addServerErrorPage()
    }

    private fun addServerErrorPage() {
        // Inflating with this as parent attaches the layout directly, and addView below then
        // stacks the error page on top of it.
        viewBinding = MarketRestErrorLayoutBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.backIv.onClick {
            listener?.back()
        }
        val errorPageView = BlankPageView.Builder()
            .setContent(resources.getString(R.string.common_servers_error_prompt_text))
            .setSureBtnContent(resources.getString(R.string.common_servers_error_reload_text)) {
                listener?.reload()
            }
            .setSureButtonStyle(
                ContextCompat.getColor(context, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .isShowSureBtn(true)
            .setIcon(R.drawable.common_server_error_icon)
            .build(context)
        // Wrap-content size with CENTER_IN_PARENT keeps the error page centered in this
        // RelativeLayout at any screen size.
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(CENTER_IN_PARENT)
        errorPageView.layoutParams = lp
        this.addView(errorPageView)
    }

    /**
     * Passing null removes both callbacks without touching the views.
     */
    fun setOnErrorViewCLick(listener: OnErrorViewClickListener?) {
        this.listener = listener
    }

    interface OnErrorViewClickListener {
        fun reload()

        fun back()
    }
}
