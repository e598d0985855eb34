/*
 * Shows one order status row: an optional clock icon and a styled message. updateTime replaces the
 * text with HTML parsed from a string and runs the change on the UI thread, so a countdown running
 * on another thread can call it.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

/**
 * Description：订单详情界面一行订单状态布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsMessageView extends RelativeLayout {
    private Context context;
    private Spanned message;
    private boolean showClock;
    /**
     * Kept as a field so updateTime can reach the label after construction.
     */
    private TextView tvStatus;

    public OrderDetailsMessageView(Context context, Spanned message, boolean showClock) {
        super(context);
        this.context = context;
        this.message = message;
        this.showClock = showClock;
        initView();
    }

    private void initView() {
        //订单详情订单状态
        View view = LayoutInflater.from(context).inflate(R.layout.layout_one_message_order_details, this, true);
        ImageView ivClock = view.findViewById(R.id.iv_clock_order_message);
        // Whether the clock shows is decided once at construction; updateTime changes only the
        // text.
        if (showClock) {
            ivClock.setVisibility(VISIBLE);
        } else {
            ivClock.setVisibility(GONE);
        }
        tvStatus = view.findViewById(R.id.tv_message_order_status);
        tvStatus.setText(message);
    }

    /**
     * 更新倒计时时间
     *
     * @param message
     */
    public void updateTime(final String message) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // context must be an Activity. runOnUiThread runs this at once when called on the
                // UI thread and otherwise posts it there, because a view may only be changed from
                // the UI thread.
                tvStatus.setText(Html.fromHtml(message));
            }
        });
    }
}
