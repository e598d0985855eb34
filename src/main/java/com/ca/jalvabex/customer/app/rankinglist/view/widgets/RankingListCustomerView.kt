/*
 * A horizontal RecyclerView that lists ranking types, keeps one of them marked as selected, and
 * scrolls the chosen one toward the middle of the view. bindData wires the layout manager, divider
 * and adapter, then either restores a saved position and pixel offset or centres the selected item
 * after the first layout pass. The selection lives in the isSelected flags of the items in the
 * list handed to bindData. A click changes those flags, refreshes the adapter and smooth-scrolls
 * the item. getPositionWithOffset produces the pair that a later bindData call can take back to
 * restore the scroll.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.CollectionUtils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.model.RankingTypeList
import com.ca.jalvabex.customer.app.rankinglist.view.adapter.RankingListAdapter
import com.chad.library.adapter.base.divider.RecycleViewDivider
import com.ca.jalvabex.customer.utils.ScreenUtil

/**
 * Ranking List Customer View Widgets
 */
class RankingListCustomerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * positionWithOffset pairs an adapter position with a left-edge pixel offset, as returned by
     * getPositionWithOffset; passing null centres the selected item instead.
     */
    fun bindData(rankingTypeList: MutableList<RankingTypeList?>?, positionWithOffset: Pair<Int, Int>? = null, clickItemListener: ((rankingTypeList: RankingTypeList?) -> Unit)?) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        addItemDecoration(RecycleViewDivider(context, RecyclerView.HORIZONTAL, dp2px(16), ContextCompat.getColor(context, R.color.common_color_1A1614)))
        val mAdapter = RankingListAdapter(setDefaultSelected(rankingTypeList))
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (CollectionUtils.checkPositionInCollection(rankingTypeList, position)) {
                // The listener runs before the flags are updated, so at that moment the clicked
                // item still carries its old selection state.
                clickItemListener?.invoke(rankingTypeList?.get(position))
                updateSelectedItem(rankingTypeList, position)
                mAdapter.notifyDataSetChanged()
                moveToCenter(position)
            }
        }
        adapter = mAdapter
        // setDefaultSelected has already run, so a non-empty list has a selected index of at least
        // 0 here.
        moveToPosition(getSelectedPosition(rankingTypeList), positionWithOffset)
    }

    /**
     * Returns null until bindData has installed a RankingListAdapter.
     */
    fun getData(): MutableList<RankingTypeList>? {
        if (adapter is RankingListAdapter) {
            return (adapter as RankingListAdapter).data
        }
        return null
    }

    /**
     * The offset is the first visible child's left edge in pixels, negative when that child is
     * partly scrolled off. An empty list gives position -1 and no view, which falls through to (0,
     * 0).
     */
    fun getPositionWithOffset(): Pair<Int, Int> {
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).let { layoutManager ->
                val position = layoutManager.findFirstVisibleItemPosition()
                val firstVisibleItemView = layoutManager.findViewByPosition(position)
                firstVisibleItemView?.let { itemView ->
                    return Pair(position, itemView.left)
                }
            }
        }
        return Pair(0, 0)
    }

    /**
     * A saved offset takes priority over centring.
     */
    private fun moveToPosition(position: Int, positionWithOffset: Pair<Int, Int>?) {
        if (positionWithOffset != null) {
            scrollToDistance(positionWithOffset)
        } else {
            scrollToCenter(position)
        }
    }

    private fun moveToCenter(position: Int) {
        if (layoutManager is LinearLayoutManager) {
            val layoutManager = layoutManager as LinearLayoutManager
            // getChildAt indexes only attached children, so the adapter position is shifted by the
            // first visible position to find the child.
            val child = getChildAt(position - layoutManager.findFirstVisibleItemPosition())
            if (child != null) {
                // If items are about 70dp wide, right minus 35dp is the item's centre, so this
                // moves that centre to the middle. Example at density 3: width 1080, right 900
                // gives 900 - 540 - 105 = 255 px.
                val offset = child.right - width / 2 - dp2px(35)
                smoothScrollBy(offset, 0)
            } else {
                // When the item is off screen, its distance is estimated with a fixed 70dp per
                // item and the screen width. Example at density 3, position 10: 2100 - 540 + 52.5
                // = 1612 px.
                val halfWindowWidth = ScreenUtil.getScreenWidthPx(context) / 2f
                val width = dp2px(70f)
                val widthOffset = dp2px(35f)
                smoothScrollBy((width * position - halfWindowWidth + widthOffset / 2f).toInt(), 0)
            }
        }
    }

    private fun scrollToDistance(positionWithOffset: Pair<Int, Int>?) {
        if (positionWithOffset != null && layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(positionWithOffset.first, positionWithOffset.second)
        }
    }

    private fun scrollToCenter(position: Int) {
        // Centring needs laid-out children and a known width, so it waits for the next global
        // layout.
        viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the centring runs once, not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                moveToCenter(position)
            }
        })
    }

    /**
     * If no item is selected, the first item is marked. If that first item is null, nothing is
     * marked. A null or empty list comes back unchanged.
     */
    private fun setDefaultSelected(rankingTypeList: MutableList<RankingTypeList?>?): MutableList<RankingTypeList?>? {
        if (!rankingTypeList.isNullOrEmpty()) {
            var hasSelected = false
            for (item in rankingTypeList) {
                if (item != null && item.isSelected()) {
                    hasSelected = true
                    break
                }
            }
            if (!hasSelected) {
                rankingTypeList[0]?.setSelect(true)
            }
        }
        return rankingTypeList
    }

    /**
     * Each non-null item is set, so only the item at selectedPosition ends up true. An index
     * outside the list clears every item.
     */
    private fun updateSelectedItem(
        rankingTypeList: MutableList<RankingTypeList?>?,
        selectedPosition: Int
    ): MutableList<RankingTypeList?>? {
        rankingTypeList?.forEachIndexed { index, item ->
            item?.setSelect(index == selectedPosition)
        }
        return rankingTypeList
    }

    /**
     * indexOfFirst gives -1 when nothing is selected, and a null list gives 0. Both cases end up
     * as position 0.
     */
    private fun getSelectedPosition(rankingTypeList: MutableList<RankingTypeList?>?): Int {
        val selectedPosition = rankingTypeList?.indexOfFirst { it != null && it.isSelected() } ?: 0
        return selectedPosition.coerceAtLeast(0)
    }
}
