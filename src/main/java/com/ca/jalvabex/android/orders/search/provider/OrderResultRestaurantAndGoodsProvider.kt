/*
 * Renders one order-search result row that shows a restaurant-and-goods card. It works as an item
 * provider for a multi-type list, chosen by RESTAURANT_AND_GOODS_TYPE. For each row, convert
 * either collapses the row when the card model is missing or restores its height. It then lays out
 * the card, binds the stored search keyword and the card data, and wires card callbacks back to
 * this provider. Row taps and card callbacks report through the listener, which the owner must set
 * beforehand. The keyword is read at bind time, so a new keyword shows only in rows bound after
 * updateKeyword.
 */
package com.ca.jalvabex.android.orders.search.provider

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsView
import com.ca.jalvabex.android.orders.search.OrderSearchResultListener
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.ca.jalvabex.model.order.list.OrderListUIType

class OrderResultRestaurantAndGoodsProvider :
    BaseItemProvider<OrderListUIModel, OrderResultRestaurantAndGoodsProvider.Holder>() {
    internal var listener: OrderSearchResultListener? = null
    private var keyword: String? = null
    override fun viewType(): Int {
        return OrderListUIType.RESTAURANT_AND_GOODS_TYPE.type
    }

    override fun layout(): Int {
        return R.layout.order_search_result_restaurant_and_goods_item_layout
    }

    override fun convert(holder: Holder, typeBean: OrderListUIModel, position: Int) {
        // Restores the height recorded at holder creation, because a recycled holder may have been
        // collapsed to 0 by an item without a card model.
        typeBean.orderListRestaurantAndGoodsCardModel?.let { orderListRestaurantAndGoodsCardModel ->
            holder.itemView.layoutParams.height = holder.defaultHeight
            val type = typeBean.orderType.type
            val orderTakeOutModel = typeBean.orderTakeOutModel
            holder.orderTimeView.text = orderTakeOutModel?.orderCreateTimeText
            val layoutParams = holder.restaurantAndGoodsView.layoutParams
            // With no extra labels, the divider shows and the card sits flush. With labels, the
            // divider hides and the card moves up 6dp. Both branches reset the margin so recycled
            // rows don't keep the other case's offset.
            if (orderListRestaurantAndGoodsCardModel.extraLabelList.isNullOrEmpty()) {
                holder.lineView.visibility = View.VISIBLE
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(0, 0, 0, 0)
                }
            } else {
                holder.lineView.visibility = View.GONE
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.setMargins(0, (-6).dp2px(), 0, 0)
                }
            }
            // Assigning the params back makes the view request a new layout with the changed
            // margin.
            holder.restaurantAndGoodsView.layoutParams = layoutParams
            holder.restaurantAndGoodsView.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f.dp2px()
                setColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.common_color_FFFFFF
                    )
                )
            }
            // The keyword is handed to the card before its data is bound.
            holder.restaurantAndGoodsView.updateKeyword(keyword)
            holder.restaurantAndGoodsView.updateViewWithData(orderListRestaurantAndGoodsCardModel)
            // A fresh callback object is built on each bind. It carries this row's take-out model
            // and order type, plus the provider, so it can reach its listener.
            holder.restaurantAndGoodsView.setOrderListCardRestaurantAndGoods(
                OrderResultRestaurantAndGoodsProviderConvertListener(
                    orderTakeOutModel,
                    this,
                    type
                )
            )
        } ?: kotlin.run {
            // A zero height hides rows that have no card model while they keep their place in the
            // list.
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    /**
     * A tap is forwarded only when the item has a take-out model.
     */
    override fun onClick(helper: Holder?, data: OrderListUIModel, position: Int) {
        super.onClick(helper, data, position)
        data.orderTakeOutModel?.let {
            listener?.onOrderItemClick(it, data.orderType.type)
        }
    }

    fun setOrderSearchResultListener(listener: OrderSearchResultListener) {
        this.listener = listener
    }

    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val restaurantAndGoodsView: OrderListCardRestaurantAndGoodsView =
            view.findViewById(R.id.v_order_list_result_order)
        val orderTimeView: TextView = view.findViewById(R.id.tv_restaurant_and_goods_time)
        val lineView: View = view.findViewById(R.id.v_restaurant_and_goods_line)
        /**
         * Records the inflated layout height. It falls back to WRAP_CONTENT (-2) when the view has
         * no layout params.
         */
        internal val defaultHeight: Int =
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        init {
            view.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 12f.dp2px()
                setColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.common_color_FFFFFF
                    )
                )
            }
        }
    }
}
