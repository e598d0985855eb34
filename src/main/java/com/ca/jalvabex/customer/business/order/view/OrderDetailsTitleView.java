/*
 * Top area of the order details screen, holding two title bars stacked in one FrameLayout. The
 * transparent bar is visible at the start. The normal bar is added after it and hidden with GONE.
 * Callers reach each bar through getTopBar and getTopBarNormal to switch between them and to set
 * unread counts. Clicks on either bar pass through small wrapper listeners into the single outer
 * listener.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

@SuppressLint("ViewConstructor")
public class OrderDetailsTitleView extends FrameLayout {
    private Context context;
    private OrderDetailsTitleTransparencyView orderDetailsTitleTransparencyView;
    private OrderDetailsTitleNormalView orderDetailsTitleNormalView;
    /**
     * Read at click time by every wrapper, so it may be null; clicks are then dropped.
     */
    private OrderDetailStatusBarListener listener;

    public OrderDetailsTitleView(Context context, OrderDetailStatusBarListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_detail_status_bar, this, true);
        FrameLayout flSuperView = v.findViewById(R.id.fl_top_bar_details);
        // This wrapper forwards to listener only when it is non-null; the normal bar gets an
        // identical one below.
        orderDetailsTitleTransparencyView = new OrderDetailsTitleTransparencyView(context, new OrderDetailStatusBarListener() {
            @Override
            public void clickLeft() {
                if(listener != null){
                    listener.clickLeft();
                }
            }

            @Override
            public void clickRight() {
                if(listener != null){
                    listener.clickRight();
                }
            }
        });
        // Added first, so it lies beneath the normal bar in the frame.
        flSuperView.addView(orderDetailsTitleTransparencyView);

        orderDetailsTitleNormalView = new OrderDetailsTitleNormalView(context, new OrderDetailStatusBarListener() {
            @Override
            public void clickLeft() {
                if(listener != null){
                    listener.clickLeft();
                }
            }

            @Override
            public void clickRight() {
                if(listener != null){
                    listener.clickRight();
                }
            }
        });
        // Hidden with GONE so only the transparent bar shows until a caller changes visibility;
        // VdsAgent is told of the change.
        orderDetailsTitleNormalView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(orderDetailsTitleNormalView, GONE);
        flSuperView.addView(orderDetailsTitleNormalView);

    }

    public OrderDetailsTitleNormalView getTopBarNormal() {
        return orderDetailsTitleNormalView;
    }

    public OrderDetailsTitleTransparencyView getTopBar() {
        return orderDetailsTitleTransparencyView;
    }

    /**
     * Both bars call clickLeft from their back control and clickRight from their customer-service
     * control.
     */
    public interface OrderDetailStatusBarListener {
        void clickLeft();

        void clickRight();
    }
}
