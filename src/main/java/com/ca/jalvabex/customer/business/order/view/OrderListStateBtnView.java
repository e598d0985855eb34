/*
 * A single named action button for an order list entry. It shows btnName, and a tap anywhere on
 * the inflated view passes the order bean and that name to OrderStateClickListener. The listener
 * may be null, and then taps only reach VdsAgent.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@SuppressLint("ViewConstructor")
public class OrderListStateBtnView extends LinearLayout {
    private Context context;
    private OrderDetailsBean orderDetailsBean;
    private String btnName;
    private OrderStateClickListener listener;

    public OrderListStateBtnView(Context context, OrderDetailsBean orderDetailsBean, String btnName, OrderStateClickListener listener) {
        super(context);
        this.orderDetailsBean = orderDetailsBean;
        this.context = context;
        this.btnName = btnName;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_state_btn, this, true);
        TextView tvName = v.findViewById(R.id.tv_order_status);
        tvName.setText(btnName);

        // The listener is set on the whole inflated root, so the full button area responds, not
        // just the text.
        v.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.click(orderDetailsBean, btnName);
                }
            }
        });


    }

    /**
     * Receives the bean and button name fixed when the button was built.
     */
    public interface OrderStateClickListener {
        void click(OrderDetailsBean orderDetailsBean, String btnName);
    }
}
