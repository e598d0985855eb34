/*
 * Shows a rounded white card holding a horizontal strip of stores the user has bought from, and
 * turns taps and an end-of-strip swipe into calls on a listener set from outside. initViews styles
 * the card, wires the card click and builds the RecyclerView with its spacing decoration, swipe
 * footer and adapter; initData then pushes a module's store list into that adapter or hides the
 * card. Item taps reach the listener as goToRestaurantDetailActivity, while card taps and
 * load-more swipes both call goToStoresPurchasedActivity. The adapter and listener fields are
 * shared by the decoration, the swipe loader and the click callbacks, which read them when each
 * event fires.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListStoresPurchasedViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportCollapsingToolbarLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.orders.list.view.adapter.OrderListStorePurchasedAdapter
import com.ca.jalvabex.android.orders.list.view.adapter.OrderListStorePurchasedListener
import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel
import com.ca.jalvabex.model.order.list.OrderListStoresPurchasedModule

class OrderListStoresPurchasedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportCollapsingToolbarLayout<OrderListStoresPurchasedViewLayoutBinding, OrderListStoresPurchasedModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Created in initRecyclerView; the item decoration reads its data size on every offset pass to
     * find the last item.
     */
    private var orderListStorePurchasedAdapter: OrderListStorePurchasedAdapter? = null
    /**
     * Every callback reads this only when it fires, so it may be set before or after initViews;
     * while it is null, taps and swipes do nothing.
     */
    private var listener: OrderListStoresPurchasedListener? = null

    override fun createViewBinding(): OrderListStoresPurchasedViewLayoutBinding {
        return OrderListStoresPurchasedViewLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f).toFloat()
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            shape = GradientDrawable.RECTANGLE
        }
        initRecyclerView()
        // A tap on the card itself opens the stores-purchased screen, the same target as the
        // load-more swipe.
        onNoDoubleClickListener {
            listener?.goToStoresPurchasedActivity()
        }
    }

    override fun initData(data: OrderListStoresPurchasedModule?) {
        // Hidden when there is nothing to show or the adapter is not ready
        data?.takeIf { !it.storePurchasedList.isNullOrEmpty() }?.let {
            visibility = View.VISIBLE
            // The !! cannot throw here, because takeIf has already required a non-null, non-empty
            // list.
            orderListStorePurchasedAdapter?.setNewData(it.storePurchasedList!!)
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvOrderListStoresPurchased.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // size is the index of the last item, taken from the adapter's data; with no
                    // adapter it is -1, which no layout position matches.
                    val size = (orderListStorePurchasedAdapter?.getData()?.size ?: 0) - 1
                    val lastPosition = parent.getChildLayoutPosition(view)
                    // Example with three items: position 0 gets 12dp left, position 1 gets 8dp
                    // left, and position 2 gets 8dp left plus 12dp right. A single item takes only
                    // this first branch, so it gets no right inset.
                    if (lastPosition == 0) {
                        outRect.left = dp2px(12)
                    } else {
                        if (lastPosition == size) {
                            outRect.left = dp2px(8)
                            outRect.right = dp2px(12)
                        } else {
                            outRect.left = dp2px(8)
                        }
                    }
                }
            })
            val loadMoreFooterView =
                OrderListStoresPurchasedLoadMoreFooterView(context)
            // Refresh is turned off, so only the footer drag at the end of the strip is active;
            // instead of paging, onLoadMore goes to the full stores-purchased screen.
            val ssr = SmartSwipeRefresh.translateMode(this, true, false)
            ssr.disableRefresh()
                .setFooter(loadMoreFooterView)
                .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    override fun onRefresh(ssr: SmartSwipeRefresh?) {}
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The load is marked finished right away because no data is fetched here.
                        ssr?.finished(true)
                        listener?.goToStoresPurchasedActivity()
                    }
                })
            orderListStorePurchasedAdapter = OrderListStorePurchasedAdapter()
            orderListStorePurchasedAdapter?.setOrderListStorePurchasedListener(object :
                OrderListStorePurchasedListener {
                override fun onItemClick(data: OrderListStorePurchasedModel) {
                    listener?.goToRestaurantDetailActivity(data)
                }
            })
            // The adapter is assigned last, after the field is created and given its item-click
            // listener.
            adapter = orderListStorePurchasedAdapter!!
        }
    }

    fun setOrderListStoresPurchasedListener(listener: OrderListStoresPurchasedListener) {
        this.listener = listener
    }

}
