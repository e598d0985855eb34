/*
 * Shows a vertical list of goods categories in which the selected row and its two neighbours each
 * get their own background type. bindData must run first: it builds the adapter, selects row 0 and
 * wires up clicks. A click marks the row, scrolls it toward the centre and reports its id.
 * moveToSelectedCategory follows a selection made elsewhere, and updateCategoryNumberByShopCart
 * writes cart totals into the same category beans before refreshing the adapter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsCategoryListAdapter
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean

/**
 * description: 点餐 - 分类列表
 *
 */
class GoodsCategoryListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Sizes in dp, converted with dp2px: FOOTER_HEIGHT is the footer's height and ITEM_HEIGHT
         * is the row height assumed when centring.
         */
        const val FOOTER_HEIGHT = 128
        const val ITEM_HEIGHT = 46
    }

    /**
     * Replaced by bindData; until then it holds an empty list, so the other methods find nothing
     * to mark.
     */
    private var goodsCategoryAdapter = GoodsCategoryListAdapter(ArrayList())
    /**
     * Id of the last selected category; moveToSelectedCategory uses it to skip a request for the
     * category already shown.
     */
    private var categoryId = ""

    fun bindData(
        goodsCategoryList: List<GoodsCategoryBean>?,
        clickCategoryListener: (categoryId: String) -> Unit,
        scrollStateChangedListener: ((Boolean) -> Unit)? = null
    ) {
        // A null or empty list hides the view and leaves the previous adapter, listeners and
        // selection untouched.
        if (goodsCategoryList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        layoutManager = LinearLayoutManager(context)
        // The first category starts selected, matching the clickItemView(0) call at the end of
        // this method.
        categoryId = goodsCategoryList[0]?.id ?: ""
        goodsCategoryAdapter = GoodsCategoryListAdapter(goodsCategoryList).apply {
            // 设置底部 item 布局
            addFooterView(getEmptyView(R.drawable.bg_category_grey))
            // A click restyles the rows before scrolling, then reports the clicked category's id;
            // a position with no item gets no callback.
            setOnItemClickListener { adapter, view, position ->
                clickItemView(position)
                // 移动 item 到中间
                moveToCenter(position)
                getItem(position)?.let { clickCategoryListener(it.id) }
            }
        }
        adapter = goodsCategoryAdapter

        // 嵌套滑动可用时，回调滑动状态
        addOnScrollListener(object : OnScrollListener() {
            // Reports true while the list is dragging or settling and false once it is idle, but
            // only while nested scrolling is enabled.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isNestedScrollingEnabled) {
                    scrollStateChangedListener?.invoke(newState != SCROLL_STATE_IDLE)
                }
            }
        })

        // 默认选中第一个
        clickItemView(0)
    }

    private fun getEmptyView(bgRes: Int): View {
        val view = View(context)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(FOOTER_HEIGHT))
        view.setBackgroundResource(bgRes)
        return view
    }

    /**
     * 选中某个 item
     */
    private fun clickItemView(position: Int) {
        // Indices count only non-null beans, and the first matching rule wins. With position 2,
        // index 1 becomes TYPE_SELECTED_LAST, index 2 TYPE_SELECTED, index 3 TYPE_SELECTED_NEXT
        // and every other index TYPE_OTHER.
        goodsCategoryAdapter.data.filterNotNull().forEachIndexed { index, it ->
            if (index + 1 < goodsCategoryAdapter.data.size && index + 1 == position) {
                // 选中的上一个
                it.bgDrawableType = "TYPE_SELECTED_LAST"
                return@forEachIndexed
            }
            if (index == position) {
                // 选中的
                it.bgDrawableType = "TYPE_SELECTED"
                return@forEachIndexed
            }
            if (index - 1 >= 0 && index - 1 == position) {
                // 选中的下一个
                it.bgDrawableType = "TYPE_SELECTED_NEXT"
                return@forEachIndexed
            }
            // 其他
            it.bgDrawableType = "TYPE_OTHER"
        }
        // A full refresh is used because any row's type may have changed.
        goodsCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * 根据外部选中的分类，切换列表选中项
     */
    fun moveToSelectedCategory(categoryId: String?) {
        // The same id, or a drag or fling in progress, leaves the selection and the stored id as
        // they are.
        if (this.categoryId == categoryId) return
        // 处于滑动状态不处理
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        this.categoryId = categoryId ?: ""
        // If no item has the id, i stays 0 and the first row is selected; if several items match,
        // the last match wins.
        var i = 0
        goodsCategoryAdapter.data.forEachIndexed { index, it ->
            if (categoryId == it?.id) {
                i = index
            }
        }
        clickItemView(i)
        moveToCenter(i)
    }

    private fun moveToCenter(position: Int) {
        if (layoutManager is LinearLayoutManager) {
            // 获取列表的可见区域
            val visibleRect = Rect()
            // Uses the height of the on-screen part only, so a list partly hidden by its parent
            // centres on what is visible.
            getGlobalVisibleRect(visibleRect)
            val rvHeight = visibleRect.bottom - visibleRect.top
            val moveY = (rvHeight - dp2px(ITEM_HEIGHT)) / 2 /*盒子的中点减去 Item 的一半*/
            val layoutManager = layoutManager as LinearLayoutManager
            // getChildAt takes an index among attached children, hence the offset from the first
            // visible position; an off-screen target gives null and is treated as having top 0.
            val targetItemView = getChildAt(position - layoutManager.findFirstVisibleItemPosition())
            // Example, with dp2px giving 46 and 128: a visible height of 600 makes moveY 277, and
            // a target top of 400 gives 400 - 277 + 64 = 187 pixels scrolled down.
            val moveYT = (targetItemView?.top ?: 0) - moveY + dp2px(FOOTER_HEIGHT) / 2
            scrollBy(0, moveYT)
        }
    }

    /**
     * 根据购物车数据更新分类数量
     */
    fun updateCategoryNumberByShopCart(data: MiniShopCartBean) {
        updateCategoryNumber(data)
    }

    /**
     * 更新购物车分类商品添加的数量
     */
    private fun updateCategoryNumber(data: MiniShopCartBean) {
        // Each bean's purchasedCount is set in place. For example, cart items of this category
        // with counts 2, 3 and null give 5, while categories with isShowCount false get 0.
        goodsCategoryAdapter.data.filterNotNull().map { bean ->
            bean.purchasedCount = if (bean.isShowCount) {
                data.cardItems?.filterNotNull()?.filter { it.categoryId == bean.id }
                    ?.sumOf { it.count ?: 0 } ?: 0
            } else {
                0
            }
            bean
        }
        goodsCategoryAdapter.notifyDataSetChanged()
    }

    fun onDestroy() {
    }
}
