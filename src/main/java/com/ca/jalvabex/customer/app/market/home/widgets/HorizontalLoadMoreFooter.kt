/*
 * A sideways load-more footer for SmartSwipeRefresh that prompts the user while the content is
 * dragged past its end. onInit inflates the footer's layout into this view and looks up the title
 * text view. onProgress then switches the text between two string resources and rotates the arrow,
 * depending on whether the drag has reached full progress. The other callbacks do nothing, and
 * onFinish always returns 500.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import ca.jalvabex.android.common.dp2px
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class HorizontalLoadMoreFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), SmartSwipeRefresh.SmartSwipeRefreshFooter {

    var mTitleTextView: AppCompatTextView? = null
    /**
     * This class never assigns the arrow view, so it rotates only if something outside this class
     * sets it.
     */
    var mArrowImageView: ImageView? = null

    /**
     * Both prompts are read once, at construction, so a drag only reassigns existing
     * CharSequences.
     */
    private val releaseViewText: CharSequence = context.getText(R.string.market_release_view)
    private val slideViewText: CharSequence = context.getText(R.string.market_slide_view)

    override fun getView(): View {
        return this
    }

    override fun onInit(horizontal: Boolean) {
        val old = layoutParams
        LayoutInflater.from(context).inflate(R.layout.horizontal_load_more_footer_layout, this)
        mTitleTextView = findViewById(R.id.tv_footer_title) as AppCompatTextView?
        // Keep existing layout params, otherwise default to 40dp wide and full height
        layoutParams = old ?: ViewGroup.LayoutParams(40.dp2px(), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDataLoading() {}
    override fun onStartDragging() {}

    /**
     * With dragging true, progress 1.0 or more shows the release prompt and turns the arrow to
     * 270°, while 0.6 shows the slide prompt at 90°. When dragging is false, the label is left
     * unchanged.
     */
    override fun onProgress(dragging: Boolean, progress: Float) {
        if (dragging) {
            val tv = mTitleTextView
            if (progress >= 1F) {
                // 释放查看
                tv?.text = releaseViewText
                //箭头动画
                mArrowImageView?.animate()?.rotation(270F)
            } else {
                // 左拉查看
                tv?.text = slideViewText
                //箭头动画
                mArrowImageView?.animate()?.rotation(90F)
            }
        }
    }

    override fun onFinish(success: Boolean): Long {
        return 500L
    }

    override fun onReset() {}

    override fun setNoMoreData(noMoreData: Boolean) {}

    // 设置文本
    fun setText(str: String) {
        mTitleTextView?.text = str
    }

}
