/*
 * A RecyclerView that lists school-meal delivery categories, highlights one of them and keeps each
 * category's purchased count in step with a mini shop cart. bindData installs the adapter, a grey
 * footer, click handling and a scroll listener, then selects the first row. The other public
 * methods read the adapter that bindData installs. A row click and moveToSelectedCategory both
 * restyle rows through clickItemView and then scroll with moveToCenter. Cart updates recount on a
 * background thread and refresh on the main thread, and onDestroy disposes those subscriptions.
 */
package com.ca.jalvabex.customer.app.school_meals.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.school_meals.adapter.SchoolMealsGoodsCategoryAdapter
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SchoolMealsGoodsCategoryListView : RecyclerView {

    /**
     * Starts with an empty list, so calls made before bindData only walk an empty list.
     */
    private var goodsCategoryAdapter = SchoolMealsGoodsCategoryAdapter(arrayListOf())
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var categoryId: String? = null

    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    companion object {
        /**
         * Both values are in dp and go through dp2px; ITEM_HEIGHT is taken off the visible height
         * in moveToCenter, and FOOTER_HEIGHT sizes the footer and offsets that scroll.
         */
        const val ITEM_HEIGHT = 46
        const val FOOTER_HEIGHT = 128
    }

    fun bindData(
        goodsCategoryList: List<SchoolMealsDeliveryScheduleInfo>?,
        clickCategoryListener: (String) -> Unit,
        scrollStateChangedListener: ((Boolean) -> Unit)? = null
    ) {
        // A null or empty list only hides the view, and any earlier adapter and listeners stay in
        // place.
        if (goodsCategoryList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        layoutManager = LinearLayoutManager(context)
        // 默认选中第一个category
        categoryId = goodsCategoryList[0].id.toString()
        goodsCategoryAdapter = SchoolMealsGoodsCategoryAdapter(
            goodsCategoryList
        )
        goodsCategoryAdapter.addFooterView(getEmptyView(R.drawable.bg_category_grey))
        goodsCategoryAdapter.setOnItemClickListener { _, _, position ->
            clickItemView(position)
            moveToCenter(position)
            goodsCategoryAdapter.getItem(position)?.let {
                clickCategoryListener.invoke(it.id.toString())
            }
        }
        adapter = goodsCategoryAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isNestedScrollingEnabled) {
                    // Reports true while the list moves and false once it is idle, but only while
                    // nested scrolling is enabled.
                    scrollStateChangedListener?.invoke(newState != SCROLL_STATE_IDLE)
                }
            }
        })
        clickItemView(0)
    }

    private fun getEmptyView(resId: Int): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(FOOTER_HEIGHT)
            )
            setBackgroundResource(resId)
        }
    }

    fun updateCategoryNumberByShopCart(data: MiniShopCartBean?) {
        data ?: return
        val disposable = updateCategoryNumber(data)
        this.disposable.add(disposable)
    }

    private fun updateCategoryNumber(data: MiniShopCartBean): Disposable {
        // Counts are zeroed on the calling thread before the recount starts, so rows can read zero
        // until the refresh runs.
        val categoryList = goodsCategoryAdapter.data
        // 不仅要遍历左侧的category,还要遍历购物车里面的商品以免购物车内更新
        categoryList.forEach {
            it?.apply {
                //需要先将所有category的选中数量都置0，然后进行遍历
                purchasedCount = 0
            }
        }

        val disposable = Observable.just(categoryList)
            .map {
                // A cart item counts toward a category when its start time or its end time matches
                // that category, so one item can add to several categories.
                categoryList.filterNotNull().forEach { category ->
                    data.cardItems?.filterNotNull()?.forEach { item ->
                        if (item.deliveryStartTime == category.deliveryStartTime?.toString()
                            || item.deliveryEndTime == category.deliveryEndTime?.toString()
                        ) {
                            category.updateCategoryCount(item.count ?: 0)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}, {
                // The refresh runs only on completion, so if the map throws, the empty error
                // handler skips it.
                goodsCategoryAdapter.notifyDataSetChanged()
            }
            )
        return disposable
    }

    private fun clickItemView(position: Int) {
        val data = goodsCategoryAdapter.data
        var index = 0
        data.filterNotNull().forEach {
            val currentIndex = index + 1
            // Example with position 2 in five rows: row 1 gets TYPE_SELECTED_LAST, row 2
            // TYPE_SELECTED, row 3 TYPE_SELECTED_NEXT, and rows 0 and 4 TYPE_OTHER. The index
            // counts only non-null items.
            if (currentIndex < data.size && currentIndex == position) {
                //被选中的item的上面一个
                it.apply {
                    bgDrawableType = "TYPE_SELECTED_LAST"
                }
            } else if (index == position) {
                //被选中的item
                it.apply {
                    bgDrawableType = "TYPE_SELECTED"
                }
            } else if (index - 1 >= 0 && index - 1 == position) {
                //被选中的item下面一个
                it.apply {
                    bgDrawableType = "TYPE_SELECTED_NEXT"
                }
            } else {
                //其他item
                it.apply {
                    bgDrawableType = "TYPE_OTHER"
                }
            }
            index = currentIndex
        }
        goodsCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * 商品列表滚动时更新左侧菜单栏
     */
    fun moveToSelectedCategory(categoryId: String?) {
        // A request is skipped while this list is itself scrolling, so a running fling is not
        // overridden.
        if (this.categoryId == categoryId || scrollState != SCROLL_STATE_IDLE) return
        this.categoryId = categoryId
        // Keeps the last matching index, and falls back to 0 when no id matches.
        val position = goodsCategoryAdapter.data.foldIndexed(0) { index, acc, category ->
            if (this.categoryId == category?.id)
                index else acc
        }
        clickItemView(position)
        moveToCenter(position)
    }

    /**
     * 点击item的时候把被点击的item滚动到中间
     */

    private fun moveToCenter(position: Int) {
        if (layoutManager !is LinearLayoutManager) return
        val rect = Rect()
        getGlobalVisibleRect(rect)
        // Visible height minus one item height, so that an item's top can be centred.
        val screenHeight = rect.bottom - rect.top - dp2px(ITEM_HEIGHT)
        // Child index is relative to the first visible row; a row off screen gives null, and its
        // top is then treated as 0.
        val itemView = getChildAt(
            position - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        )
        // Example at 2 px per dp: a 600 px visible height gives 508, and an item top of 400 gives
        // a scroll of 400 - 254 + 128 = 274 px.
        scrollBy(0, (itemView?.top ?: 0) - screenHeight / 2 + dp2px(FOOTER_HEIGHT) / 2)
    }

    fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so cart updates
        // after this call never refresh.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
