/*
 * Draws the restaurant-and-goods rows of the to-review list in a provider-based adapter. viewType
 * and layout tie the row type to its layout, and createViewHolder makes a Holder that gives the
 * card its white rounded background once. convert either fills the card or collapses the row.
 * Clicks reach the settable listener two ways: a row tap goes through onClick, and taps inside the
 * card go through a RestaurantAndGoodsCardListener that is made on each bind and handed this
 * provider.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.evaluate

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.adapter.OrderEvaluateListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsView
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 待评价列表的餐厅+商品订单卡片 (RESTAURANT_AND_GOODS_TYPE rows of the to-review list).
 */
class OrderEvaluateRestaurantAndGoodsProvider :
    BaseItemProvider<OrderListUIModel, OrderEvaluateRestaurantAndGoodsProvider.Holder>() {

    /**
     * Read by [RestaurantAndGoodsCardListener] at click time.
     */
    var listener: OrderEvaluateListener? = null

    override fun viewType(): Int = OrderListUIType.RESTAURANT_AND_GOODS_TYPE.type

    override fun layout(): Int = R.layout.order_list_restaurant_and_goods_item_layout

    /**
     * A row without card data gets zero height rather than an empty card. A bound row gets
     * WRAP_CONTENT back, because a recycled holder may still be collapsed from an earlier row.
     */
    override fun convert(holder: Holder, typeBean: OrderListUIModel, position: Int) {
        val cardModel = typeBean.orderListRestaurantAndGoodsCardModel
        if (cardModel == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        holder.restaurantAndGoodsView.updateViewWithData(cardModel)
        // A new card listener on each bind, so a recycled holder reports the order bound now and
        // not the one it showed before.
        holder.restaurantAndGoodsView.setOrderListCardRestaurantAndGoods(
            RestaurantAndGoodsCardListener(typeBean.orderTakeOutModel, this, typeBean.orderType.type)
        )
    }

    override fun createViewHolder(view: View): Holder = Holder(view)

    /**
     * Nothing reaches the listener when the row has no take-out model or no listener is set.
     */
    override fun onClick(helper: Holder?, data: OrderListUIModel, position: Int) {
        super.onClick(helper, data, position)
        data.orderTakeOutModel?.let { listener?.onOrderItemClick(it, data.orderType.type) }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val restaurantAndGoodsView: OrderListCardRestaurantAndGoodsView = view.findViewById(R.id.v_restaurant_and_goods)

        /**
         * The background is built once per holder, not on each bind.
         */
        init {
            restaurantAndGoodsView.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f.dp2px()
                setColor(ContextCompat.getColor(view.context, R.color.common_color_FFFFFF))
            }
        }
    }
}
