/*
 * Builds the pull-down header in code with the same spinner-and-caption row as the footer.
 * onStateChanged maps SmartRefreshLayout's refresh states to the caption and spinner. Unlike the
 * footer, there is no latched mode, so every state change updates the view. The three text
 * properties are read only at state changes, so assigning one directly shows up the next time the
 * state changes.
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
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新头部：刷新中显示进度条，其余状态显示提示文字
 */
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val progressBar: ProgressBar
    private val titleView: TextView

    var pullDownText: CharSequence = "Pull down to refresh"
    var releaseText: CharSequence = "Release to refresh"
    var refreshingText: CharSequence = "Refreshing..."

    init {
        val density = resources.displayMetrics.density
        // The header is at least 60 dp high, which is 10 dp more than the footer; at density 2.0
        // that is 120 px.
        minimumHeight = (60 * density).toInt()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        progressBar = ProgressBar(context).apply {
            val size = (20 * density).toInt()
            // The spinner is a 20 dp square with an 8 dp gap before the caption, scaled by the
            // screen density the same way as in the footer.
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = (8 * density).toInt() }
            visibility = View.GONE
        }
        titleView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(0xFF999999.toInt())
            // The caption starts with the default pull-down text, because the property is
            // initialized before init runs.
            text = pullDownText
        }
        container.addView(progressBar)
        container.addView(titleView)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    /**
     * 设置头部背景色
     */
    fun setItemBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // ReleaseToRefresh swaps only the text and leaves spinner visibility unchanged.
        // RefreshReleased and Refreshing both show the spinner. Any other state leaves the header
        // untouched.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                progressBar.visibility = View.GONE
                titleView.text = pullDownText
            }
            RefreshState.ReleaseToRefresh -> {
                titleView.text = releaseText
            }
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                progressBar.visibility = View.VISIBLE
                titleView.text = refreshingText
            }
            else -> Unit
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The spinner is hidden first, and the superclass's return value is passed back to the
        // layout as is.
        progressBar.visibility = View.GONE
        return super.onFinish(refreshLayout, success)
    }
}
