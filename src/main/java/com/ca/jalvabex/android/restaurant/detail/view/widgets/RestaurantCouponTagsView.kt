/*
 * Shows a restaurant's coupons and discount tags in one horizontal list, and hides the whole view
 * when both are empty. Two adapters are joined by a ConcatAdapter, so coupons always come before
 * tags. initData or either update method refills them, and each refill re-runs the visibility
 * check. Coupon clicks go to the coupon adapter's own callback. A click on any discount tag calls
 * the stored more-discount callback with false.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.RestaurantDiscountCouponViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantDiscountTagsAdapter
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantGetCouponAdapter
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 餐厅优惠券展示视图
 */
open class RestaurantCouponTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDiscountCouponViewLayoutBinding, RestaurantCouponTagsModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Both adapters are created in initViews and must not be read before it runs.
     */
    private lateinit var restaurantGetCouponAdapter: RestaurantGetCouponAdapter
    private lateinit var restaurantDiscountTagsAdapter: RestaurantDiscountTagsAdapter
    /**
     * This is read when a tag is clicked, so it may be set or replaced after the view is built.
     * While it is null, tag clicks do nothing.
     */
    private var moreDiscountClickBlock: ((showDialog: Boolean) -> Unit)? = null
    private val moreDiscountClickListener: MoreDiscountClickListener = MoreDiscountClickListener()


    init {
        // The adapter is lateinit, so this block needs initViews to have assigned it already, or
        // it throws.
        restaurantDiscountTagsAdapter.setOnItemClickListener(moreDiscountClickListener)
    }

    final override fun createViewBinding() =
        RestaurantDiscountCouponViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    final override fun initViews() {
        restaurantGetCouponAdapter = RestaurantGetCouponAdapter()
        restaurantDiscountTagsAdapter = RestaurantDiscountTagsAdapter()
        viewBinding.rvGetCouponsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Coupons take positions 0 to n-1 and discount tags follow them. The item decoration
            // relies on this combined numbering when it spaces the two ends.
            adapter = ConcatAdapter(restaurantGetCouponAdapter, restaurantDiscountTagsAdapter)
            addItemDecoration(CouponTagItemDecoration())
        }
    }


    final override fun initData(data: RestaurantCouponTagsModule?) {
        // A null module gives empty lists to both adapters, so the view ends up GONE.
        restaurantGetCouponAdapter.setNewData(data?.couponTagsList.orEmpty())
        restaurantDiscountTagsAdapter.submitList(data?.discountTagsList.orEmpty())
        updateVisibility()
    }


    fun updateCouponTags(data: List<RestaurantCouponData>?) {
        restaurantGetCouponAdapter.setNewData(data.orEmpty())
        updateVisibility()
    }

    fun updateDiscountTags(data: List<RestaurantDiscountTagsData>?) {
        restaurantDiscountTagsAdapter.submitList(data.orEmpty())
        updateVisibility()
    }


    private fun updateVisibility() {
        // The view is visible when either adapter holds at least one item.
        val isVisibility =
            restaurantGetCouponAdapter.itemCount > 0 || restaurantDiscountTagsAdapter.items.isNotEmpty()
        visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 绑定优惠券点击回调
     */
    fun setCouponItemClickBlock(couponItemClickBlock: ((showDialog: Boolean, clickType: CouponClickAction) -> Unit)?) {
        restaurantGetCouponAdapter.setCouponItemClickBlock(couponItemClickBlock)
    }

    /**
     * 设置更多优惠点击回调
     */
    fun setMoreDiscountClick(onMoreDiscountClick: ((showDialog: Boolean) -> Unit)?) {
        this.moreDiscountClickBlock = onMoreDiscountClick
    }

    /**
     * Spaces the whole combined list: 12dp before the first item, 4dp between items and 12dp after
     * the last. With 2 coupons and 3 tags the count is 5. Position 0 gets left 12dp and right 4dp,
     * positions 1 to 3 get right 4dp, and position 4 gets right 12dp. A single item gets 12dp on
     * both sides.
     */
    private class CouponTagItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The Rect is reset first because it may already carry values. A child with no adapter
            // position, or an empty list, gets no offsets.
            outRect.set(0, 0, 0, 0)
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            if (position == RecyclerView.NO_POSITION || count == 0) return
            outRect.left = if (position == 0) dp2px(12) else 0
            outRect.right = if (position == count - 1) dp2px(12) else dp2px(4)
        }
    }


    private inner class MoreDiscountClickListener :
        BaseQuickAdapter.OnItemClickListener<RestaurantDiscountTagsData> {
        override fun onClick(
            adapter: BaseQuickAdapter<RestaurantDiscountTagsData, *>,
            view: View,
            position: Int
        ) {
            // Positions outside the current item list are ignored, such as a click that arrives
            // after the list has changed.
            if (position in 0 until adapter.items.size) {
                // 弹出优惠信息
                moreDiscountClickBlock?.invoke(false)
            }
        }
    }

}
