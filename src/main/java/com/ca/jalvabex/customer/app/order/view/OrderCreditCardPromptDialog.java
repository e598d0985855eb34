/*
 * Shows a centered two-button dialog and reports which button was tapped to one optional listener.
 * This class gives the base dialog its layout id and wires both buttons in initView. Each handler
 * reads the listener only when tapped, so the listener may be set before or after showing.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 订单确认页面 选择借记卡(Interac)支付前的信用卡提醒弹窗：与 CreditCardReminderDialog 同一布局，
 * "更换"按钮回调 onCancel，"确认"按钮回调 onConfirm，点击后弹窗关闭。
 */
public class OrderCreditCardPromptDialog extends CustomCenterDialog {

    /**
     * Only one listener is held, and a later setter call replaces it; with none set, either button
     * just closes the dialog.
     */
    private OnPromptDialogClickListener mListener;

    public OrderCreditCardPromptDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnPromptDialogClickListener(OnPromptDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_credit_card_reminder;
    }

    @Override
    protected void initView() {
        // Both handlers dismiss first and notify second, so the listener always runs with the
        // dialog already closed.
        findViewById(R.id.tv_change_credit_card_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before the dialog reacts.
                VdsAgent.onClick(this, v);
                dismissDialog();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        findViewById(R.id.tv_sure_credit_card_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismissDialog();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
    }

    public interface OnPromptDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
