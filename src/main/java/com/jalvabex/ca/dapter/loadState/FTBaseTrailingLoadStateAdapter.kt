/*
 * Builds the footer in code as a 48dp full-width frame that holds a centred 24dp progress bar and
 * centred grey 12sp text, and onBindViewHolder shows at most one of them for the load state. The
 * retry listener is set once per holder and reads the adapter's state at click time, so a reused
 * holder still acts on the current state.
 */
package com.jalvabex.ca.dapter.loadState

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 列表底部加载更多：加载中显示进度条；没有更多数据或加载失败时显示 errorText，
 * 加载失败时点击文字重试
 */
class FTBaseTrailingLoadStateAdapter(
    private val errorText: String? = null,
    isLoadEndDisplay: Boolean = true,
) : TrailingLoadStateAdapter<FTBaseTrailingLoadStateAdapter.TrailingViewHolder>(isLoadEndDisplay) {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): TrailingViewHolder {
        val context = parent.context
        // Converts dp to pixels, so at density 3 the row is 144 px high and the bar is 72 px wide
        // and high.
        val density = context.resources.displayMetrics.density
        val container = FrameLayout(context).apply {
            // It uses RecyclerView.LayoutParams because the frame is the RecyclerView's item view.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (48 * density).toInt()
            )
        }
        val progressBar = ProgressBar(context).apply {
            val size = (24 * density).toInt()
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
        val textView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // An opaque grey; the literal is a Long in Kotlin, so it needs toInt.
            setTextColor(0xFF999999.toInt())
        }
        container.addView(progressBar)
        container.addView(textView)
        return TrailingViewHolder(container, progressBar, textView).also { holder ->
            holder.textView.setOnClickListener {
                // Clicks while loading or after the end do nothing; only the Error state retries.
                if (this.loadState is LoadState.Error) {
                    invokeFailRetry()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TrailingViewHolder, loadState: LoadState) {
        when (loadState) {
            is LoadState.Loading -> {
                holder.progressBar.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
            }
            is LoadState.Error -> {
                holder.progressBar.visibility = View.GONE
                holder.textView.visibility = View.VISIBLE
                // Errors and the end of data share errorText, and a null errorText shows an empty
                // label.
                holder.textView.text = errorText
            }
            is LoadState.NotLoading -> {
                holder.progressBar.visibility = View.GONE
                if (loadState.endOfPaginationReached) {
                    holder.textView.visibility = View.VISIBLE
                    holder.textView.text = errorText
                } else {
                    // More pages remain but none is loading, so both children are hidden.
                    holder.textView.visibility = View.GONE
                }
            }
            else -> {
                // Any other state hides both children.
                holder.progressBar.visibility = View.GONE
                holder.textView.visibility = View.GONE
            }
        }
    }

    class TrailingViewHolder(
        itemView: View,
        val progressBar: ProgressBar,
        val textView: TextView,
    ) : RecyclerView.ViewHolder(itemView)
}
