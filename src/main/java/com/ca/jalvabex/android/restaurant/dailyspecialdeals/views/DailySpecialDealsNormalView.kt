/*
 * Shows a horizontal row of daily deal items under a clickable title, and hides itself when the
 * bean has no list entries. initViews builds the RecyclerView, its spacing, scroll listener and
 * adapter, and initData binds a bean into the title and the list. Title and item clicks both pass
 * a link to the DailySpecialDealsListener. When scrolling stops, and once after new data is laid
 * out, the items on screen go to the report listener. Set the listeners before initData, because
 * the title view only receives the deals listener while data is being bound.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsNormalViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.DailySpecialDealsListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter.DailySpecialDealsNormalAdapter
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

class DailySpecialDealsNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialDealsNormalViewLayoutBinding, HomeDailySpecialDealsBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Read at click time, so clicks do nothing while it is null.
     */
    private var listener: DailySpecialDealsListener? = null
    private var reportListener: DailySpecialDealsReportListener? = null
    /**
     * Assigned in initViews, so initData and reportTrackerEvent must not run before initViews.
     */
    private lateinit var dailySpecialDealsNormalAdapter: DailySpecialDealsNormalAdapter

    override fun createViewBinding(): DailySpecialDealsNormalViewLayoutBinding {
        return DailySpecialDealsNormalViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {

        viewBinding.clDailySpecialDealsTitleView.onNoDoubleClickListener {
            // viewData is read on each click, so the most recently bound moreLink is used, or null
            // if nothing is bound.
            listener?.onSkipToLink(viewData?.moreLink)
        }
        viewBinding.rvDailySpecialDealsGoods.apply {
            // Keeps the row out of the parent's nested scrolling. Fixed size tells RecyclerView
            // that adapter changes never resize it.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val decoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // spacing between neighbouring items
                    if (parent.getChildAdapterPosition(view) > 0) {
                        // 8dp converted to pixels, for example 24 px at density 3; the first item
                        // gets no left gap.
                        outRect.left = (8 * parent.resources.displayMetrics.density).toInt()
                    }
                }
            }
            addItemDecoration(decoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports only once a drag or fling has settled, not on every intermediate
                    // scroll state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportTrackerEvent(recyclerView)
                    }
                }
            })
            dailySpecialDealsNormalAdapter = DailySpecialDealsNormalAdapter().apply {
                setOnItemClickListener { adapter, _, position ->
                    if (position < 0 || position >= adapter.items.size) return@setOnItemClickListener
                    val deals = adapter.items[position]
                    listener?.onSkipToLink(deals.link)
                }
            }
            adapter = dailySpecialDealsNormalAdapter
        }
    }

    /**
     * Turns the inclusive visible range into a half-open subList range, for example positions 2 to
     * 4 become subList(2, 5), giving three items.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        var firstVisibleItem: Int
        var lastVisibleItem: Int
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // +1 makes the end exclusive. A reported -1 becomes 0, which the check below rejects.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1
            // Clamps the end to the item count so subList cannot go past the list.
            if (lastVisibleItem > dailySpecialDealsNormalAdapter.items.size)
                lastVisibleItem = dailySpecialDealsNormalAdapter.items.size

            val visibleItems = if (firstVisibleItem < 0 || lastVisibleItem < 0
                || firstVisibleItem >= lastVisibleItem
            )
            // the layout manager reports -1 when no item is visible
                listOf()
            else
                dailySpecialDealsNormalAdapter.items.subList(
                    firstVisibleItem,
                    lastVisibleItem
                )
            if (visibleItems.isNotEmpty()) {
                // toMutableList gives the listener a separate list rather than a view backed by
                // the adapter's items.
                reportListener?.reportTrackerEvent(visibleItems.toMutableList())
            }
        }
    }

    override fun initData(data: HomeDailySpecialDealsBean?) {
        var newData = data
        // A null or empty list is handled like null data, so the view is hidden instead of showing
        // an empty row.
        if (data?.list.isNullOrEmpty())
            newData = null
        newData?.let {
            setVisibility(View.VISIBLE)
            // The background is set only when none is present, so a background that already exists
            // is kept.
            if (viewBinding.root.background == null)
                viewBinding.root.setBackgroundResource(R.drawable.daily_special_deals_normal_bg)
            initTitleView(it)
            // Null entries are dropped before the list is submitted.
            dailySpecialDealsNormalAdapter.submitList(it.list?.filterNotNull())
            // A new list is shown starting from its first item.
            viewBinding.rvDailySpecialDealsGoods.scrollToPosition(0)
            // Posting waits for layout, so the visible positions reflect the new list.
            viewBinding.rvDailySpecialDealsGoods.post {
                reportTrackerEvent(viewBinding.rvDailySpecialDealsGoods)
            }
        } ?: setVisibility(View.GONE)
    }

    private fun initTitleView(data: HomeDailySpecialDealsBean) {
        // The title view gets whichever listener is current when it is bound.
        viewBinding.clDailySpecialDealsTitleView.setDailySpecialDealsListener(listener)
        viewBinding.clDailySpecialDealsTitleView.updateViewWithData(data)
    }

    fun setDailySpecialDealsListener(listener: DailySpecialDealsListener?) {
        this.listener = listener
    }

    fun setDailySpecialDealsReportTrackerListener(listener: DailySpecialDealsReportListener?) {
        this.reportListener = listener
    }
}
