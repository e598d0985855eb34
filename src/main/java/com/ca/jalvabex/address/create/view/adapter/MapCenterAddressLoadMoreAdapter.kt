/*
 * Builds the footer view in code and maps each load state to the child it shows. A tap on the
 * footer chooses between retry and load more from the current state. Binding shows the progress
 * bar while loading, and the more text when another page or a retry is possible.
 */
package com.ca.jalvabex.address.create.view.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.R

import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * Footer of the addresses around the map centre. More addresses are loaded only when the user
 * taps "more" (no automatic paging); while loading a progress bar shows, and when there are no
 * more the footer is empty.
 */
class MapCenterAddressLoadMoreAdapter :
    TrailingLoadStateAdapter<MapCenterAddressLoadMoreAdapter.FooterViewHolder>(false) {

    /**
     * With auto loading off, scrolling to the end of the list fetches nothing. Only a tap on the
     * more text loads the next page.
     */
    init {
        isAutoLoadMore = false
    }

    class FooterViewHolder(itemView: View, val progressBar: ProgressBar, val moreView: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val container = FrameLayout(context).apply {
            // The footer is 48dp tall; for example, at density 3.0 that is 144 px.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        }
        val progressBar = ProgressBar(context).apply {
            // The spinner is a centred 24dp square, which is 72 px at density 3.0.
            val size = (24 * density).toInt()
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
        val moreView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.common_color_12BABA))
            setText(R.string.address_map_center_load_more)
        }
        container.addView(progressBar)
        container.addView(moreView)
        /**
         * The listener reads the adapter's load state at click time, not at bind time, so one
         * holder serves every state.
         */
        return FooterViewHolder(container, progressBar, moreView).also { holder ->
            holder.moreView.setOnClickListener {
                // A failed page is tried again; otherwise the next page is asked for.
                if (this@MapCenterAddressLoadMoreAdapter.loadState is LoadState.Error) invokeFailRetry() else invokeLoadMore()
            }
        }
    }

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        // Error counts as having more, so the more text also acts as the retry button.
        val loading = loadState is LoadState.Loading
        val hasMore = loadState is LoadState.Error ||
            (loadState is LoadState.NotLoading && !loadState.endOfPaginationReached)
        holder.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // Loading shows only the spinner. Error, or NotLoading before the end, shows only the
        // text. NotLoading at the end hides both, leaving the footer empty.
        holder.moreView.visibility = if (!loading && hasMore) View.VISIBLE else View.GONE
    }
}
