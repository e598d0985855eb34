/*
 * Builds a footer for SmartSwipeRefresh that shows a "slide to see more" hint with an arrow. The
 * text and arrow switch once drag progress reaches 1. onInit inflates the content and sets a
 * default size of 40dp wide by full height when no params exist. The remaining callbacks do
 * nothing, and onFinish always reports 500.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import com.billy.android.swipe.SmartSwipeRefresh

class RestaurantGoodsLoadMoreFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes),
    SmartSwipeRefresh.SmartSwipeRefreshFooter {
    private var mTitleTextView: TextView? = null
    private var mArrowImageView: ImageView? = null
    /**
     * Shown once progress reaches 1; slideViewText is shown below that.
     */
    private var releaseViewText: CharSequence = context.getText(R.string.restaurant_list_slide_look_more_good)
    private var slideViewText: CharSequence = context.getText(R.string.restaurant_list_slide_look_more)

    override fun getView(): View {
        return this
    }

    override fun onInit(horizontal: Boolean) {
        // Params are read before inflating, so any the host already set are kept.
        var params = layoutParams
        LayoutInflater.from(context).inflate(R.layout.item_restaurant_goods_more, this)
        mTitleTextView = findViewById(R.id.item_more_tv)
        mArrowImageView = findViewById(R.id.item_more_iv)
        if (params == null) {
            params = ViewGroup.LayoutParams(dp2px(40), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        layoutParams = params
    }

    override fun onStartDragging() {}
    override fun onReset() {}
    /**
     * Only drag updates change anything. For example, 0.6 shows the slide text and resets the
     * arrow at once, while 1.2 shows the release text and animates the arrow to 180 degrees.
     */
    override fun onProgress(dragging: Boolean, progress: Float) {
        if (dragging) {
            if (progress >= 1f) {
                mTitleTextView?.text = releaseViewText
                mArrowImageView?.animate()?.rotation(180f)
            } else {
                mTitleTextView?.text = slideViewText
                mArrowImageView?.rotation = 0f
            }
        }
    }

    override fun onDataLoading() {
    }

    override fun onFinish(success: Boolean): Long {
        // Returns a fixed 500 whether or not loading succeeded.
        return 500L
    }

    override fun setNoMoreData(noMoreData: Boolean) {

    }

    fun setText(str: String) {
        // Has no effect before onInit, and the next drag update replaces this text.
        mTitleTextView?.text = str
    }
}
