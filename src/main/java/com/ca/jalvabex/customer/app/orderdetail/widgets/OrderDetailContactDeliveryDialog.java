/*
 * Shows a centered dialog built from an OrderDetailContactDeliveryBean. The dialog shows the
 * bean's message, up to two action buttons taken from the first two list entries, and a close
 * button. Button taps go through ButtonClickListener, which reports either a call request with the
 * bean's mobile number or an urge-order request to the listener set by
 * setOnContactDeliveryClickListener. An urge tap shows a toast every time, but it forwards the
 * request only while the button is not in its disabled style, and then recolours that button. The
 * listener is read only at tap time, so it can be set after the dialog is built.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.DisplayUtil;
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailContactDeliveryBean;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.List;

public class OrderDetailContactDeliveryDialog extends CustomCenterDialog {
    private OrderDetailContactDeliveryBean data;
    private OnContactDeliveryClickListener mClickListener;

    public OrderDetailContactDeliveryDialog(Context context, OrderDetailContactDeliveryBean data) {
        super(context);
        this.data = data;
    }

    @Override protected int getLayoutId() {
        return R.layout.order_detail_contact_delivery_dialog_layout;
    }

    @Override protected void initView() {
        TextView mTv = findViewById(R.id.message);
        mTv.setText(data.getMessage());
        LinearLayoutCompat btnLayout = findViewById(R.id.button_layout);
        List<OrderDetailContactDeliveryBean.ContactDeliveryButton> buttons = data.getButtons();
        // A null or empty button list hides the button row but keeps its space (INVISIBLE, not
        // GONE), then returns before any action button is wired.
        if (CollectionUtils.checkCollectionEmpty(buttons)){
            btnLayout.setVisibility(View.INVISIBLE);
            findViewById(R.id.close_btn).setOnClickListener(v -> dismissDialog());
            return;
        }
        btnLayout.setVisibility(View.VISIBLE);
        //Button
        TextView leftTv = findViewById(R.id.left_tv);
        TextView rightTv = findViewById(R.id.right_tv);
        View dividerLine = findViewById(R.id.divider_line);
        // Entries beyond index 1 are ignored. The right button and the divider are made visible
        // only when a second entry exists.
        if (buttons.size() >= 2){
            rightTv.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            OrderDetailContactDeliveryBean.ContactDeliveryButton rightItem = buttons.get(1);
            if (rightItem != null){
                rightTv.setText(rightItem.getText());
                rightTv.setTextColor(this.getResources().getColor(getButtonColor(rightItem)));
                rightTv.setOnClickListener(new ButtonClickListener(rightItem));
            }
        }
        // The first entry always fills the left button, and that button is made visible only when
        // the entry is non-null.
        OrderDetailContactDeliveryBean.ContactDeliveryButton leftItem = buttons.get(0);
        if (leftItem != null){
            leftTv.setVisibility(View.VISIBLE);
            leftTv.setText(leftItem.getText());
            leftTv.setTextColor(this.getResources().getColor(getButtonColor(leftItem)));
            leftTv.setOnClickListener(new ButtonClickListener(leftItem));
        }
        findViewById(R.id.close_btn).setOnClickListener(v -> dismissDialog());
    }

    /**
     * Applies the same colour that getButtonColor gives to styles that are neither highlight nor
     * normal. It then updates the bean through updateButtonDisable, so the state is kept on the
     * bean as well as on the view.
     */
    private void updateUrgeOrderView(TextView tv, OrderDetailContactDeliveryBean.ContactDeliveryButton btnItem) {
        tv.setTextColor(this.getResources().getColor(R.color.common_color_CCCCCC));
        btnItem.updateButtonDisable();
    }

    /**
     * Highlight style is checked before normal style, so a button that reports both gets
     * common_color_13c2c2. Any other style falls through to common_color_CCCCCC. The method
     * returns a color resource id, which callers resolve through getResources().getColor.
     */
    protected int getButtonColor(OrderDetailContactDeliveryBean.ContactDeliveryButton item){
        if (item.isHighLightStyle()){
            return R.color.common_color_13c2c2;
        }
        if (item.isNormalStyle()){
            return R.color.common_color_333333;
        }
        return R.color.common_color_CCCCCC;
    }

    public void setOnContactDeliveryClickListener(
        OnContactDeliveryClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnContactDeliveryClickListener {
        void callMobile(String mobile);

        void urgeOrder();

        void onCallMobileGIO();

        void onUrgeGIO(boolean isSuccess);
    }

    private class ButtonClickListener implements View.OnClickListener {
        private OrderDetailContactDeliveryBean.ContactDeliveryButton button;
        public ButtonClickListener(OrderDetailContactDeliveryBean.ContactDeliveryButton button){
            this.button = button;
        }

        @Override public void onClick(View view) {
            // Taps are ignored until a listener has been set.
            if (mClickListener == null || button == null){
                return;
            }
            if (button.isCallOptionType()){
                // onCallMobileGIO fires before callMobile, and the number comes from the dialog's
                // bean, not from the button.
                mClickListener.onCallMobileGIO();
                mClickListener.callMobile(data.getMobile());
            } else if (button.isUrgeOrderOptionType()){
                // The toast shows on every urge tap, while onUrgeGIO receives false when the
                // button is already in its disabled style.
                mClickListener.onUrgeGIO(!button.isDisableStyle());
                FTToast.INSTANCE.showToast(getContext(),getResources().getString(R.string.order_detail_urge_order_toast));
                if (button.isDisableStyle()){
                    return;
                }
                // The cast holds because this listener is attached only to leftTv and rightTv,
                // which are TextViews. Recolouring and marking the bean happen before urgeOrder is
                // called.
                updateUrgeOrderView((TextView) view,button);
                mClickListener.urgeOrder();
            }
        }
    }

    @Override protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // Caps the popup width at 300dp, converted to pixels for the current density, before the
        // builder goes to the base configuration.
        builder.maxWidth(DisplayUtil.dip2px(getContext(), 300));
        return super.configXPopup(builder);
    }
}
