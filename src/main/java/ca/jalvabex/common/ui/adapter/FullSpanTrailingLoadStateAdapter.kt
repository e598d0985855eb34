/*
 * Builds the trailing load-more footer in code rather than from a layout, and switches its two
 * children by load state. onCreateViewHolder stacks a progress bar and a failure text in the same
 * centred FrameLayout inside a vertical LinearLayout. onBindViewHolder shows the progress bar only
 * while Loading and the text only on Error, so in NotLoading both are gone and only the 48dp
 * minimum height and the bottom padding remain. A tap on the failure text retries through
 * invokeFailRetry, and onViewAttachedToWindow makes the row span the full width in a staggered
 * grid.
 */
package ca.jalvabex.common.ui.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.common.ui.R
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 列表底部加载更多，在瀑布流（StaggeredGridLayoutManager）里占满整行。
 * 加载中显示进度条；加载失败显示提示，点击重试；没有更多数据时只保留底部留白。
 *
 * @param isLoadEndDisplay 没有更多数据时是否仍显示底部
 * @param footerHeightOffsetDp 底部额外留白，单位 px（如为底部导航栏让出的高度）
 * @param errorViewMarginTop 失败提示的上边距，单位 px
 */
class FullSpanTrailingLoadStateAdapter @JvmOverloads constructor(
    isLoadEndDisplay: Boolean = true,
    private val footerHeightOffsetDp: Int = 0,
    private val errorViewMarginTop: Int = 0,
) : TrailingLoadStateAdapter<FullSpanTrailingLoadStateAdapter.TrailingViewHolder>(isLoadEndDisplay) {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): TrailingViewHolder {
        val context = parent.context
        // Sizes below are dp converted with this density: on a density of 3, 48dp gives 144 px and
        // 24dp gives 72 px, and toInt drops any fraction.
        val density = context.resources.displayMetrics.density
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // footerHeightOffsetDp is used directly as padding with no density conversion, so it
            // is taken in pixels.
            setPadding(0, 0, 0, footerHeightOffsetDp)
        }
        val content = FrameLayout(context).apply {
            minimumHeight = (48 * density).toInt()
        }
        val progressBar = ProgressBar(context).apply {
            val size = (24 * density).toInt()
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
        val errorView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply { topMargin = errorViewMarginTop }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(0xFF999999.toInt())
            setText(R.string.common_char_load_fail_v2)
        }
        content.addView(progressBar)
        content.addView(errorView)
        container.addView(
            content,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return TrailingViewHolder(container, progressBar, errorView).also { holder ->
            holder.errorView.setOnClickListener {
                // This reads the adapter's current state at click time, not the state the holder
                // was created with. A tap after the state has left Error does nothing.
                if (this.loadState is LoadState.Error) {
                    invokeFailRetry()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TrailingViewHolder, loadState: LoadState) {
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.errorView.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }

    /**
     * In a staggered grid the footer takes the whole row instead of one column.
     */
    override fun onViewAttachedToWindow(holder: TrailingViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }

    class TrailingViewHolder(
        itemView: View,
        val progressBar: ProgressBar,
        val errorView: TextView,
    ) : RecyclerView.ViewHolder(itemView)
}
