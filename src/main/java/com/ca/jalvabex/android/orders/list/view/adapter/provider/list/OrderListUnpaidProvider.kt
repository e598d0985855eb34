/*
 * Supplies the list item for unpaid orders to a multi-type adapter: onCreate inflates the item
 * layout and records its height, and onBind either collapses the row or fills the card widget with
 * the unpaid card data. Taps on the whole card go through onItemClick, which picks a route by
 * order business type, while taps inside the card reach OrderListCardUnpaidListenerImpl. Both
 * forward to the OrderAllListListener given through setOrderAllListListener; until it is set,
 * every click does nothing.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListUnpaiedItemLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardUnpaidListener
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @des: 待支付订单
 */
class OrderListUnpaidProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderListUIModel, OrderListUnpaidItemVH> {

    /**
     * Nullable so that clicks before setOrderAllListListener is called are silently dropped by the
     * safe calls.
     */
    private var listener: OrderAllListListener? = null

    /**
     * One value shared by all holders; it stays WRAP_CONTENT if the inflated root has no layout
     * params.
     */
    private var itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): OrderListUnpaidItemVH {
        val viewBinding = OrderListUnpaiedItemLayoutBinding.inflate(LayoutInflater.from(context),parent,false)
        // Keeps the layout's declared height so onBind can restore it on a recycled holder that
        // was once collapsed to 0.
        viewBinding.root.layoutParams?.let { itemHeight = it.height }
        return OrderListUnpaidItemVH(viewBinding)
    }

    override fun onBind(holder: OrderListUnpaidItemVH, position: Int, item: OrderListUIModel?) {
        // Rows without unpaid card data still occupy an adapter position, so they are hidden with
        // zero height instead of removed.
        if (item?.orderListUnpaidCardModel == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // Needed because holders are reused and may still carry the 0 height from an earlier empty
        // item.
        holder.itemView.layoutParams.height = itemHeight
        with(holder.viewBinding.vOrderListUnpaid){
            background = shapeDrawable {
                setColor(ContextCompat.getColor(BaseApplication.application,R.color.common_color_FFFFFF))
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(12f.dp2px())
            }
            updateViewWithData(item.orderListUnpaidCardModel)
            // A new listener is made on every bind, so it always holds the item now shown in this
            // holder.
            setOrderListCardUnpaidListener(OrderListCardUnpaidListenerImpl(item))
            onNoDoubleClickListener {
                onItemClick(item)
            }
        }
    }

    private fun onItemClick(data: OrderListUIModel){
        // Local-life orders open a link, with an empty string passed when the link or its order
        // detail is null; every other type goes to order detail with the take-out model.
        if(data.orderType == OrderBusinessType.DP_BUSINESS_TYPE){
            data.orderLocalLifeModel?.let {
                listener?.onSkipLink(it.link?.orderDetail?:"")
            }
        }else{
            data.orderTakeOutModel?.let {
                listener?.onOrderItemClick(it, data.orderType.type)
            }
        }
    }

    inner class OrderListCardUnpaidListenerImpl(typeBean: OrderListUIModel) :
        OrderListCardUnpaidListener {

        /**
         * Order type and take-out model are copied once here, so later changes to the item are not
         * seen.
         */
        private val orderType = typeBean.orderType.type;
        private val orderListSourceBean = typeBean.orderTakeOutModel

        override fun goToOrderDetailActivity() {
            orderListSourceBean?.let {
                listener?.onOrderItemClick(it, orderType)
            }

        }

        override fun goToRestaurantDetailActivity() {
            orderListSourceBean?.let {
                listener?.onRestaurantItemClick(orderListSourceBean, orderType)
            }
        }

        override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
            orderListSourceBean?.let {
                listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean)
            }
        }
    }

    fun setOrderAllListListener(listener: OrderAllListListener) {
        this.listener = listener
    }
}
