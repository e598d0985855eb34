/*
 * Draws the confirm-order page's bottom bar: the order amount text and a pay button. initView
 * wires the button. Unless the tap comes too soon after the last, the button calls the confirm
 * listener and then, if data has been bound, sends the confirm-click event with the bound shipping
 * type and new-user flag. updateViewWithData stores the data for that event and sets the price
 * text.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderSummaryEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;

/**
 * The bottom pay bar of the confirm-order page: the order amount and the confirm button. Same
 * layout as BottomPayView, bound with ConfirmOrderBottomPayViewData.
 */
public class ConfirmOrderBottomPayView extends BaseCustomView {

    private TextView price;
    private TextView pay;

    /**
     * Uses the listener type declared by BottomPayView, so either bar can take the same listener.
     */
    private BottomPayView.OnConfirmListener mConfirmListener;

    /**
     * Read at click time, so the click event reports the data of the latest bind.
     */
    private ConfirmOrderBottomPayViewData viewData;

    public ConfirmOrderBottomPayView(Context context) {
        super(context);
    }

    public ConfirmOrderBottomPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmOrderBottomPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConfirmOrderBottomPayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_bottom_pay_view;
    }

    @Override
    protected void initView(View view) {
        price = view.findViewById(R.id.confirm_order_bottom_pay_price);
        pay = view.findViewById(R.id.confirm_order_bottom_pay_shop_car);
        pay.setOnClickListener(v -> {
            // A tap that FastClickUtils counts as too fast is dropped whole: neither the listener
            // nor the event fires.
            if (FastClickUtils.isFastClick()) return;
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
            // The event is sent after the listener runs, and only once data has been bound.
            if (viewData != null) {
                OrderEventTracker.Companion.getInstance().sendOrderConfirmPageConfirmIconClickEvent(viewData.getShippingType(), viewData.isFromNewUserPromos());
            }
        });
    }

    /**
     * A null summary keeps the price shown before.
     */
    public void updateViewWithData(ConfirmOrderBottomPayViewData data) {
        // Stored even when null, so after a null bind later clicks send no event.
        viewData = data;
        if (data == null) {
            return;
        }
        OrderSummaryEntity summary = data.getSummary();
        if (summary != null) {
            price.setText(summary.getOrder_amount());
        }
    }

    /**
     * The price text, where the coupon animation ends.
     */
    public View getOrderPayPriceView() {
        return price;
    }

    /**
     * Left empty: taps are handled by the listener set in initView.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
    }

    public void setOnConfirmListener(BottomPayView.OnConfirmListener listener) {
        this.mConfirmListener = listener;
    }
}
