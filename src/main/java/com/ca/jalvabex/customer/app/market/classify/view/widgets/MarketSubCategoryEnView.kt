/*
 * Shows second-level categories as a horizontal list in which one item is marked selected and kept
 * near the center. bindData marks the initial selection and installs a fresh adapter whose clicks
 * notify the caller, reselect and scroll. It then centers the selected item after the next layout
 * pass. moveToSelectedCategory lets outside code select by id, and ignores an id equal to the last
 * one it was given. Selection lives in each item's isSelect flag, which updateSelectedItem
 * rewrites for the whole list.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.CollectionUtils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedSubCategoryPosition
import com.ca.jalvabex.customer.app.market.classify.view.adapter.MarketSubCategoryEnAdapter
import com.ca.jalvabex.customer.app.rankinglist.model.RankingTypeList
import com.ca.jalvabex.customer.app.rankinglist.view.adapter.RankingListAdapter
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.chad.library.adapter.base.divider.RecycleViewDivider
import com.ca.jalvabex.customer.utils.ScreenUtil

/**
 * 二级类目
 */
class MarketSubCategoryEnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Replaced on each bindData; clickItemView and moveToSelectedCategory read the current
     * adapter's data.
     */
    private var categoryAdapter = MarketSubCategoryEnAdapter(arrayListOf())
    /**
     * Last id passed to moveToSelectedCategory; item clicks do not update it.
     */
    private var categoryId = ""

    fun bindData(
        goodsCategoryList: List<SubMarketRestCategoryItem>,
        clickCategoryListener: (SubMarketRestCategoryItem) -> Unit
    ) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        val divider = RecycleViewDivider(
            context, LinearLayoutManager.HORIZONTAL, dp2px(9),
            ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        )
        // The count check keeps repeated bindData calls from stacking extra dividers.
        if (itemDecorationCount == 0) addItemDecoration(divider)
        updateSelectedItem(
            goodsCategoryList,
            getSelectedSubCategoryPosition(goodsCategoryList)
        )
        categoryAdapter = MarketSubCategoryEnAdapter(goodsCategoryList)
        // The position is bounds-checked against the list before any item is read.
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if (CollectionUtils.checkPositionInCollection(
                    goodsCategoryList,
                    position
                )
            ) {
                clickCategoryListener(goodsCategoryList[position])
                clickItemView(position)
                moveToCenter(position)
            }
        }
        adapter = categoryAdapter
        // No offset pair is passed, so this always takes the centering path after the next layout.
        moveToPosition(getSelectedPosition(goodsCategoryList))
    }

    fun getData(): List<RankingTypeList>? {
        return (this.adapter as? RankingListAdapter)?.data
    }

    private fun moveToPosition(position: Int, positionWithOffset: Pair<Int, Int>? = null) {
        if (positionWithOffset != null) {
            scrollToDistance(positionWithOffset)
        } else {
            scrollToCenter(position)
        }
    }

    /**
     * 移动到中间
     */
    private fun moveToCenter(position: Int) {
        layoutManager?.let {
            if (it is LinearLayoutManager) {
                // The child index is relative to the first visible item; a null child means the
                // target is not currently laid out.
                val childAt = getChildAt(position - it.findFirstVisibleItemPosition())
                if (childAt != null) {
                    // Scrolls so the child's right edge sits 35dp right of center: with right 600,
                    // width 1080 and dp2px(35) of 105, it scrolls by 600 - 540 - 105 = -45.
                    val left = childAt.right - width / 2 - dp2px(35)
                    smoothScrollBy(left, 0)
                } else {
                    // Estimate for an item that is not laid out: at density 3 on a 1080 px screen,
                    // position 10 gives 2100 - 540 + 52.5 = 1612.5, truncated to 1612.
                    val movePosition = position * dp2px(70f) - ScreenUtil.getScreenWidthPx(context) / 2f +
                            dp2px(35f) / 2f
                    smoothScrollBy(movePosition.toInt(), 0)
                }
            }
        }
    }

    private fun scrollToDistance(positionWithOffset: Pair<Int, Int>) {
        layoutManager?.let {
            if (it is LinearLayoutManager) {
                it.scrollToPositionWithOffset(
                    positionWithOffset.first,
                    positionWithOffset.second
                )
            }
        }
    }

    private fun scrollToCenter(position: Int) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so centering runs once, on the first layout
                // after the adapter is set, when the children have positions.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                moveToCenter(position)
            }
        })
    }

    private fun clickItemView(position: Int) {
        updateSelectedItem(categoryAdapter.data, position)
        // Full rebind so every item redraws with its new selection flag.
        categoryAdapter.notifyDataSetChanged()
    }

    fun moveToSelectedCategory(categoryId: String) {
        //相同的categoryId 不再次滚动
        if (this.categoryId == categoryId) {
            return
        }
        this.categoryId = categoryId
        var currentIndex = 0
        // The loop does not stop at a match, so with duplicate ids the last match wins; with no
        // match, index 0 is selected.
        categoryAdapter.data.forEachIndexed { index, category1Item ->
            if (categoryId == category1Item?.id) {
                currentIndex = index
            }
        }
        clickItemView(currentIndex)
        moveToCenter(currentIndex)
    }

    /**
     * Returns the first item whose isSelected() is true, or 0 when none is or the list is empty.
     */
    private fun getSelectedPosition(list: List<SubMarketRestCategoryItem?>): Int {
        list.forEachIndexed { index, categoryItem ->
            if (categoryItem?.isSelected() == true) return index
        }
        return 0
    }

    private fun updateSelectedItem(
        list: List<SubMarketRestCategoryItem?>,
        selectedPosition: Int
    ): List<SubMarketRestCategoryItem?> {
        // Mutates the items in place: only the item at selectedPosition is set and all others are
        // cleared, so an out-of-range position clears every item.
        list.forEachIndexed { index, categoryItem ->
            categoryItem?.isSelect = index == selectedPosition
        }
        return list
    }
}
