/*
 * Shows a horizontal row of order-status buttons, backed by a RecyclerView, and hides the whole
 * view when there are no buttons. The base layout inflates the binding through createViewBinding.
 * initViews sets up the list and creates the adapter. initData either sends the button list to
 * that adapter or sets the view to GONE. setOrderStatusButtonsListener only passes the listener on
 * to the adapter, so it does nothing until initRecyclerView has stored the adapter.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.databinding.OrderStatusButtonsViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsAdapter
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.model.order.list.OrderStatusButtonsModule

class OrderStatusButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderStatusButtonsViewLayoutBinding, OrderStatusButtonsModule?>(
    context, attrs, defStyleAttr
) {

    private var orderStatusButtonsAdapter: OrderStatusButtonsAdapter? = null

    override fun createViewBinding(): OrderStatusButtonsViewLayoutBinding {
        return OrderStatusButtonsViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        initRecyclerView()
    }

    override fun initData(data: OrderStatusButtonsModule?) {
        // A null module, a null button list and an empty button list all fall through to the
        // branch that sets the view to GONE.
        data?.takeIf { !it.statusOptButtonsList.isNullOrEmpty() }?.run {
            visibility = View.VISIBLE
            // The !! cannot throw here, because the takeIf has already rejected a null list.
            orderStatusButtonsAdapter?.setNewData(
                statusOptButtonsList!!, isHaveEvaluateRewardDesc()
            )
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvOrderStatusButtons.run {
            // The orientation is horizontal and not reversed, so the first button sits at the
            // left.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Turning off nested scrolling keeps this inner list from taking part in a scrolling
            // parent's nested-scroll handling.
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // Spacing between buttons, none before the first one
                    if (parent.getChildAdapterPosition(view) > 0) {
                        // Each button after the first gets an 8dp left offset, so three buttons
                        // have two gaps, 16dp in total.
                        outRect.left = dp2px(8f).toInt()
                    }
                }
            })

            // The adapter is kept in a field so that initData and the listener setter can reach it
            // later.
            orderStatusButtonsAdapter = OrderStatusButtonsAdapter()
            adapter = orderStatusButtonsAdapter
        }
    }

    fun setOrderStatusButtonsListener(listener: OrderStatusButtonsListener) {
        orderStatusButtonsAdapter?.setOrderStatusButtonsListener(listener)
    }
}
