package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * Footer at the end of the horizontal consolidation goods list: pulling it left shows "slide to
 * see all", pulled fully out "release to see all"; the release opens the full list
 * (ConsolidationSlidingView's loader), so the footer never loads a page itself.
 */
class ConsolidationGoodsListLoadMoreFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SmartSwipeRefresh.SmartSwipeRefreshFooter {

    private val releaseViewText: CharSequence = context.getText(R.string.consolidation_goods_release_see_all)
    private val slideViewText: CharSequence = context.getText(R.string.consolidation_goods_slide_see_all)

    private val titleView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 11f
        setTextColor(ContextCompat.getColor(context, R.color.common_color_999999))
        // One character per line, as the footer is narrow.
        setEms(1)
        text = slideViewText
    }

    override fun getView(): View {
        return this
    }

    override fun onInit(horizontal: Boolean) {
        if (titleView.parent == null) {
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER))
        }
        // Keep existing layout params, otherwise 40dp wide and full height.
        layoutParams = layoutParams ?: ViewGroup.LayoutParams(40.dp2px(), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onStartDragging() {}

    override fun onProgress(dragging: Boolean, progress: Float) {
        if (dragging) {
            titleView.text = if (progress >= 1F) releaseViewText else slideViewText
        }
    }

    override fun onDataLoading() {}

    override fun onFinish(success: Boolean): Long {
        return 0L
    }

    override fun onReset() {
        titleView.text = slideViewText
    }

    override fun setNoMoreData(noMoreData: Boolean) {}
}
