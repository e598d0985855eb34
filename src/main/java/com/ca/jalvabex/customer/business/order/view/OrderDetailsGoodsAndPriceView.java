/*
 * Builds the goods-and-price card of an order: it inflates the shared container layout and stacks
 * a restaurant title, the goods list and the price summary, in that order, all built from the same
 * OrderDetailsBean.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;

@SuppressLint("ViewConstructor")
public class OrderDetailsGoodsAndPriceView extends LinearLayout {

    private Context context;
    private OrderDetailsBean orderDetailsBean;
    private OrderDetailsActivity.OrderDetailsListener orderDetailsListener;


    public OrderDetailsGoodsAndPriceView(Context context, OrderDetailsBean orderDetailsBean, OrderDetailsActivity.OrderDetailsListener orderDetailsListener) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        this.orderDetailsListener = orderDetailsListener;
        initView();

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_goods_and_price_order_details, this, true);
        LinearLayout llGoodsAndPrice = view.findViewById(R.id.ll_goods_price_order_details);
        // The restaurant title needs orderDetailsBean.restaurant to be non-null, since its name is
        // read here.
        llGoodsAndPrice.addView(new OrderDetailsRestaurantTitleView(context, orderDetailsBean.restaurant.name, new OrderDetailsRestaurantTitleView.OrderDetailsRestaurantTitleInterface() {
            @Override
            public void click() {
                // The null check lets the card be built without a listener. In that case a tap on
                // the restaurant title does nothing, and otherwise it calls skipRestaurant.
                if (orderDetailsListener != null) {
                    orderDetailsListener.skipRestaurant();
                }
            }
        }));
        llGoodsAndPrice.addView(new OrderDetailsGoodsView(context, orderDetailsBean));
        llGoodsAndPrice.addView(new OrderDetailsPriceView(context, orderDetailsBean));
    }

}
