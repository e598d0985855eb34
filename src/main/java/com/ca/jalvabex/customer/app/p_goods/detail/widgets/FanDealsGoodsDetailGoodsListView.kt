/*
 * Shows a horizontal strip of goods beans in a card with a two-color vertical gradient and rounded
 * top corners. The card hides itself unless there are at least two beans. initData fills the
 * lazily created adapter and attaches it to the RecyclerView. Selection is held in each bean's
 * isSelected flag, so the selected index is found by scanning the adapter's list. Tapping the
 * shadow area reports that index and the whole list to the listener, and moveToCenterPosition
 * scrolls a given item toward the middle of the strip.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.FanDealsGoodsDetailGoodsListAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailGoodsListViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

@Suppress("DEPRECATION")
class FanDealsGoodsDetailGoodsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FanDealsGoodsDetailGoodsListViewBinding, Any>(
    context, attrs, defStyleAttr
) {

    companion object {
        /**
         * Item width in dp, used only to center an item when scrolling. If the item layout's width
         * changes and this value does not, centering will be off.
         */
        const val GOOD_ITEM_WIDTH = 82
    }

    /**
     * Read at click time for onClickAll, but handed to the adapter only inside initData, so it
     * must be set before initData for item clicks to reach it.
     */
    private var listener: FanDealsGoodsDetailGoodsListListener? = null

    private val goodsAdapter by lazy {
        FanDealsGoodsDetailGoodsListAdapter()
    }

    override fun createViewBinding() =
        FanDealsGoodsDetailGoodsListViewBinding.inflate(
            LayoutInflater.from(context), this
        )

    override fun initViews() {

        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFF9F8),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE9DF)
            )

            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(
                dp2px(16f), dp2px(16f),
                dp2px(16f), dp2px(16f),
                0f, 0f,
                0f, 0f
            )

            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        viewBinding.rvFanDealsGoodsList.apply {
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        // The listener gets the first selected index, or 0 when nothing is selected, together with
        // the adapter's current list.
        viewBinding.clGoodsListShadow.onNoDoubleClickListener {
            listener?.onClickAll(
                getSelectedPosition(),
                goodsAdapter.getData()
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData(data: Any?) {
        initData(data as List<GoodsDetailsBean>?)
    }

    protected fun initData(data: List<GoodsDetailsBean>?) {

        // A list of one bean is treated the same as null or empty, so the strip shows only for two
        // or more beans. For example, a size of 1 hides the view and leaves the adapter's previous
        // data in place.
        val realData =
            if (data.isNullOrEmpty() || data.size <= 1) null
            else data

        if (realData == null) {
            this@FanDealsGoodsDetailGoodsListView.visibility = View.GONE
            return
        }

        this@FanDealsGoodsDetailGoodsListView.visibility = View.VISIBLE

        goodsAdapter.setNewData(realData)
        goodsAdapter.setFanDealsGoodsDetailGoodsListListener(listener)

        viewBinding.rvFanDealsGoodsList.adapter = goodsAdapter

    }

    /**
     * Rebinds every item without passing a new list, for use after callers change beans in place,
     * such as flipping isSelected.
     */
    fun updateGoodsListView() {
        goodsAdapter.notifyDataSetChanged()
    }

    /**
     * When the item is on screen it is smoothly scrolled to the center. Otherwise the list jumps
     * without animation so the item's left edge sits half the width minus half the item minus 16dp
     * from the start.
     */
    fun moveToCenterPosition(position: Int) {
        val layoutManager = viewBinding.rvFanDealsGoodsList.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        // 当前屏幕内第一个可见的条目位置
        val firstPosition = layoutManager.findFirstVisibleItemPosition()

        // Child indices count from the first visible item. An item off screen therefore gives an
        // index outside the child range, and getChildAt returns null for it.
        val currentSelectView = viewBinding.rvFanDealsGoodsList.getChildAt(position - firstPosition)
        // 只有该条目显示在屏幕上时
        if (currentSelectView != null) {
            // The right edge minus half the item width is the item's center, and subtracting half
            // the RecyclerView width gives its distance from the middle. For example, width
            // 1080px, item 246px and right edge 900px give 900 - 540 - 123 = 237px scrolled to the
            // right.
            val remainRight =
                currentSelectView.right - viewBinding.rvFanDealsGoodsList.width / 2 - dp2px(
                    GOOD_ITEM_WIDTH
                ) / 2
            // 则以平滑移动的方式对其滚动到指定位置
            viewBinding.rvFanDealsGoodsList.smoothScrollBy(remainRight, 0)
        } else {
            // 否则直接带偏移滚动到指定位置
            layoutManager.scrollToPositionWithOffset(
                position,
                viewBinding.rvFanDealsGoodsList.width / 2 - dp2px(GOOD_ITEM_WIDTH) / 2 - dp2px(16)
            )
        }
    }

    /**
     * Returns the index of the first bean with isSelected set. An empty list and a list with no
     * selection both give 0, the same value as a selected first item.
     */
    private fun getSelectedPosition(): Int {
        var index = 0
        var find = false
        val iterator = goodsAdapter.getData().iterator()
        while (iterator.hasNext()) {

            if (iterator.next().isSelected) {
                find = true
                break
            }

            index++
        }

        return if (find) index else 0
    }

    /**
     * getOrNull turns an empty list into null. If there are beans but none is selected, this
     * returns the first bean.
     */
    fun getSelectedGoodsBean() = goodsAdapter.getData().getOrNull(getSelectedPosition())

    fun setFanDealsGoodsDetailGoodsListListener(listener: FanDealsGoodsDetailGoodsListListener) {
        this.listener = listener
    }

}
