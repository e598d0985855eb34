/*
 * Shows the bottom payment-status card of an order page. bindData writes the description and
 * button texts and stores the bean as the button's tag. The button's click handler reads that tag
 * back and picks which listener callback to call. Pay-online is checked before pay-difference, so
 * a bean with both flags triggers only onPayOnline, and one with neither triggers nothing.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBottomCardBean;

/**
 * 订单页面 底部状态描述卡片
 */
public class OrderDetailBottomCard extends LinearLayout {
    private TextView mTitleTV;
    private TextView mOptBtn;
    public OrderDetailBottomCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailBottomCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailBottomCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailBottomCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_detail_bottom_card_layout, this, true);
        mTitleTV = findViewById(R.id.title);
        mOptBtn = findViewById(R.id.option_button);
        // Set once here and bound to no bean; it depends on bindData having tagged the button, and
        // before the first bind the tag is null, so a tap does nothing.
        mOptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is ignored, even on a bound card.
                if(listener == null) {
                    return;
                }

                Object tag = v.getTag();
                if(tag instanceof OrderDetailBottomCardBean) {
                    OrderDetailBottomCardBean bean = (OrderDetailBottomCardBean) tag;
                    if(bean.isPayOnline()) {
                        listener.onPayOnline();
                    } else if(bean.isPayDiff()) {
                        listener.onPayDiff();
                    }
                }
            }
        });
    }

    private OnPayButtonClickListener listener;

    public void setOnPayButtonClickListener(OnPayButtonClickListener listener) {
        this.listener = listener;
    }

    public void bindData(OrderDetailBottomCardBean bean) {
        // A null bean only hides the card; texts and tag from the previous bind stay in place.
        if(bean == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mTitleTV.setText(bean.getDescTextStr());
        mOptBtn.setText(bean.getOptionButtonTextStr());
        // The tag is the only link between this bind and the click handler, and each bind replaces
        // it.
        mOptBtn.setTag(bean);
    }

    /**
     * One callback per pay flag; the button's click handler on the main thread chooses which one
     * is called.
     */
    public interface OnPayButtonClickListener{
        void onPayOnline();
        void onPayDiff();
    }
}
