/*
 * Builds one order-details card by inflating the shared goods-and-price layout and stacking three
 * child views into its container, in this order: title, address, then price. All three children
 * are built from the OrderDetailsBean passed to the constructor.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;

@SuppressLint("ViewConstructor")
public class OrderDetailsAddressAndPriceView extends LinearLayout {

    private Context context;
    private OrderDetailsBean orderDetailsBean;

    public OrderDetailsAddressAndPriceView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();

    }

    private void initView() {
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // LinearLayout, so the returned view is this view and findViewById searches the new
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_and_price_order_details, this, true);
        LinearLayout llGoodsAndPrice = view.findViewById(R.id.ll_goods_price_order_details);
        llGoodsAndPrice.addView(new RunErrandTitleView(context, orderDetailsBean));
        llGoodsAndPrice.addView(new RunErrandAddress(context, orderDetailsBean));
        llGoodsAndPrice.addView(new OrderDetailsPriceView(context, orderDetailsBean));
    }

}
