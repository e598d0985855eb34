/*
 * Opaque title bar for the order details screen. It shows a fixed title, a back area and a
 * customer-service area, and sends their clicks to an OrderDetailStatusBarListener. A red dot is
 * shown or hidden through setUnreadCount. Everything is inflated and wired once in the
 * constructor.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

@SuppressLint("ViewConstructor")
public class OrderDetailsTitleNormalView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private OrderDetailsTitleView.OrderDetailStatusBarListener listener;
    /**
     * Set in initView; setUnreadCount does nothing while it is null.
     */
    private View vUnreadNormal;

    public OrderDetailsTitleNormalView(Context context, OrderDetailsTitleView.OrderDetailStatusBarListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_detail_title_bar_normal, this,true);
        FrameLayout flSuperView = v.findViewById(R.id.fl_top_bar_details);
        RelativeLayout llBar = v.findViewById(R.id.bar_normal_order_details);

        TextView tvTitle = v.findViewById(R.id.tv_title_order_detail);
        tvTitle.setText(R.string.title_orderInformation);

        v.findViewById(R.id.rl_left_order_detail).setOnClickListener(this);
        v.findViewById(R.id.rl_customer_service_order_list).setOnClickListener(this);
        vUnreadNormal = v.findViewById(R.id.v_unread_red_point);
        // Casts context to Activity, so this view must be built with an Activity context;
        // NotchTools applies its status bar handling to llBar.
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, llBar,true);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO VdsAgent before dispatching by view id.
        VdsAgent.onClick(this, v);

        // The customer-service area maps to clickRight and the back area to clickLeft; with a null
        // listener both are no-ops.
        switch (v.getId()) {
            case R.id.rl_customer_service_order_list:
                if(listener != null){
                    listener.clickRight();
                }
                break;

            case R.id.rl_left_order_detail:
                if(listener != null){
                    listener.clickLeft();
                }
                break;
        }
    }

    public void setUnreadCount(int count){
        if(vUnreadNormal == null){
            return;
        }

        // Any positive count shows the dot. Zero or negative hides it with INVISIBLE, so it keeps
        // its space in the layout.
        if (count > 0) {
            vUnreadNormal.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(vUnreadNormal, VISIBLE);
        } else {
            vUnreadNormal.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(vUnreadNormal, INVISIBLE);
        }
    }
}
