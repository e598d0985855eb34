/*
 * A pull-to-load footer for a swipe container that shows a label and an arrow. onInit must run
 * first, since it inflates the layout and looks up both child views; until then the label updates
 * do nothing. While the user drags, onProgress swaps the label between the slide text and the
 * release text.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R

/**
 * description:推荐列表加载FooterView
 *
 */

class RecommendLoadMoreFooter : RelativeLayout, SmartSwipeRefresh.SmartSwipeRefreshFooter {
    private var mArrowImageView: ImageView? = null
    private var mTitleTextView: TextView? = null

    /**
     * Both texts start from string resources and can be replaced through updateReleaseInfo and
     * updateSlideInfo; a new text appears only on the next drag progress.
     */
    private var releaseViewText: CharSequence = context.getText(R.string.home_release_view)
    private var slideViewText: CharSequence =context.getText(R.string.restaurant_list_slide_look_more)


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun getView(): View {
        return this
    }

    fun updateSlideInfo(slideInfo:String){
        slideViewText = slideInfo
    }

    fun updateReleaseInfo(releaseInfo:String){
        releaseViewText = releaseInfo
    }

    override fun onInit(horizontal: Boolean) {
        var layoutParams = layoutParams
        LayoutInflater.from(context).inflate(R.layout.item_recommend_more, this)
        mTitleTextView = findViewById(R.id.item_more_tv)
        mArrowImageView = findViewById(R.id.item_more_iv)

        // With no layout params set by the parent, the footer defaults to 40dp wide and full
        // height.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                40.dp2px(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setLayoutParams(layoutParams)
    }

    override fun onReset() {
    }

    override fun onStartDragging() {
    }

    override fun onProgress(dragging: Boolean, progress: Float) {
        if (dragging) {
            // A progress of 1 or more, such as 1.2, shows the release text and animates the arrow
            // to 180 degrees; a value such as 0.6 shows the slide text and snaps the arrow back to
            // 0 with no animation.
            if (progress >= 1) {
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

    override fun setNoMoreData(noMoreData: Boolean) {
    }

    /**
     * Returns a fixed 500 whether or not loading succeeded.
     */
    override fun onFinish(success: Boolean): Long {
        return 500
    }

    /**
     * Writes the label at once, but the next progress while dragging replaces it.
     */
    fun setText(str: String) {
        mTitleTextView?.text = str
    }
}
