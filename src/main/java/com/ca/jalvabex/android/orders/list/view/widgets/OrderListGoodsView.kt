/*
 * Shows one order's goods as a horizontal strip over a white gradient, with a price and total
 * line, and hides itself when there is nothing to show. initViews sets up the background, the
 * click handlers and the RecyclerView. initData then binds each OrderListGoodsModule and passes
 * the stored keyword and the goods list to the adapter. Taps and long presses on the card and on
 * any goods item all go to the one OrderListGoodsListener. The keyword from updateKeyword reaches
 * the adapter only on the next initData, so it must be set before binding.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListGoodsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import com.ca.jalvabex.android.orders.list.view.adapter.OrderListHistoryGoodsAdapter
import com.ca.jalvabex.android.orders.list.view.adapter.OrderListHistoryGoodsListener
import com.ca.jalvabex.model.order.list.OrderListGoodsModule

class OrderListGoodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderListGoodsViewLayoutBinding, OrderListGoodsModule>(context, attrs, defStyleAttr) {

    /**
     * Created once in initRecyclerView; while it is null, initData hides the whole view.
     */
    private var orderListHistoryGoodsAdapter: OrderListHistoryGoodsAdapter? = null

    private var listener: OrderListGoodsListener? = null

    /**
     * Held until the next initData, which hands it to the adapter before the list is replaced.
     */
    private var keyword: String? = null

    override fun createViewBinding(): OrderListGoodsViewLayoutBinding {
        // Passing this view as the parent puts the inflated layout under this ConstraintLayout.
        return OrderListGoodsViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The linear gradient runs left to right, from the translucent white resource to the
        // opaque white one.
        viewBinding.vOrderListGoodsBg.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_B3FFFFFF),
                ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }

        viewBinding.root.onNoDoubleClickListener {
            listener?.onItemClick()
        }
        // Returning true consumes the long press, so no click fires after it.
        viewBinding.root.setOnLongClickListener {
            listener?.onLongClick()
            true
        }
        initRecyclerView()
    }

    override fun initData(data: OrderListGoodsModule?) {
        // A null module, a null list or an empty list all hide the view and leave the previous
        // texts as they were.
        if (data?.goodsList.isNullOrEmpty()) {
            this.isVisible = false
            return
        }
        this.isVisible = true

        viewBinding.tvOrderListGoodsPrice.text = data?.unit + data?.price
        // The total is turned into an Int by toInt2 and put into the order_search_total format
        // string.
        viewBinding.tvOrderListGoodsTotal.text = String.format(context.getString(R.string.order_search_total), data?.total.toInt2())

        // This must run before setNewData so that the new items are bound with the current
        // keyword.
        orderListHistoryGoodsAdapter?.updateKeyword(keyword)
        //列表适配器未创建时隐藏
        orderListHistoryGoodsAdapter?.setNewData(data?.goodsList ?: arrayListOf()) ?: run { this.isVisible = false }
    }

    /**
     * Only stores the keyword; nothing is redrawn until initData runs again.
     */
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * Called from initViews, so the adapter exists before the first initData.
     */
    private fun initRecyclerView() = with(viewBinding.rvOrderListGoods) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        isFocusable = false
        setHasFixedSize(true)
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                // Offsets read viewData at layout time, so they follow the list bound most
                // recently. With 3 goods, position 0 gets 12dp on both sides, position 1 gets 12dp
                // on the right and position 2 gets 74dp on the right. With 2 goods the last item
                // gets no right offset, and a single item takes this first branch.
                if (position == 0) {
                    outRect.left = 12.dp2px()
                    outRect.right = 12.dp2px()
                } else if (position == (viewData?.goodsList?.size ?: -1) - 1){
                    //商品数大于2时，最后一个商品右侧留出额外空白
                    if ((viewData?.goodsList?.size ?: -1) > 2) {
                        outRect.right = 74.dp2px()
                    }
                } else {
                    //中间商品右侧间距12dp
                    outRect.right = 12.dp2px()
                }
            }
        })
        // Item taps and long presses go to the same listener as the card itself, so both behave
        // alike.
        orderListHistoryGoodsAdapter = OrderListHistoryGoodsAdapter().apply {
            setOrderListHistoryGoodsListener(object : OrderListHistoryGoodsListener {
                override fun onItemClick() {
                    listener?.onItemClick()
                }

                override fun onLongClick() {
                    listener?.onLongClick()
                }
            })
        }
        adapter = orderListHistoryGoodsAdapter
    }

    fun setOrderListGoodsListener(listener: OrderListGoodsListener) {
        this.listener = listener
    }
}
