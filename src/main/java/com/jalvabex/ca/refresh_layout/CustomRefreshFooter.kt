/*
 * Builds the load-more footer in code: a centred horizontal row holding a spinner and a caption.
 * onStateChanged maps SmartRefreshLayout's load states to the caption text and spinner visibility.
 * setNoMoreData latches a "no more data" mode. While it is latched, onStateChanged returns early,
 * so later state changes cannot overwrite that caption. Writing one of the text properties
 * directly does not change the caption until the next state change.
 */
package com.jalvabex.ca.refresh_layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 上拉加载底部：加载中显示进度条，没有更多数据时显示 noMoreDataText
 */
class CustomRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    private val progressBar: ProgressBar
    private val titleView: TextView
    /**
     * Becomes true once the layout reports there is nothing more to load; while true, it blocks
     * every caption update in onStateChanged.
     */
    private var noMoreData = false

    var pullUpText: CharSequence = "Pull up to load more"
    var releaseText: CharSequence = "Release to load more"
    var loadingText: CharSequence = "Loading..."
    var noMoreDataText: CharSequence = "No more data"

    init {
        val density = resources.displayMetrics.density
        // The footer is at least 50 dp high; for example, at density 2.0 that is 100 px.
        minimumHeight = (50 * density).toInt()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        progressBar = ProgressBar(context).apply {
            val size = (20 * density).toInt()
            // The spinner is a 20 dp square with an 8 dp gap before the caption; at density 3.0
            // that is 60 px with a 24 px margin.
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = (8 * density).toInt() }
            visibility = View.GONE
        }
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(0xFF999999.toInt())
            // Property initializers above run before this init block, so the caption starts with
            // the default pull-up text.
            text = pullUpText
        }
        container.addView(progressBar)
        container.addView(titleView)
        // CENTER_IN_PARENT is a RelativeLayout rule, so the row stays centred vertically when the
        // footer is taller than the row.
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    /**
     * 设置底部背景色
     */
    fun setItemBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * 设置底部上下内边距（像素）
     */
    fun setItemPadding(top: Int, bottom: Int) {
        // Only the top and bottom padding change; the current left and right padding are kept. All
        // values are in pixels.
        setPadding(paddingLeft, top, paddingRight, bottom)
    }

    /**
     * 设置上拉加载各状态的提示文案；传 null 的保持原文案
     */
    fun setRefreshFooterText(
        pullUpText: CharSequence? = null,
        releaseText: CharSequence? = null,
        loadingText: CharSequence? = null,
        noMoreDataText: CharSequence? = null
    ) {
        pullUpText?.let { this.pullUpText = it }
        releaseText?.let { this.releaseText = it }
        loadingText?.let { this.loadingText = it }
        noMoreDataText?.let { this.noMoreDataText = it }
        // Only the no-more-data caption is applied at once. The other texts appear at the next
        // state change.
        if (noMoreData) {
            titleView.text = this.noMoreDataText
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The method acts only when the value actually changes. It hides the spinner so one left
        // over from loading does not stay beside the caption. It returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            progressBar.visibility = View.GONE
            titleView.text = if (noMoreData) noMoreDataText else pullUpText
        }
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) {
            return
        }
        // ReleaseToLoad changes only the text and leaves the spinner as it was. Any state not
        // listed, such as a header state, leaves the footer untouched.
        when (newState) {
            RefreshState.None, RefreshState.PullUpToLoad -> {
                progressBar.visibility = View.GONE
                titleView.text = pullUpText
            }
            RefreshState.ReleaseToLoad -> {
                titleView.text = releaseText
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                progressBar.visibility = View.VISIBLE
                titleView.text = loadingText
            }
            else -> Unit
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The spinner is hidden before the superclass runs, and the superclass's return value is
        // passed back to the layout unchanged.
        progressBar.visibility = View.GONE
        return super.onFinish(refreshLayout, success)
    }
}
