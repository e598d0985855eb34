/*
 * A vertical RecyclerView that lists school-meal goods through SchoolMealsGoodsListAdapter,
 * reports the category of the first visible row while scrolling, and keeps an optional sticky
 * category header in step with the list. initView must run first, because it installs the layout
 * manager, the optional footer spacer, the decoration, the adapter and the scroll listener. After
 * that, data is appended, shop-cart changes are applied on a background scheduler and followed by
 * a full refresh, and smoothToPosition jumps to a category after a 100 ms delay. onDestroy
 * disposes the subscriptions and removes the pending jump.
 */
package com.ca.jalvabex.customer.app.school_meals.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateSchoolMealsGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.school_meals.adapter.SchoolMealsGoodsListAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers


class SchoolMealsGoodsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    protected var goodsListAdapter: SchoolMealsGoodsListAdapter = SchoolMealsGoodsListAdapter()
    /**
     * Holds the shop-cart update subscriptions. Once onDestroy disposes it, RxJava disposes any
     * subscription added later right away, so those updates never run.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val goodTimeDownDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Keeps the most recent delayed jump so that onDestroy can remove it from the view's message
     * queue.
     */
    private var scrollRunnable: ScrollRunnable? = null
    private var emptyView: View? = null
    private var stickyHeaderView: RestaurantGoodsTitleStickyHeaderView? = null

    companion object {
        /**
         * Height of the footer spacer in dp, which getEmptyView converts to pixels with dp2px.
         */
        const val FOOTER_HEIGHT = 128

    }

    fun initView(
        couldCommitOrder: Boolean,
        scrollChangeListener: ((setTitleText: String, categoryId: String) -> Unit)?,
        isAddFooter: Boolean? = false,
        stickyHeaderView: RestaurantGoodsTitleStickyHeaderView? = null
    ) {
        layoutManager = LinearLayoutManager(context)
        goodsListAdapter.setCouldCommitOrder(couldCommitOrder)
        goodsListAdapter.finishInitialize()
        // The spacer is added only for an explicit true. Null and false both skip it, and it is
        // added before the adapter is attached.
        if (isAddFooter == true) {
            getEmptyView()?.let {
                goodsListAdapter.addFooterView(it)
            }
        }

        addGoodListItemDecoration()
        adapter = goodsListAdapter
        addOnScrollListener(ScrollChangeListener(scrollChangeListener))
        this.stickyHeaderView = stickyHeaderView
    }

    open fun addGoodListItemDecoration() {
        addItemDecoration(SchoolMealsGoodsListItemDecoration(context))
    }


    /**
     * Builds a new blank view on every call, full width and FOOTER_HEIGHT dp tall, and replaces
     * any earlier emptyView.
     */
    private fun getEmptyView(): View? {
        emptyView = View(context)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            FOOTER_HEIGHT.dp2px()
        )
        emptyView?.apply {
            this.layoutParams = params
        }
        return emptyView
    }

    fun appendGoodsListData(goodsListViewTypeBeans: List<GoodsListViewTypeBean>) {
        goodsListAdapter.addData(goodsListViewTypeBeans)
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsListAdapter.setOnGoodsViewClickListener(listener)
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // Does nothing until initView has installed a LinearLayoutManager.
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                offset
            )
        }
    }

    /**
     * Runs on every scroll step. It passes the first visible row's parentCategoryId and its
     * categoryId as a string to the callback, in that order, then updates the sticky header.
     */
    private inner class ScrollChangeListener(val scrollChangeListener: ((setTitleText: String, categoryId: String) -> Unit)?) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollChangeListener?.let { changeListener ->
                if (goodsListAdapter.itemCount == 0 || recyclerView.layoutManager == null) {
                    return
                }

                val layoutManager =
                    recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager?

                val firstVisibleItemPosition: Int? = layoutManager?.findFirstVisibleItemPosition()

                firstVisibleItemPosition?.let { pos ->
                    var viewPosition = pos
                    // Converts an adapter position to a data index when a header is present. For
                    // example, position 5 becomes item 4, while position 0 stays 0.
                    if (goodsListAdapter.headerLayoutCount > 0) {
                        if (pos > 0) {
                            viewPosition = pos - 1
                        }
                    }

                    // Because let is inline, this return leaves onScrolled itself, so on that
                    // scroll step the sticky header is not updated either.
                    val dataBean = goodsListAdapter.getItem(viewPosition) ?: return
                    val categoryId = dataBean.parentCategoryId
                    val title = dataBean.categoryId.toString()
                    changeListener(categoryId, title)
                }

                // The sticky header logic uses the raw position, without the header offset applied
                // above.
                firstVisibleItemPosition?.let { pos ->
                    updateStickyHeader(pos)
                    handleStickyPushEffect(pos)
                }

            }


        }
    }


    //根据给定位置更新粘性标题，找不到所属分类时隐藏
    private fun updateStickyHeader(firstVisibleItemPosition: Int) {
        if (stickyHeaderView == null) return
        // A position of -1 means no row is visible, and the header is left as it was.
        if (firstVisibleItemPosition != -1) {
            val currentCategory = findCurrentCategory(firstVisibleItemPosition)
            if (currentCategory != null) {
                stickyHeaderView?.updateViewWithData(currentCategory.titleData)
            } else {
                stickyHeaderView?.visibility = View.GONE
            }
        }
    }

    //从给定位置向前查找所属分类的标题项
    private fun findCurrentCategory(firstVisibleItemPosition: Int): GoodsListViewTypeBean? {
        //这里的head 和 foot 不参与数据计算，所以是不用 + headerLayoutCount的
        for (i in firstVisibleItemPosition downTo 0) {
            val item = goodsListAdapter.getItem(i) ?: continue
            // Type 1 marks a category title row. Example: with titles at 3 and 9, position 7 walks
            // back and returns item 3.
            if (item.type == 1) return item
        }
        return null
    }

    //处理粘性标题推挤效果 处理过渡效果，处理下一个类别与当前SetTitle产生碰撞
    private fun handleStickyPushEffect(firstVisibleItemPosition: Int) {
        if (stickyHeaderView == null) return
        val nextHeaderPosition = findNextHeaderPosition(firstVisibleItemPosition)
        if (nextHeaderPosition == -1) {
            stickyHeaderView?.translationY = 0f
            return
        }

        // The header is pushed up by the overlap between itself and the next title row. With a 40
        // px header and the next title's top at 25, the result is 25 − 40 = −15, so it shifts up
        // 15 px. With the top at 60 the result is 20, so the header stays at 0.
        layoutManager?.findViewByPosition(nextHeaderPosition)?.let { nextHeaderView ->
            val headerHeight = stickyHeaderView?.height ?: 0
            val nextHeaderY = nextHeaderView.top - headerHeight
            stickyHeaderView?.translationY = if (nextHeaderY < 0) {
                nextHeaderY.toFloat()
            } else {
                0f
            }
        } ?: run {
            // 如果找不到下一个header视图，重置平移距离
            stickyHeaderView?.translationY = 0f
        }
    }


    //从给定位置开始查找下一个标题位置
    private fun findNextHeaderPosition(firstVisibleItemPosition: Int): Int {
        // Scans forward from the row after the first visible one. This happens on each scroll
        // event, so its cost grows with the distance to the next title.
        for (i in firstVisibleItemPosition + 1 until goodsListAdapter.itemCount) {
            val item = goodsListAdapter.getItem(i)
            if (item != null && item.type == 1) {
                return i
            }
        }
        return -1
    }


    /**
     * Despite its name, this performs a delayed jump that puts the category's first row at the top
     * with no offset. Unknown ids do nothing.
     */
    fun smoothToPosition(categoryId: String) {
        val justWatchedGoodPosition = getJustWatchedGoodPosition(categoryId)

        if (justWatchedGoodPosition < 0) return
        moveToPosition(justWatchedGoodPosition)
    }

    /**
     * Returns the adapter position of the first data item whose categoryId matches, or -1. For
     * example, data index 4 becomes position 5 when a header layout exists.
     */
    private fun getJustWatchedGoodPosition(dataId: String?): Int {
        if (goodsListAdapter.data.isNullOrEmpty()) return -1
        var watchedCategoryIndex = -1
        for ((index, item: GoodsListViewTypeBean) in goodsListAdapter.data.withIndex()) {
            if (item?.categoryId == dataId) {
                watchedCategoryIndex = index
                break
            }
        }
        if (watchedCategoryIndex < 0) return -1
        return if (goodsListAdapter.headerLayout != null) {
            watchedCategoryIndex + 1
        } else {
            watchedCategoryIndex
        }
    }

    private fun moveToPosition(n: Int) {
        scrollRunnable = ScrollRunnable(n)

        // The jump runs 100 ms later on the view's handler, not right away.
        postDelayed(scrollRunnable, 100)

    }

    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper) {
        disposable.add(updateGoodsCount(data))
    }

    /**
     * Runs the shop-cart update over the non-null items on the single-thread Rx scheduler. The
     * onNext result is ignored, and errors are swallowed.
     */
    private fun updateGoodsCount(data: MiniShopCartBeanWrapper): Disposable {
        val dataDTO: MutableList<GoodsListViewTypeBean?> = goodsListAdapter.data
        return Observable.just(dataDTO).map { item ->
            dataDTO.filterNotNull().updateSchoolMealsGoodsWithShopCart(data)
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //Nothing
            }, {
                //Nothing
            }, {
                // The adapter is refreshed only when the stream completes. After an error it is
                // not redrawn.
                goodsListAdapter.notifyDataSetChanged()
            })
    }

    fun onDestroy() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        if (!goodTimeDownDisposable.isDisposed) {
            goodTimeDownDisposable.dispose()
        }
        // Removes a jump that is still pending, so it cannot fire after teardown.
        scrollRunnable?.apply {
            removeCallbacks(this)
        }
    }

    /**
     * Carries a target adapter position for the delayed jump scheduled by moveToPosition.
     */
    inner class ScrollRunnable(val position: Int) : Runnable {

        override fun run() {
            scrollToPositionWithOffset(position, 0)
        }
    }
}
