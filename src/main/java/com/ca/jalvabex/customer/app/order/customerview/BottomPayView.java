/*
 * A bottom bar for the order confirmation screen that shows the order amount and a pay button.
 * updateView binds the button's click handler and sets the price text from the order summary. The
 * confirm listener and the new-user promo flag are read only when the button is tapped, so they
 * can be set before or after updateView. As a ParamsInterface it adds nothing to the order
 * request.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderSummaryEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.utils.FastClickUtils;

public class BottomPayView extends BaseCustomView implements ParamsInterface {

    /**
     * Fired when the pay button is tapped and FastClickUtils does not flag the tap as too fast.
     */
    public interface OnConfirmListener {
        /**
         * 确认下单
         */
        void onConfirm();
    }

    private TextView price;
    private TextView pay;

    private OnConfirmListener mConfirmListener;

    /**
     * Only used as the flag on the confirm-click tracking event; stays false until
     * setNewUsersPromo is called.
     */
    private boolean isNewUsersPromo = false;

    public BottomPayView(Context context) {
        super(context);
    }

    public BottomPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomPayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_bottom_pay_view;
    }

    @Override
    protected void initView(View view) {
        // updateView uses both views, so it relies on initView having run first.
        price = view.findViewById(R.id.confirm_order_bottom_pay_price);
        pay = view.findViewById(R.id.confirm_order_bottom_pay_shop_car);
    }

    public void setNewUsersPromo(boolean newUsersPromo) {
        isNewUsersPromo = newUsersPromo;
    }

    /**
     * Each call replaces the pay click handler with one bound to this order; a null order returns
     * early and leaves any earlier handler and price in place.
     */
    public void updateView(OrderEntity order) {
        if (order == null) {
            return;
        }

        pay.setOnClickListener(view -> {
            // Taps flagged as too fast skip both the confirm callback and the tracking event.
            if (FastClickUtils.isFastClick()) return;
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
            if (order.getRestaurants() != null)
                order.getRestaurants().getRestaurants_id();
            // The tracking event is sent even when no confirm listener is set, using the captured
            // order's shipping type.
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageConfirmIconClickEvent(order.getShipping_type(), isNewUsersPromo);
        });

        // When the summary is missing, the click handler is already bound but the price text keeps
        // its previous value.
        OrderSummaryEntity summary = order.getSummary();
        if (summary == null) {
            return;
        }

        price.setText(summary.getOrder_amount());

    }


    /**
     * Unused here, because the pay click is handled by the lambda set in updateView.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
    }

    /**
     * Contributes no request parameters and returns the builder unchanged.
     */
    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        return builder;
    }

    public void setOnConfirmListener(OnConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }
}
