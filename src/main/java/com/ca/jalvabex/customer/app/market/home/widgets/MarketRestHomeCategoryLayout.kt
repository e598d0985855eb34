/*
 * Shows up to twenty market categories in a RecyclerView grid, with a small bar that moves as the
 * grid scrolls sideways. bindData sets the data: it hides the view when there is no data, and
 * otherwise caps the list, picks a layout and hands the list to the adapter. Lists of ten or fewer
 * use a five-column vertical grid. Longer lists use a two-row horizontal grid, and the first ten
 * items are reordered so they read across the rows. The click listener set up in initRecyclerView
 * reads categoryData and the callback stored by bindData, so clicks only report items after
 * bindData has run.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.adapter.MarketCategoryAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MarketRestHomeCategoryCardLayoutBinding
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

class MarketRestHomeCategoryLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : KTXCustomView<MarketRestHomeCategoryCardLayoutBinding>(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This count has three uses: it decides when to switch to the horizontal grid, it decides
         * when to show the indicator, and it sets the chunk size for reordering.
         */
        const val DEFAULT_INDICATOR_COUNT = 10
        const val MAX_CATEGORY_COUNT = 20
    }

    private var categoryAdapter: MarketCategoryAdapter? = null

    /**
     * Holds the list in the order the adapter shows it, after any reordering, so an adapter
     * position indexes straight into it.
     */
    var categoryData: List<MarketRestCategoryItem> = mutableListOf()
        private set

    private var categoryClicked: ((List<MarketRestCategoryItem>, MarketRestCategoryItem) -> Unit)? =
        null

    override fun createViewBinding(): MarketRestHomeCategoryCardLayoutBinding {
        return MarketRestHomeCategoryCardLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun initView() {
        initRecyclerView()
        initIndicatorView()
    }

    private fun initRecyclerView() {
        val bind: MarketRestHomeCategoryCardLayoutBinding = viewBinding

        categoryAdapter = MarketCategoryAdapter()

        bind.rvCategory.adapter = categoryAdapter
        bind.rvCategory.isNestedScrollingEnabled = false

        categoryAdapter?.setOnItemClickListener(object :
            MarketCategoryAdapter.OnMarketCategoryItemClick {
            override fun onItemClick(position: Int, itemData: MarketRestCategoryItem) {
                // The clicked item is looked up again in categoryData by position, and the click
                // is dropped if the position is out of range.
                if (categoryData.isNotEmpty() && categoryData.checkPosition(position)) {
                    categoryClicked?.invoke(categoryData, categoryData[position])
                }
            }
        })
    }

    private fun initIndicatorView() {
        viewBinding.llHomeCategoryIndicator.background = shapeDrawable {
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_E0E5E5)
            cornerRadius = 3f.dp2px()
        }

        viewBinding.vHomeCategoryIndicator.background = shapeDrawable {
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13c2c2)
            cornerRadius = 3f.dp2px()
        }

        // scroller offset changes
        viewBinding.rvCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val horizontalOffset: Int = recyclerView.computeHorizontalScrollOffset()
                val horizontalRange: Int = recyclerView.computeHorizontalScrollRange()
                val horizontalExtent: Int = recyclerView.computeHorizontalScrollExtent()

                // When the content fits with no room to scroll, the bar stays at its start. This
                // check also keeps the division below from ever dividing by zero.
                if (horizontalRange <= horizontalExtent) {
                    viewBinding.vHomeCategoryIndicator.translationX = 0f
                    return
                }

                // The bar moves over 8dp in total, scaled by how far the grid has scrolled. For
                // example, an offset of 150 with a range of 600 and an extent of 300 gives 150/300
                // = 0.5, so the bar shifts 4dp.
                val marginRight: Int = 8.dp2px()
                viewBinding.vHomeCategoryIndicator.translationX =
                    ((horizontalOffset.toFloat() / (horizontalRange - horizontalExtent)).toFloat() * marginRight)
            }
        })
    }

    fun bindData(
        data: List<MarketRestCategoryItem>?,
        categoryClicked: ((List<MarketRestCategoryItem?>, MarketRestCategoryItem) -> Unit),
        categoryBrowse: (() -> Unit)
    ) {
        // On null or empty input the view is hidden and neither callback runs. Any earlier data
        // and click callback are kept.
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // categoryBrowse runs once for each non-empty bind, before the layout is chosen.
        categoryBrowse.invoke()

        this.categoryClicked = categoryClicked

        // init 20
        this.categoryData = data.filterNotNull().take(MAX_CATEGORY_COUNT)

        // For example, 7 items give a five-column vertical grid of 5 + 2 items. 14 items give the
        // two-row horizontal grid, with the indicator shown.
        if (categoryData.size <= DEFAULT_INDICATOR_COUNT) {
            viewBinding.rvCategory.layoutManager =
                GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        } else {
            // grid sort for horizontal
            this.categoryData = fixGridHorizontalOrder(categoryData)
            viewBinding.rvCategory.layoutManager =
                GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        }

        categoryAdapter?.setNewData(categoryData)

        // show
        visibility = View.VISIBLE
        viewBinding.llHomeCategoryIndicator.visibility =
            if (categoryData.size <= DEFAULT_INDICATOR_COUNT) View.GONE else View.VISIBLE
    }

    /**
     * grid layout ui show sorting.
     * top 5 top[1, 2, 3, 4, 5], bottom[6, 7, 8, 9, 10]
     * -> [1, 6, 2, 7, 3, 8, 4, 9, 5, 10]
     */
    private fun fixGridHorizontalOrder(list: List<MarketRestCategoryItem>): List<MarketRestCategoryItem> {
        val result = mutableListOf<MarketRestCategoryItem>()

        // Items are split into chunks of ten, and only the first chunk is reordered. With the cap
        // of twenty, items 11 to 20 are added after it in their original order.
        val chunkedList: List<List<MarketRestCategoryItem>> = list.chunked(DEFAULT_INDICATOR_COUNT)

        chunkedList.forEachIndexed { index: Int, chunked: List<MarketRestCategoryItem> ->
            var chunkedSortList: List<MarketRestCategoryItem> = chunked

            // only page first sort
            if (index == 0) {
                val grid: MutableList<MarketRestCategoryItem> =
                    ArrayList<MarketRestCategoryItem>(chunked.size)

                val rowCount: Int = 5
                val columnCount: Int = 2

                // col. [1, 2, 3, 4, 5]
                // [0, +1, +2, +3, +4]
                for (i in 0 until rowCount) {
                    for (j in 0 until columnCount) {
                        // pos = i + j * 5 picks item i and then item i + 5. For i = 0 this gives 0
                        // and 5, and for i = 1 it gives 1 and 6. Filling the two-row horizontal
                        // grid column by column therefore shows items 1–5 on the top row and 6–10
                        // on the bottom row.
                        val pos: Int = i + j * rowCount

                        // Positions past the end of the chunk are skipped, so a chunk shorter than
                        // ten adds no extra items.
                        if (pos < chunked.size) {
                            grid.add(chunked[pos])
                        }
                    }
                }

                chunkedSortList = grid
            }

            result.addAll(chunkedSortList)
        }

        return result
    }
}
