package com.ca.jalvabex.customer.app.restaurants.dialog;

import android.content.Context;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

/**
 * 价差提示: the order cannot be placed because an earlier order with a price difference is still
 * unpaid. The right button opens that order to pay it, the left one only closes the dialog; a
 * listener set with {@link #setDialogBtnClickListener} is told of either button afterwards.
 */
public class DoPayDiffDialog {

    private final Context context;
    private final String content;
    private final String unpaidOrderSn;
    private OnPayDialogClickListener listener;

    public DoPayDiffDialog(Context context, String content, String unpaidOrderSn) {
        this.context = context;
        this.content = content;
        this.unpaidOrderSn = unpaidOrderSn;
    }

    public void setDialogBtnClickListener(OnPayDialogClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(content)
                .setLeftButton(context.getString(R.string.dialogBtn_cancel), (view, popupView) -> {
                    popupView.dismiss();
                    if (listener != null) {
                        listener.onLeftBtnClickListener();
                    }
                })
                .setRightButton(context.getString(R.string.do_pay_diff_dialog_go_pay), (view, popupView) -> {
                    popupView.dismiss();
                    // Without an order number there is no order to open.
                    if (unpaidOrderSn != null && !unpaidOrderSn.isEmpty()) {
                        OrderDetailActivity.startOrderDetailActivity(context, unpaidOrderSn);
                    }
                    if (listener != null) {
                        listener.onRightBtnClickListener();
                    }
                })
                .build(context)
                .showDialog();
    }

    public interface OnPayDialogClickListener {
        void onLeftBtnClickListener();

        void onRightBtnClickListener();
    }
}
