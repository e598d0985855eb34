/*
 * Shows a horizontal strip of category items that the user taps to select one, and scrolls so the
 * chosen item sits near the middle of the screen. bindData hides the strip when there are no
 * usable items; otherwise it submits the non-null items and waits for the next layout pass before
 * centring the preset selection. A tap marks only the item with the tapped id as selected,
 * redraws, centres it and then tells the listener. setSimpleState copies one flag onto every
 * current item and redraws, and does so only when the flag changes.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.EnRestaurantsListCategoryAdapter
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.utils.ScreenUtil

/**
 * 类目区域
 */
class EnRestaurantsListCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    private val categoryAdapter: EnRestaurantsListCategoryAdapter by lazy {
        EnRestaurantsListCategoryAdapter()
    }
    private var listener: EnRestaurantsListCategoryListener? = null
    private var isSimpleState = false   //是否是仅显示选中项的状态

    init {
        initView()
    }

    private fun initView() {

        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        adapter = categoryAdapter

        // The adapter's items are cast to ItemsBean, and the tap is ignored when that cast fails
        // or the position is outside the list.
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            val items = adapter.items as? List<ItemsBean>
            if (items != null && position>=0 && position<items.size){

                val targetItem = items.getOrNull(position)

                //处理点哪个选哪个的选中态
                for (itemBean in items) {
                    // Selection is matched by id, so every item that shares the tapped item's id
                    // also ends up selected.
                    itemBean.isSelected = targetItem?.id == itemBean.id
                }
                adapter.notifyDataSetChanged()
                moveToCenter(position)
                listener?.onCategoryItemClick(position, targetItem)
            }
        }
    }


    /**
     * 精简的（仅显示选中的具体类目）
     */
    fun setSimpleState(isSimpleState: Boolean) {

        // Unchanged values return early, which avoids a full redraw of every row.
        if (this.isSimpleState != isSimpleState) { //避免频繁设置adapter
            this.isSimpleState = isSimpleState

            categoryAdapter.items.forEach {
                it.simpleState = this.isSimpleState
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun bindData(categoryBean: CategoryBean?, listener: EnRestaurantsListCategoryListener) {

        //类目数据的合法性判断
        if (categoryBean == null || categoryBean.items?.filterNotNull().isNullOrEmpty()) {
            // The strip is hidden when the bean is null, or when its item list is null, empty or
            // holds only nulls; the stored listener is then left as it was.
            visibility = View.GONE

            return
        } else {
            visibility = View.VISIBLE

            this.listener = listener
            val categoryItems = categoryBean.items
            val selectedIndex = categoryBean.selectedPosition

            // Nulls are filtered again here so that the adapter never receives a null row.
            categoryAdapter.submitList(categoryItems?.filterNotNull())

            //初始化首屏居中
            initToCenter(selectedIndex)
        }


    }

    /**
     * 居中处理
     */
    private fun initToCenter(selectedIndex: Int?) = selectedIndex?.let {

        val observer = viewTreeObserver
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{

            // Centring has to wait for layout, because before layout there are no child views to
            // measure; the listener removes itself, so it runs once for each bindData call.
            override fun onGlobalLayout() {
                // 移除监听器，防止重复调用
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                //布局完成后居中
                moveToCenter(it)
            }

        })

    }


    private fun moveToCenter(position: Int) {
        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager){
            //move to center
            val childView = getChildAt(position - layoutManager.findFirstVisibleItemPosition())

            if (childView != null) {
                // 计算需要滚动的距离，使目标item居中
                val scrollX = (childView.right - width / 2) - (dp2px(35))
                smoothScrollBy(scrollX, 0)
            } else {
                //childView 是空的情况
                var targetScrollW = ((position * dp2px(70f)) - ScreenUtil.getScreenWidthPx(context) / 2f + dp2px(35f) / 2)
                smoothScrollBy(targetScrollW.toInt(), 0)
            }
        }
    }


}
