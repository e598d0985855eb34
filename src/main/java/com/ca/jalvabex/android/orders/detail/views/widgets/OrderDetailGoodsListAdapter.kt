/*
 * Shows an order's goods as rows inside the AdapterLinearlayout passed as parent. setData replaces
 * the backing list and notifies the layout, which then calls onCreateView and onBindView for each
 * position. onCreateView inflates a row, styles its count and points badges, and hides rows from
 * displayCount onward after their first layout. expandGoodsList and foldGoodsList change the
 * visibility of parent's current child views directly, without reading dataList.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailGoodsItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailGoodsItemModel

private class OrderDetailGoodsListAdapter(
    private val parent: ViewGroup,
    val displayCount: Int = 3
) : AdapterLinearlayout.Adapter() {

    var dataList: MutableList<OrderDetailGoodsItemModel> = arrayListOf()

    fun setData(list: List<OrderDetailGoodsItemModel>) {
        dataList.clear()
        // The parameter is non-nullable, so this only checks for empty; an empty list leaves
        // dataList cleared and the layout shows no rows.
        if(!list.isNullOrEmpty()){
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun expandGoodsList() {
        parent.children.forEach {
            it.isVisible = true
        }
    }

    fun foldGoodsList() {
        // With displayCount 3 and five children, indices 3 and 4 are hidden; lower indices keep
        // whatever visibility they already have.
        parent.children.forEachIndexed { index, view ->
            if(index >= displayCount)
                view.isVisible = false
        }

    }

    override fun getItemCount() = dataList.size

    override fun onCreateView(adapterLayout: AdapterLinearlayout?, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.order_detail_goods_item_layout,
            parent,
            false
        )

        val binding = OrderDetailGoodsItemLayoutBinding.bind(view)
        // Badge backgrounds are built once per inflated row here, not on every bind.
        binding.tvProductIntegral.background = shapeDrawable {
            setCornerRadius(dp2px(4f))
            setColor(view.context.getCompatColor(R.color.common_color_4DFF6600))
        }

        binding.tvProductCount.background = shapeDrawable {
            setSize(dp2px(30), dp2px(16))
            setColor(view.context.getCompatColor(R.color.common_color_FFFFFF))
            setStroke(dp2px(0.8f).toInt(), view.context.getCompatColor(R.color.common_color_E6E6E6))
        }

        // Items beyond displayCount start hidden until the list is expanded
        binding.tvProductName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Position 2 stays visible and position 3 is hidden when the default displayCount
                // is 3.
                binding.root.isVisible = position < displayCount
                // Removing the listener makes this run once, so later layout passes do not undo
                // visibility set by expandGoodsList.
                binding.tvProductName.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        return view
    }

    override fun onBindView(adapterLayout: AdapterLinearlayout?, view: View, position: Int) {
        // The binding is created again from the row view on each bind, since the adapter keeps no
        // reference to it.
        val binding = OrderDetailGoodsItemLayoutBinding.bind(view)
        val model = dataList[position]

        binding.tvProductCount.let {
            it.text = model.goodsCountStr
            // A null count counts as 0, so the badge is selected only when the count is 2 or more.
            it.isSelected = (model.goodsCount ?: 0) > 1
        }
        binding.tvProductName.let {
            it.text = model.goodsName
        }

        binding.tvProductPrice.let {
            it.text = model.goodsPrice
        }

        // Null or blank attributes fall through to the branch that hides the view; both branches
        // set visibility because a row may be bound again.
        model.goodsAttrs?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            binding.tvProductAttrs.let {
                it.isVisible = true
                it.text = model.goodsAttrs
            }
        }?:let {
            binding.tvProductAttrs.isVisible = false
        }

        binding.ivGoodsGift.let {
            it.isVisible = model.isGiftGoods
        }

        binding.ivGoodsVipLogo.let {
            it.isVisible = model.isVip
        }

        model.integralDesc?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            binding.tvProductIntegral.let {
                it.isVisible = true
                it.text = model.integralDesc
            }
        }?:let {
            binding.tvProductIntegral.isVisible = false
        }
    }
}
