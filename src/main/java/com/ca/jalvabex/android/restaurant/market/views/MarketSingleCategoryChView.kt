/*
 * Shows a horizontal strip of sub-category chips, but only when there is more than one
 * sub-category. The selected chip is the item whose isSelect flag is true. A tap or a call to
 * updateSelectedSubCategory rewrites the flag on every item, refreshes the adapter and scrolls the
 * chosen chip toward the middle of the strip. currentSubCategoryId reads the flag back. A "more"
 * group appears only when the chips are wider than the strip, and clicking it hands the current
 * item list to the listener.
 */
package com.ca.jalvabex.android.restaurant.market.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.MarketSingleCategoryChViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.setOnGroupClickListener

import com.ca.jalvabex.android.restaurant.market.dapater.MarketSingleCategoryChAdapter
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

class MarketSingleCategoryChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<MarketSingleCategoryChViewLayoutBinding, MarketSingleCategoryChModule>(
        context,
        attrs,
        defStyleAttr
    ) {

    private var listener: MarketSingleCategoryChListener? = null
    private var categoryAdapter: MarketSingleCategoryChAdapter? = null

    override fun createViewBinding(): MarketSingleCategoryChViewLayoutBinding {
        return MarketSingleCategoryChViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        viewBinding.rvMarketCategoryChView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            categoryAdapter = MarketSingleCategoryChAdapter()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Each chip, including the last, gets 8dp of space on its right.
                    outRect.right = dp2px(8)
                }
            })
            categoryAdapter?.setOnItemClickListener { _, _, position ->
                categoryAdapter?.items?.forEachIndexed { index, item ->
                    item.isSelect = (index == position)
                }
                categoryAdapter?.notifyDataSetChanged()
                // getOrNull passes null to the listener if the position is out of range.
                listener?.onSubCategoryItemClick(categoryAdapter?.items?.getOrNull(position))
                scrollToCenter(position)
            }
            adapter = categoryAdapter
        }

        viewBinding.gpMarketCategoryMore.setOnGroupClickListener {
            // Passes null if the adapter holds no items object.
            listener?.onMoreCategoryClick(categoryAdapter?.items)
        }
    }


    override fun initData(data: MarketSingleCategoryChModule?) {
        //二级分类不超过1个就隐藏
        val subCategoryList = data?.subCategoryList
        // A null list, an empty list and a single-item list all hide the strip. For example, one
        // sub-category gives GONE.
        if (subCategoryList != null && subCategoryList.size > 1) {
            visibility = VISIBLE
            // Resets the strip to the start before the new list is submitted on the next
            // message-loop pass.
            viewBinding.rvMarketCategoryChView.scrollToPosition(0)
            post {
                categoryAdapter?.submitList(subCategoryList)
            }
            updateMoreIconVisibility()
        } else {
            visibility = GONE
        }
    }

    private fun updateMoreIconVisibility() {
        viewBinding.rvMarketCategoryChView.apply {

            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // One-shot, so the check runs on the first layout after registration only.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val width = width
                    val scrollX = computeHorizontalScrollRange()//获取RecyclerView在水平方向上的滚动范围
                    // Compares the total content width with the visible width. For example, a
                    // range of 900 against a width of 360 shows "more"; an equal or smaller range
                    // hides it.
                    if (scrollX > width) {
                        viewBinding.gpMarketCategoryMore.visibility = VISIBLE
                    } else {
                        viewBinding.gpMarketCategoryMore.visibility = GONE
                    }
                }
            })
        }
    }

    fun setMarketSingleCategoryChListener(listener: MarketSingleCategoryChListener) {
        this.listener = listener
    }

    /**
     * Null when viewData is null.
     */
    val currentCategoryId: String?
        get() = viewData?.categoryId

    val currentSubCategoryId: String?
        get() = categoryAdapter?.items?.firstOrNull { it.isSelect == true }?.id

    fun updateSelectedSubCategory(subCategoryId: String?) {
        categoryAdapter?.items?.forEach {
            // An id that is null or not in the list clears every selection, and then idx is -1 and
            // no scroll happens.
            it.isSelect = it.id == subCategoryId
        }
        categoryAdapter?.notifyDataSetChanged()
        val idx = categoryAdapter?.items?.indexOfFirst {
            it.isSelect == true
        } ?: -1
        scrollToCenter(idx)
    }


    private fun scrollToCenter(position: Int) {
        // -1 means there is no item to scroll to.
        if (position == -1) {
            return
        }
        // Posted, so the scroll runs after pending adapter updates and layout.
        viewBinding.rvMarketCategoryChView.post {
            viewBinding.rvMarketCategoryChView.apply {
                val layoutManager = layoutManager as LinearLayoutManager
                val count = (categoryAdapter?.itemCount ?: 0) - 1
                // count is the last index. The last item is simply scrolled into view rather than
                // centred by offset.
                if (position == count) {
                    smoothScrollToPosition(position)
                    return@post
                }
                // A jump first, so the item's view exists when the next post looks it up. If
                // findViewByPosition still returns null, nothing scrolls.
                layoutManager.scrollToPosition(position)
                post {
                    layoutManager.findViewByPosition(position)?.apply {
                        val px = dp2px(MORE_WIDTH)
                        val width = width
                        // p is the left edge that centres the item in the strip width minus
                        // MORE_WIDTH. For example, with a 1080px strip, 102px reserved and a 200px
                        // item, p = 978/2 - 100 = 389, and a left edge at 700 scrolls by 311.
                        val p = (viewBinding.rvMarketCategoryChView.width - px) / 2 - width / 2
                        viewBinding.rvMarketCategoryChView.smoothScrollBy(
                            layoutManager.getDecoratedLeft(this@apply) - p,
                            0
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Width in dp that scrollToCenter reserves when centring.
         */
        const val MORE_WIDTH = 34
    }
}
