/*
 * Binds the single-restaurant item of the order search result list. When the item's
 * single-restaurant card model is present, convert fills in the creation time and a rounded white
 * background, then passes the stored keyword, the card data and a click listener to the card view.
 * When the card model is null, the item is collapsed to zero height. Item clicks are routed by
 * business type to the search-result listener. updateKeyword and setOrderSearchResultListener only
 * store values, so they must be called before the items they should affect are bound or clicked.
 */
package com.ca.jalvabex.android.orders.search.provider

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardSingleRestaurantView
import com.ca.jalvabex.android.orders.search.OrderSearchResultListener
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class OrderResultSingleRestaurantProvider :
    BaseItemProvider<OrderListUIModel, OrderResultSingleRestaurantProvider.Holder>() {
    /**
     * While this is null, item clicks still reach super.onClick but are otherwise ignored.
     */
    internal var listener: OrderSearchResultListener? = null

    /**
     * Read only inside convert, so a new keyword reaches a card only when that item is bound
     * again.
     */
    private var keyword: String? = null

    override fun viewType(): Int {
        return OrderListUIType.SINGLE_RESTAURANT_TYPE.type
    }

    override fun layout(): Int {
        return R.layout.order_search_result_single_restaurant_item_layout
    }

    override fun convert(holder: Holder, typeBean: OrderListUIModel, position: Int) {
        val singleModel = typeBean.orderListSingleRestaurantCardModel
        if (singleModel != null) {
            val orderType = typeBean.orderType.type
            val takeOutModel = typeBean.orderTakeOutModel
            val localModel = typeBean.orderLocalLifeModel
            // Holders are recycled, so an item collapsed to 0 earlier must get its height back
            // here or it would stay invisible.
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.orderTimeView.text = typeBean.orderCreateTimeText
            holder.singleRestaurantView.apply {
                background = shapeDrawable {
                    color = ContextCompat.getColor(holder.itemView.context, R.color.common_color_FFFFFF)
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2px(12f).toFloat()
                }
                // Passed to the card before the data and the listener; it may be null.
                updateKeyword(keyword)
                updateViewWithData(singleModel)
                // The card listener receives the take-out model, this provider, the int order type
                // and the local-life model; either model may be null.
                setOrderListCardSingleRestaurantListener(
                    SingleRestaurantCardListener(takeOutModel, this@OrderResultSingleRestaurantProvider, orderType, localModel))
            }
            return
        }
        // No single-restaurant card data: collapse the item
        holder.itemView.layoutParams.height = 0
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(helper: Holder, data: OrderListUIModel, position: Int) {
        super.onClick(helper, data, position)
        // DP business items open their detail link (an empty string if the link is missing); all
        // other types report the take-out model. If the needed model is null, nothing is sent.
        if (data.orderType == OrderBusinessType.DP_BUSINESS_TYPE) {
            data.orderLocalLifeModel?.apply {
                listener?.onSkipLink(link?.orderDetail ?: "")
            }
        } else {
            data.orderTakeOutModel?.apply {
                listener?.onOrderItemClick(this, data.orderType.type)
            }
        }
    }

    /**
     * Looks up both child views once per holder and gives the item root its own rounded white
     * background.
     */
    class Holder(view: View) : BaseViewHolder(view) {

        val singleRestaurantView: OrderListCardSingleRestaurantView

        val orderTimeView: TextView

        init {
            view.background = shapeDrawable {
                color = ContextCompat.getColor(view.context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }
            singleRestaurantView = view.findViewById(R.id.v_single_restaurant_order)
            orderTimeView = view.findViewById(R.id.tv_single_restaurant_time)
        }
    }

    fun setOrderSearchResultListener(listener: OrderSearchResultListener) {
        this.listener = listener
    }

    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
