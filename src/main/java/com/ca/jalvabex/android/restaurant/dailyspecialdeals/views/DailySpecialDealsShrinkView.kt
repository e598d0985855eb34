/*
 * Shows the daily special deals in their shrink style: a title that opens the more link, and a
 * horizontal list of goods, each of which opens its own link. initViews wires the title, the
 * list's spacing, its scroll reporting and its adapter once. initData, called with each new bean,
 * either hides the view when there are no goods or fills the title and list and reports what is
 * visible. Visible goods are reported each time scrolling stops, and once after new data is laid
 * out. Both listeners are read at event time, so setting them after data arrives still works.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsShrinkViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.DailySpecialDealsListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.adapter.DailySpecialDealsShrinkAdapter
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

/**
 * 首页天天特价（收起样式）: the title and a row of deal goods shown above the home list when the
 * deals come in the shrink style.
 */
class DailySpecialDealsShrinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialDealsShrinkViewLayoutBinding, HomeDailySpecialDealsBean>(
    context,
    attrs,
    defStyleAttr
) {

    private var listener: DailySpecialDealsListener? = null
    private var reportListener: DailySpecialDealsReportListener? = null
    /**
     * Created in initViews; reportTrackerEvent and initData rely on initViews having run first.
     */
    private lateinit var dailySpecialDealsShrinkAdapter: DailySpecialDealsShrinkAdapter

    override fun createViewBinding(): DailySpecialDealsShrinkViewLayoutBinding {
        return DailySpecialDealsShrinkViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Reads the current viewData at tap time; a null more link is passed on as null.
        viewBinding.tvDailySpecialDealsTitle.onNoDoubleClickListener {
            listener?.onSkipToLink(viewData?.moreLink)
        }
        viewBinding.rvDailySpecialDealsGoods.apply {
            // With nested scrolling off, the list's scrolls are not passed to a nested-scrolling
            // parent.
            isNestedScrollingEnabled = false
            isFocusable = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every cell but the first gets an 8 dp left gap. For example, at density 3
                    // that is 24 px, and at density 2.625 it is 21 px after truncation to Int.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = (8 * parent.resources.displayMetrics.density).toInt()
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reporting only when scrolling settles sends each resting view once, rather
                    // than on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportTrackerEvent(recyclerView)
                    }
                }
            })
            dailySpecialDealsShrinkAdapter = DailySpecialDealsShrinkAdapter().apply {
                setOnItemClickListener { adapter, _, position ->
                    if (position < 0 || position >= adapter.items.size) return@setOnItemClickListener
                    listener?.onSkipToLink(adapter.items[position].link)
                }
            }
            adapter = dailySpecialDealsShrinkAdapter
        }
    }

    /**
     * Passes the goods now on screen to the report listener; nothing when none is visible.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        // Without a LinearLayoutManager the visible positions cannot be read, so nothing is
        // reported.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val items = dailySpecialDealsShrinkAdapter.items
        val first = layoutManager.findFirstVisibleItemPosition()
        // findLastVisibleItemPosition is inclusive; subList's end is exclusive.
        val last = minOf(layoutManager.findLastVisibleItemPosition() + 1, items.size)
        // first is NO_POSITION (-1) when no cell is laid out.
        if (first < 0 || first >= last) return
        // A new list is passed, so the listener may keep or change it without touching the
        // adapter's items.
        reportListener?.reportTrackerEvent(items.subList(first, last).toMutableList())
    }

    override fun initData(data: HomeDailySpecialDealsBean?) {
        // Null entries are dropped before the goods are shown; a list made only of nulls hides the
        // view.
        val goods = data?.list?.filterNotNull()
        if (data == null || goods.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.tvDailySpecialDealsTitle.text = data.title
        dailySpecialDealsShrinkAdapter.submitList(goods)
        // New data always starts from the first goods.
        viewBinding.rvDailySpecialDealsGoods.scrollToPosition(0)
        // Posted so the report runs after the list has laid out the new goods, and the visible
        // positions belong to the new list.
        viewBinding.rvDailySpecialDealsGoods.post {
            reportTrackerEvent(viewBinding.rvDailySpecialDealsGoods)
        }
    }

    /**
     * True when the deals fill the four-goods layout, which lets the home header collapse over a
     * shorter distance.
     */
    fun isShowFourGoods(): Boolean {
        // Counts non-null goods, as initData does. For example, 5 goods with one null count as 4
        // and return true.
        return (viewData?.list?.filterNotNull()?.size ?: 0) >= FOUR_GOODS_COUNT
    }

    /**
     * The goods list, whose touches the home page lets through its app bar.
     */
    fun getGoodsListView(): RecyclerView = viewBinding.rvDailySpecialDealsGoods

    fun setDailySpecialDealsListener(listener: DailySpecialDealsListener?) {
        this.listener = listener
    }

    fun setDailySpecialDealsReportTrackerListener(listener: DailySpecialDealsReportListener?) {
        this.reportListener = listener
    }

    companion object {
        private const val FOUR_GOODS_COUNT = 4
    }
}
