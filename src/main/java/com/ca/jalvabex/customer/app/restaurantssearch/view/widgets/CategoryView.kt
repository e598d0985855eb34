/*
 * Shows a horizontal strip of category items, hidden for a null or empty list, with a new
 * CategoryAdapter over a copy that shares the same ItemsBean objects. A click selects the tapped
 * item by id, calls the listener and scrolls that item toward the middle. The starting position is
 * centred once, after the next layout. Selection and simpleState are set on the shared objects
 * before notifyDataSetChanged.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.CategoryAdapter
import com.ca.jalvabex.customer.databinding.LayoutCategoryViewBinding
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ca.jalvabex.customer.utils.ScreenUtil

class CategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXCustomView<LayoutCategoryViewBinding>(context, attrs, defStyleAttr) {
    private var itemsList: List<ItemsBean>? = null
    private var adapter: CategoryAdapter? = null
    private var listener: CategoryViewListener? = null
    private var isSimpleState = false

    override fun createViewBinding(): LayoutCategoryViewBinding {
        return LayoutCategoryViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
        mViewBinding.categoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * A null or empty list only hides the view and keeps the earlier items and adapter.
     * gioListener runs only for a non-empty list, after the centring is scheduled.
     */
    fun bindData(itemsList: List<ItemsBean>?, selectedPosition: Int?, gioListener: (() -> Unit)?) {
        if (itemsList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            this.itemsList = itemsList
            visibility = View.VISIBLE
            adapter = CategoryAdapter(this.itemsList?.toMutableList())
            mViewBinding.categoryRv.adapter = adapter
            // The position is bounds-checked against itemsList before indexing, since the adapter
            // holds a separate copy of the list.
            adapter!!.setOnItemClickListener { _, _, position ->
                if (CollectionUtils.checkPositionInCollection(this.itemsList, position)) {
                    selectedItem(this.itemsList?.get(position))
                    listener?.onItemClick(position)
                    moveToCenter(position)
                }
            }
            initToCenter(selectedPosition)
            gioListener?.invoke()
        }
    }

    private fun moveToCenter(position: Int) {
        val layoutManager = mViewBinding.categoryRv.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            // getChildAt takes an index among attached children, so the adapter position is
            // shifted by the first visible position; an item off screen gives null.
            val childView = mViewBinding.categoryRv.getChildAt(position - firstItemPosition)
            if (null != childView) {
                // If the child's right edge is at 500px, the list is 1080px wide and dp2px(35) is
                // 105, then moveX = 500 - 540 - 105 = -145, a scroll of 145px to the left.
                val moveX = childView.right - mViewBinding.categoryRv.width / 2 - dp2px(35)
                mViewBinding.categoryRv.smoothScrollBy(moveX, 0)
            } else {
                // Child not laid out yet: estimate its offset from the item width
                val moveX :Int = ((position* dp2px(70f)-ScreenUtil.getScreenWidthPx(context)/2f+ dp2px(35f)/2f).toInt())
                // For position 4 with dp2px(70f) = 210, a 1080px screen and dp2px(35f) = 105,
                // moveX = 840 - 540 + 52.5, which truncates to 352.
                mViewBinding.categoryRv.smoothScrollBy(moveX, 0)
            }
        }
    }

    private fun initToCenter(position: Int?) {
        position?.let {
            mViewBinding.categoryRv.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first makes the centring run once, after the first layout
                    // following bindData, when children exist for getChildAt.
                    mViewBinding.categoryRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    moveToCenter(it)
                }
            })
        }
    }

    private fun selectedItem(itemsBean: ItemsBean?) {
        itemsList?.forEach {
            // Every item whose id matches the clicked one is selected, and all others are cleared.
            it?.isSelected = it?.id == itemsBean?.id
        }
        adapter?.notifyDataSetChanged()
    }

    fun getSelectedData(): MutableList<RestaurantListSelectedFilterItems> {
        val dataList = mutableListOf<RestaurantListSelectedFilterItems>()
        // Yields at most one entry, built from the last selected item, and an empty list when
        // nothing is selected or no data is bound.
        val selectedItem = itemsList?.lastOrNull { (it?.isSelected == true) }
        selectedItem?.let {
            dataList.add(
                RestaurantListSelectedFilterItems(
                    code = it?.code,
                    selectedItem = listOf(it?.id),
                    parameter = it?.parameter,
                )
            )
        }
        return dataList
    }

    fun setSimpleState(isSimpleState: Boolean) {
        // Only a real change rewrites simpleState and redraws. Items from a later bindData keep
        // whatever simpleState they already carry.
        if (this.isSimpleState != isSimpleState) {
            this.isSimpleState = isSimpleState
            itemsList?.forEach {
                it?.simpleState = this.isSimpleState
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun getSimpleState(): Boolean = isSimpleState

    fun setCategoryViewListener(listener: CategoryViewListener) {
        this.listener = listener
    }

    interface CategoryViewListener {
        fun onItemClick(position: Int)
    }

}
