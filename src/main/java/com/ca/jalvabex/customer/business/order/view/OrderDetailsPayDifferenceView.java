/*
 * Shows one line of pay-difference text given by the caller. It is inflated and filled once in the
 * constructor and not updated afterwards.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

/**
 * @Description: 支付差额信息布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsPayDifferenceView extends LinearLayout {
    private Context context;
    private String info;

    public OrderDetailsPayDifferenceView(Context context, String info) {
        super(context);
        this.context = context;
        this.info = info;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pay_difference_order_details, this, true);
        TextView textView = view.findViewById(R.id.tv_pay_difference_order);
        // The caller's string is shown unchanged, with no formatting or HTML parsing.
        textView.setText(info);
    }
}
