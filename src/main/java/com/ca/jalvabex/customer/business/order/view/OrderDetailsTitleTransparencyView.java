/*
 * Transparent variant of the order details title bar. Taps on the back icon go to the listener's
 * clickLeft and taps on the customer-service icon go to clickRight. A dot marks unread counts. It
 * mirrors OrderDetailsTitleNormalView with its own layout and ids, and OrderDetailsTitleView
 * drives both alike.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

@SuppressLint("ViewConstructor")
public class OrderDetailsTitleTransparencyView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private OrderDetailsTitleView.OrderDetailStatusBarListener listener;
    /**
     * Set in initView; setUnreadCount returns early while it is null.
     */
    private View vUnreadTranslate;

    public OrderDetailsTitleTransparencyView(Context context, OrderDetailsTitleView.OrderDetailStatusBarListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_detail_bar, this, true);
        RelativeLayout llBar = v.findViewById(R.id.bar_order_details);

        v.findViewById(R.id.iv_order_details_back).setOnClickListener(this);
        v.findViewById(R.id.iv_customer_service_translate).setOnClickListener(this);

        vUnreadTranslate = v.findViewById(R.id.v_customer_service_translate);
        // The cast requires an Activity context; NotchTools applies its status bar handling to the
        // bar.
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, llBar, true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching by id.
        VdsAgent.onClick(this, v);

        // The service icon maps to clickRight and the back icon to clickLeft; nothing happens
        // without a listener.
        switch (v.getId()) {
            case R.id.iv_customer_service_translate:
                if (listener != null) {
                    listener.clickRight();
                }
                break;

            case R.id.iv_order_details_back:
                if (listener != null) {
                    listener.clickLeft();
                }
                break;
        }
    }

    public void setUnreadCount(int count) {
        if (vUnreadTranslate == null) {
            return;
        }

        // 设置未读信息数目
        if (count > 0) {
            vUnreadTranslate.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(vUnreadTranslate, VISIBLE);
        } else {
            vUnreadTranslate.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(vUnreadTranslate, INVISIBLE);
        }
    }

}
