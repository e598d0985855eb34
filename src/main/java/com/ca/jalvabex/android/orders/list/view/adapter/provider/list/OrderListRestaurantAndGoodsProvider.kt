/*
 * Draws the restaurant-and-goods rows of the order list. onBind collapses the row when it has no
 * card model. Otherwise it restores the height, gives the card a white background with 12 dp
 * corners, fills it and attaches a card listener made for this holder and item. Every click ends
 * at the OrderAllListListener set by setOrderAllListListener, and clicks are dropped while none is
 * set. Taps on the card body and on its detail go through onOrderItemClick, so a DP order opens
 * its detail link. A long press asks to delete the order at the row's current adapter position.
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
import ca.jalvabex.android.order.databinding.OrderListRestaurantAndGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @des: 餐厅+商品订单卡片 (RESTAURANT_AND_GOODS_TYPE rows of the order list)
 */
class OrderListRestaurantAndGoodsProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderListUIModel, OrderListRestaurantAndGoodsProvider.ItemVH> {

    private var listener: OrderAllListListener? = null

    class ItemVH(val viewBinding: OrderListRestaurantAndGoodsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(OrderListRestaurantAndGoodsItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBind(holder: ItemVH, position: Int, item: OrderListUIModel?) {
        // A null item and a null card model are treated alike.
        val cardModel = item?.orderListRestaurantAndGoodsCardModel
        if (cardModel == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // A recycled holder may have been collapsed by an earlier row.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        with(holder.viewBinding.vRestaurantAndGoods) {
            // Rebuilt on every bind, unlike the evaluate list's holder, which builds it once.
            background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }
            updateViewWithData(cardModel)
            // The holder is passed rather than the bind position, so a long press made after rows
            // have moved still names the row's current position.
            setOrderListCardRestaurantAndGoods(RestaurantAndGoodsCardListener(holder, item))
            onNoDoubleClickListener { onOrderItemClick(item, listener) }
        }
    }

    fun setOrderAllListListener(listener: OrderAllListListener) {
        this.listener = listener
    }

    /**
     * Inner, so each callback reads the provider's listener at click time, not at bind time.
     */
    private inner class RestaurantAndGoodsCardListener(
        private val holder: ItemVH,
        private val item: OrderListUIModel
    ) : OrderListCardRestaurantAndGoodsListener {
        private val orderType = item.orderType.type

        /**
         * A long press asks to delete the order at the holder's current position.
         */
        override fun onLongClick() {
            // An order without an order number is never offered for deletion.
            val orderSn = item.orderSn ?: return
            // NO_POSITION means the holder is not bound to a row in the adapter right now, so no
            // delete is asked for.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener?.onItemDelete(position, orderSn, orderType)
            }
        }

        override fun goToRestaurantDetailActivity() {
            item.orderTakeOutModel?.let { listener?.onRestaurantItemClick(it, orderType) }
        }

        override fun goToOrderDetailActivity() {
            onOrderItemClick(item, listener)
        }

        override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
            // Take-out and local-life orders report their buttons through different callbacks.
            item.orderTakeOutModel?.let {
                listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean)
                return
            }
            item.orderLocalLifeModel?.let { listener?.onOrderLocalLifeButtonsClick(orderType, it, buttonBean) }
        }

        override fun skipToLink(link: String?) {
            link?.let { listener?.onSkipLink(it) }
        }

        override fun onDisplaySlotGuide(address: String?, photos: List<String>?, openGuideImageUrl: String?) {
            // A null photo list is passed on as an empty one.
            listener?.onDisplaySlotGuide(address, photos.orEmpty(), openGuideImageUrl)
        }
    }
}
