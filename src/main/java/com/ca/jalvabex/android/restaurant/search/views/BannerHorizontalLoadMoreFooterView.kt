/*
 * Provides a horizontal "load more" footer for a SmartSwipeRefresh container. onInit inflates the
 * layout into this view, looks up the label and arrow, and makes the view 40dp wide and full
 * height unless layout params already exist. While the user drags, onProgress shows the slide text
 * below full progress and the release text at or past it, rotating the arrow. Both texts load from
 * string resources when the view is built, and the update methods replace them; a new text shows
 * up on the next drag progress event.
 */
package com.ca.jalvabex.android.restaurant.search.views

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

class BannerHorizontalLoadMoreFooterView : RelativeLayout, SmartSwipeRefresh.SmartSwipeRefreshFooter {
    /**
     * Null until onInit inflates the layout, so the safe calls below do nothing if progress
     * arrives before onInit.
     */
    private var mTitleTextView: TextView? = null
    private var mArrowImageView: ImageView? = null
    private var releaseViewText: CharSequence
    private var slideViewText: CharSequence

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Runs after the super constructor on every constructor path, so context is ready and both
     * text fields get a value before any other use.
     */
    init {
        releaseViewText = context.getText(R.string.home_release_view)
        slideViewText = context.getText(R.string.restaurant_list_slide_look_more)
    }

    override fun getView(): View = this

    override fun onInit(horizontal: Boolean) {
        // Read before inflating so that params the container already assigned are kept and not
        // replaced by the default below.
        var layoutParams = layoutParams
        val view = LayoutInflater.from(context).inflate(
            R.layout.banner_load_more_view_layout,
            this
        )
        mTitleTextView = view.findViewById(R.id.item_more_tv)
        mArrowImageView = view.findViewById(R.id.item_more_iv)
        if (layoutParams == null) {
            // The default is a fixed 40dp strip that fills the container's height.
            layoutParams = ViewGroup.LayoutParams(40.dp2px(), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setLayoutParams(layoutParams)
    }

    override fun onStartDragging() {}

    fun updateSlideInfo(slideInfo: String) {
        slideViewText = slideInfo
    }

    fun updateReleaseInfo(releaseInfo: String) {
        releaseViewText = releaseInfo
    }

    override fun onProgress(dragging: Boolean, progress: Float) {
        when (dragging) {
            true -> when {
                // A progress of 1 or more means the drag has reached the release point. For
                // example, 0.6 shows the slide text and snaps the arrow back to 0 degrees, while
                // 1.2 shows the release text and animates the arrow to 180 degrees.
                progress >= 1 -> {
                    mTitleTextView?.text = releaseViewText
                    mArrowImageView?.animate()?.rotation(180F)
                }
                else -> {
                    mTitleTextView?.text = slideViewText
                    mArrowImageView?.rotation = 0F
                }
            }
            // Progress while not dragging is ignored, so the label keeps whatever the last drag
            // set.
            false -> {}
        }
    }

    override fun onReset() {}

    override fun onDataLoading() {
    }

    override fun onFinish(success: Boolean): Long {
        return 500//延迟500毫秒之后再弹回
    }

    override fun setNoMoreData(noMoreData: Boolean) {}

    /**
     * Writes the label directly, but the next dragging onProgress call overwrites it with the
     * slide or release text.
     */
    fun setText(str: String) {
        mTitleTextView?.text = str
    }
}
