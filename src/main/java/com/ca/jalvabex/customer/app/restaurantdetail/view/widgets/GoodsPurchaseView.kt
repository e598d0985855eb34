/*
 * Hosts one inflated layout that holds the sold-out label, the choose-spec button and the
 * plus/minus group, and forwards each of their taps to one listener. The view never changes its
 * own count: a plus or minus tap reports the count last passed to setNormalPlusGoodsModeWithCount,
 * and the host decides the new count and calls that method again to show it. Plus and spec taps
 * also carry the tapped view's window position.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.ca.jalvabex.customer.databinding.RestaurantDetailGoodsPurchaseViewLayoutBinding

/**
 * 商品加购控件：售罄、选规格、加减数量三种状态。
 * 普通加减模式下数量为 0 时只显示加号；加号回调带上加号在窗口中的坐标（加购动画的起点）。
 */
class GoodsPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each callback reports state as the view last received it; none of them updates the view.
     */
    interface OnGoodsPurchaseViewClickListener {
        fun onPlusGoods(currentCount: Int, startCoordinates: IntArray)

        fun onMinusGoods(currentCount: Int)

        fun onChooseGoodsAttribute(startCoordinates: IntArray)

        fun onGoodsSellOut()
    }

    private val viewBinding =
        RestaurantDetailGoodsPurchaseViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Count last given to setNormalPlusGoodsModeWithCount; 0 until that is called.
     */
    private var currentCount = 0

    private var listener: OnGoodsPurchaseViewClickListener? = null

    init {
        viewBinding.ivPlusSign.setOnClickListener {
            // Reports the count before the change, for example 2 when the tap should make it 3,
            // plus the plus sign's window position.
            listener?.onPlusGoods(currentCount, locationOf(it))
        }
        viewBinding.ivMinusSign.setOnClickListener {
            listener?.onMinusGoods(currentCount)
        }
        viewBinding.tvGoodsAttrBtnDetails.setOnClickListener {
            listener?.onChooseGoodsAttribute(locationOf(it))
        }
        viewBinding.tvGoodsSellOut.setOnClickListener {
            listener?.onGoodsSellOut()
        }
    }

    fun setOnGoodsPurchaseViewClickListener(listener: OnGoodsPurchaseViewClickListener?) {
        this.listener = listener
    }

    /**
     * 普通商品加减模式：隐藏售罄和选规格，数量大于 0 时显示减号和数量。
     */
    fun setNormalPlusGoodsModeWithCount(count: Int) {
        // Stored before the views change, so later plus and minus taps report this value.
        currentCount = count
        viewBinding.apply {
            tvGoodsSellOut.visibility = View.GONE
            tvGoodsAttrBtnDetails.visibility = View.GONE
            goodsPurchaseView.visibility = View.VISIBLE
            ivPlusSign.visibility = View.VISIBLE
            // With a count of 0 only the plus sign shows; with a count of 2 the minus sign, "2"
            // and the plus sign show.
            ivMinusSign.visibility = if (count > 0) View.VISIBLE else View.GONE
            tvPlusMinusCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            tvPlusMinusCount.text = count.toString()
        }
    }

    /**
     * A new two-element array per tap holds the x and y of the view's top-left corner relative to
     * its window.
     */
    private fun locationOf(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }
}
