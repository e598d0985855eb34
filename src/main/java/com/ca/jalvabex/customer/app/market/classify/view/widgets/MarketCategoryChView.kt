/*
 * A vertical category list that marks one category selected, styles its two neighbours
 * differently, scrolls it toward the middle and shows purchase counts taken from a cart snapshot.
 * bindData must run first, because it installs the layout manager and the adapter whose data every
 * other method reads and changes in place. Selection flows through clickItemView, which restyles
 * items, then moveToCenter and, for moveToSelectedCategory, updateScrollingEnabled. Cart updates
 * reset counts on the calling thread, tally them on a single background thread and refresh on the
 * main thread, with subscriptions kept in a shared CompositeDisposable that onDestroy clears.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.market.classify.view.adapter.MarketSubCategoryChAdapter
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MarketCategoryChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Empty until bindData replaces it, so calls made before binding see an empty list and do
     * nothing visible.
     */
    private var goodsCategoryAdapter = MarketSubCategoryChAdapter(arrayListOf())
    /**
     * Starts empty and is set only by moveToSelectedCategory, so bindData's initial selection does
     * not stop a later move to the same id.
     */
    private var categoryId: String = ""
    private val disposable = CompositeDisposable()

    fun bindData(
        categoryId: String?,
        categoryList: MutableList<MarketRestCategoryItem>,
        clickCategoryListener: (MarketRestCategoryItem) -> Unit
    ) {
        layoutManager = LinearLayoutManager(context)
        goodsCategoryAdapter = MarketSubCategoryChAdapter(categoryList)
        // Restyle first, then scroll, then hand the clicked item to the caller.
        goodsCategoryAdapter.setOnItemClickListener { _, _, position ->
            clickItemView(position)
            moveToCenter(position)
            clickCategoryListener(goodsCategoryAdapter.getItem(position))
        }
        adapter = goodsCategoryAdapter
        //如果未找到指定的category
        var selectedPosition =
            categoryList.indexOfFirst { it.id == categoryId }
        // indexOfFirst gives -1 when no item's id equals categoryId, so the first item is selected
        // instead.
        if (selectedPosition < 0) {
            selectedPosition = 0
        }
        // Selects without scrolling; moveToCenter is not called here.
        clickItemView(selectedPosition)
    }

    fun getCategoryList(): MutableList<MarketRestCategoryItem> {
        return goodsCategoryAdapter.data
    }

    /**
     * Example with five items and position 2: item 1 gets TYPE_SELECTED_LAST, item 2
     * TYPE_SELECTED, item 3 TYPE_SELECTED_NEXT, and items 0 and 4 TYPE_OTHER. A position outside
     * the list leaves every item unselected and TYPE_OTHER.
     */
    private fun clickItemView(position: Int) {
        //如果页签不可滚动，就根据位置赋予不同的背景样式
        val list = goodsCategoryAdapter.data
        list.filterNotNull().forEachIndexed { currentPosition, categoriesBean ->
            categoriesBean.isSelected = currentPosition == position
            if (currentPosition + 1 < list.size && currentPosition + 1 == position) {
                categoriesBean.bgDrawableType = "TYPE_SELECTED_LAST"
            } else if (currentPosition == position) {
                categoriesBean.bgDrawableType = "TYPE_SELECTED"
            } else if (currentPosition - 1 >= 0 && currentPosition - 1 == position) {
                categoriesBean.bgDrawableType = "TYPE_SELECTED_NEXT"
            } else {
                categoriesBean.bgDrawableType = "TYPE_OTHER"
            }
        }
        // A full refresh, because up to every item's style may have changed.
        goodsCategoryAdapter.notifyDataSetChanged()
    }

    //寻找到指定的category后，让它定位到中间
    fun moveToSelectedCategory(categoryId: String) {
        // A repeated id is ignored, so scroll position and styles are not reapplied.
        if (this.categoryId == categoryId)
            return
        this.categoryId = categoryId
        //如果找不到就设置成第一个
        var targetPosition = 0
        // The loop does not stop at a match, so the last matching index wins; with no match the
        // target stays 0.
        goodsCategoryAdapter.data.forEachIndexed { index: Int, categoriesBean: MarketRestCategoryItem? ->
            if (categoryId == categoriesBean?.id)
                targetPosition = index
        }
        //设置背景
        clickItemView(targetPosition)
        moveToCenter(targetPosition)
        //如果第一个是选中的状态，可以直接向下滚动，否则停止滚动
        updateScrollingEnabled()
    }

    /**
     * Example: a visible height of 600px and a 46dp row of 138px give 462, half 231; a child top
     * of 400 scrolls down by 169. If the target row is not laid out, getChildAt returns null and
     * the list scrolls up by half that height.
     */
    private fun moveToCenter(targetPosition: Int) {
        if (layoutManager is LinearLayoutManager) {
            val rect = Rect()
            getGlobalVisibleRect(rect)
            //category的高度
            val itemHeight = dp2px(ITEM_HEIGHT)
            // 把目标项滚动到中间位置
            //计算recyclerView的高
            val parentViewHeight = rect.bottom - rect.top - itemHeight
            //找到目标item，让它滑动到中间
            val recyclerViewItem = getChildAt(targetPosition - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
            val offset = (recyclerViewItem?.top ?: 0) - parentViewHeight / 2
            scrollBy(0, offset)
        }
    }

    /**
     * Also disabled for an empty list, because getOrNull yields null.
     */
    private fun updateScrollingEnabled() {
        val list = goodsCategoryAdapter.data
        //如果第一个是选中的状态，可以直接向下滚动
        setNestedScrollingEnabled(
            list.getOrNull(0)?.bgDrawableType == "TYPE_SELECTED"
        )

    }

    fun onDestroy() {
        // After dispose, the composite disposes anything added later at once, so cart updates
        // after onDestroy never refresh.
        if (!disposable.isDisposed)
            disposable.dispose()
    }


    companion object {
        /**
         * Row height in dp; moveToCenter converts it to pixels.
         */
        const val ITEM_HEIGHT = 46
    }

    fun updateCategoryNumberByShopCart(data: MiniShopCartBean?){
        // A null cart is ignored and leaves the current counts in place.
        data ?: return
        disposable.add(updateCategoryNumber(data))
    }

    private fun updateCategoryNumber(data: MiniShopCartBean): Disposable {
        //更新菜品数量
        val categoryItemList = goodsCategoryAdapter.data
        // 更新一下每个category的购买数为0
        categoryItemList.forEach {
            // Reset on the calling thread before the background pass runs, while the list on
            // screen is not yet refreshed.
            it.purchasedCount = 0
        }

        return Observable.just(categoryItemList)
            .map {
                // 过滤出真正被选中的item的数量
                categoryItemList.forEach {
                    // For each category, each child item is compared with each cart good, so the
                    // cost is categories × items × cart size. A good whose category id matches
                    // several child items counts once per match.
                    it.items?.filterNotNull()?.forEach { card_item ->
                        data.cardItems?.filterNotNull()?.forEach { good ->
                            //过滤出被选中的
                            if (good.getCategoryId() == card_item.id) {
                                it.updatePurchasedCount(good.getCount() ?: 0)
                            }
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
                //更新category Adapter
                goodsCategoryAdapter.notifyDataSetChanged()
            })
    }
}
