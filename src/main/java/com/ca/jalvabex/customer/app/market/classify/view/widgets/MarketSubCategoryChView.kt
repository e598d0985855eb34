/*
 * A vertical RecyclerView lists sub-categories, marks one as selected and scrolls it toward the
 * middle of its visible area. bindData installs the adapter and applies the list's own selection.
 * Taps and moveToSelectedCategory both go through clickItemView, which sets isSelect and a
 * bgDrawableType on every row, and then through moveToCenter. moveToSelectedCategory also switches
 * nested scrolling according to whether the first row is selected. Shopping-cart counts are
 * recomputed on a worker thread and redrawn on the main thread, and their subscriptions sit in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.toInt2

import com.ca.jalvabex.customer.app.market.classify.ktx.getSelectedSubCategoryPosition
import com.ca.jalvabex.customer.app.market.classify.view.adapter.MarketSubCategoryChAdapter
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

class MarketSubCategoryChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This is a placeholder until bindData supplies real data. Selection and cart updates work on
     * whichever adapter is current.
     */
    private var goodsCategoryAdapter = MarketSubCategoryChAdapter(arrayListOf())

    /**
     * This holds the id from the last moveToSelectedCategory call, so a repeat call with the same
     * id returns early without restyling or scrolling.
     */
    private var categoryId: String = ""

    private val disposable: CompositeDisposable = CompositeDisposable()

    fun bindData(goodsCategoryList: MutableList<SubMarketRestCategoryItem>, clickCategoryListener: (SubMarketRestCategoryItem) -> Unit) {
        layoutManager = LinearLayoutManager(context)
        goodsCategoryAdapter = MarketSubCategoryChAdapter(goodsCategoryList)
        // On a tap the order is: restyle the rows, scroll, then pass the tapped item to the
        // caller.
        goodsCategoryAdapter.setOnItemClickListener { _, _, position ->
            clickItemView(position)
            moveToCenter(position)
            clickCategoryListener.invoke(goodsCategoryAdapter.getItem(position))
        }

        adapter = goodsCategoryAdapter
        // The initial selection comes from the list itself and is applied without scrolling or
        // invoking the listener.
        clickItemView(goodsCategoryList.getSelectedSubCategoryPosition())
    }


    private fun clickItemView(clickPosition: Int) {
        goodsCategoryAdapter.data.filterNotNull().forEachIndexed { index, subGoodsCategoryModel ->
            subGoodsCategoryModel.isSelect = index == clickPosition
            // Rows next to the selection get their own types. For example, clickPosition 2 in five
            // rows gives index 0 TYPE_OTHER, 1 TYPE_SELECTED_LAST, 2 TYPE_SELECTED, 3
            // TYPE_SELECTED_NEXT and 4 TYPE_OTHER. A position matching no index leaves every row
            // TYPE_OTHER and unselected.
            if (index + 1 < goodsCategoryAdapter.data.size && index + 1 == clickPosition) {
                subGoodsCategoryModel.bgDrawableType = "TYPE_SELECTED_LAST"
                return@forEachIndexed
            } else if (index == clickPosition) {
                subGoodsCategoryModel.bgDrawableType = "TYPE_SELECTED"
                return@forEachIndexed
            } else if (index - 1 >= 0 && index - 1 == clickPosition) {
                subGoodsCategoryModel.bgDrawableType = "TYPE_SELECTED_NEXT"
                return@forEachIndexed
            } else {
                subGoodsCategoryModel.bgDrawableType = "TYPE_OTHER"
                return@forEachIndexed
            }
        }
        goodsCategoryAdapter.notifyDataSetChanged()
    }

    fun moveToSelectedCategory(categoryId: String) {
        if (this.categoryId == categoryId) {
            return
        }
        this.categoryId = categoryId
        // When ids repeat, the last matching index wins, and with no match the first row is
        // selected. For example, ids a, b, c and categoryId c give position 2.
        val selectedCategoryPosition = goodsCategoryAdapter.data
            .mapIndexedNotNull { index, modelCategory ->
                if (categoryId == modelCategory?.id) {
                    return@mapIndexedNotNull index
                } else {
                    return@mapIndexedNotNull null
                }
            }.lastOrNull() ?: 0
        clickItemView(selectedCategoryPosition)
        moveToCenter(selectedCategoryPosition)
        updateScrollingEnabled()
    }

    /**
     * 利用scrollBy 移动到选中parent view 的中部
     */
    private fun moveToCenter(selectedCategoryPosition: Int) {

        if (layoutManager is LinearLayoutManager) {
            val parentRect = Rect()
            //当前widget的可见矩形框
            getGlobalVisibleRect(parentRect)
            // This is the visible height minus one item height in pixels, and halving it gives the
            // top offset that centres an item. For example, 600 px visible and a 92 px item give
            // 508, so the target offset is 254.
            val parentCenter = parentRect.bottom - parentRect.top - dp2px(ITEM_HEIGHT)
            val recyclerViewParams = layoutManager as LinearLayoutManager
            //获取当前选中项item的顶部y坐标
            val itemTop =
                getChildAt(selectedCategoryPosition - recyclerViewParams.findFirstVisibleItemPosition())?.top
                    ?: 0
            // Children are indexed from the first visible item. If the target row is not laid out,
            // itemTop falls back to 0 and the list scrolls by minus half of parentCenter.
            // Continuing the example, an itemTop of 400 scrolls by 146, which leaves the item's
            // top at 254.
            val dis = itemTop - parentCenter / 2
            scrollBy(0, dis)
        }

    }

    /**
     * Nested scrolling is on only while the first row is TYPE_SELECTED. Reading data[0] requires a
     * non-empty list.
     */
    private fun updateScrollingEnabled() {
        val isNestedScrollingEnabled =
            goodsCategoryAdapter.data[0]?.bgDrawableType == "TYPE_SELECTED"
        super.setNestedScrollingEnabled(isNestedScrollingEnabled)
    }

    /**
     * 更新分类数量
     */
    fun updateCategoryNumberByShopCart(data: MiniShopCartBean?) {
        // A null cart is ignored, and each subscription is kept so that onDestroy can cancel it.
        data?.let {
            val disposable = updateCategoryNumber(it)
            disposable.let(this.disposable::add)
        }
    }

    private fun updateCategoryNumber(data: MiniShopCartBean): Disposable {
        val list = goodsCategoryAdapter.data
        // Counts are reset on the calling thread before the worker runs, so rows with no matching
        // cart item end at 0.
        list.forEach {
            it?.purchasedCount = 0
        }
        return list.run {
            // Each call builds a new single-thread executor for the map step. Errors go to the
            // empty handler, and only completion redraws the list, on the main thread.
            Observable.just(this)
                .map { shopMenuBeans ->
                    shopMenuBeans.filterNotNull().forEach { shopMenuBean ->
                        data.cardItems?.filterNotNull()?.forEach {
                            // Only rows with isShowCount take counts, and a cart item matches when
                            // its categoryId equals the row id converted by toInt2. Each matching
                            // cart item calls updatePurchasedCount on that row.
                            if (shopMenuBean.isShowCount && it.categoryId == shopMenuBean.id.toInt2()) {
                                shopMenuBean.updatePurchasedCount(it.count)
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))//定制线程，不固定为IO线程池
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {}) {
                    // The redraw runs only on completion, after every count has been set.
                    goodsCategoryAdapter.notifyDataSetChanged()
                }
        }
    }

    fun onDestroy() {
        // Once disposed, the composite also disposes any subscription added later, so cart updates
        // after onDestroy are cancelled at once.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * ITEM_HEIGHT is in dp, and moveToCenter converts it with dp2px.
     */
    companion object {
        /**
         * item height
         */
        const val ITEM_HEIGHT = 46
    }
}
