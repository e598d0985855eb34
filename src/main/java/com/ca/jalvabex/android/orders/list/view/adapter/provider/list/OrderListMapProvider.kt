/*
 * Draws the order-list rows that carry a delivery map. onCreate inflates the map layout, and
 * onBind either collapses the row or fills the card, sets its background, its card listener and
 * its tap action. Two settings live on the provider and are read at bind time: the
 * OrderAllListListener, which every click path reaches, and a flag that hides the map on all
 * cards. Taps on the card body and on its order detail both go through the shared
 * onOrderItemClick, so a DP order opens its link in both cases.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListMapItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardMapListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @des: 配送中订单的地图卡片 (MAP_TYPE rows of the order list)
 */
class OrderListMapProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderListUIModel, OrderListMapProvider.ItemVH> {

    /**
     * Set through setOrderAllListListener; until then every click is dropped.
     */
    private var listener: OrderAllListListener? = null

    /**
     * When true every map card hides its map, whatever its own model says.
     */
    private var isHiddenMapView: Boolean = false

    class ItemVH(val viewBinding: OrderListMapItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(OrderListMapItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBind(holder: ItemVH, position: Int, item: OrderListUIModel?) {
        // A null item and a null map card model both collapse the row to height 0 instead of
        // drawing an empty card.
        val cardModel = item?.orderListMapCardModel
        if (cardModel == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // A recycled holder may have been collapsed by an earlier row.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        with(holder.viewBinding.vOrderListMap) {
            background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }
            // The flag can only turn the map off. When the flag is set, a copy with
            // isHiddenMapView = true is passed and the item's own model is left as it was. When
            // the flag is clear, the model goes as is.
            updateViewWithData(if (isHiddenMapView) cardModel.copy(isHiddenMapView = true) else cardModel)
            // Made on each bind so a recycled holder acts on the item bound now.
            setOrderListCardMapListener(MapCardListener(item))
            onNoDoubleClickListener { onOrderItemClick(item, listener) }
        }
    }

    fun setOrderAllListListener(listener: OrderAllListListener) {
        this.listener = listener
    }

    /**
     * Read at bind time; rows already bound keep their map until rebound.
     */
    fun isHiddenMapView(isHiddenMapView: Boolean?) {
        // Null counts as false.
        this.isHiddenMapView = isHiddenMapView == true
    }

    /**
     * Inner, so each click reads the provider's listener as it is at click time.
     */
    private inner class MapCardListener(private val item: OrderListUIModel) : OrderListCardMapListener {
        private val orderType = item.orderType.type

        override fun goToRestaurantDetailActivity() {
            item.orderTakeOutModel?.let { listener?.onRestaurantItemClick(it, orderType) }
        }

        override fun goToOrderDetailActivity() {
            onOrderItemClick(item, listener)
        }

        override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
            item.orderTakeOutModel?.let { listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean) }
        }
    }
}
