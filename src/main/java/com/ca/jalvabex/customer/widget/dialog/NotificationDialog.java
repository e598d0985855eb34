/*
 * Shows a centered notification prompt with confirm and cancel buttons, built on
 * CustomCenterDialog, whose overridden hooks supply the XPopup settings, the layout id and the
 * view setup. Dragging, back press and outside touch are all disabled, so only the two buttons can
 * close the popup. Each button reports to the optional OnDialogClickListener first and then calls
 * dismissDialog().
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.jalvabex.android.utils.DisplayUtil;
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;

public class NotificationDialog extends CustomCenterDialog {
    private OnDialogClickListener onDialogClickListener;
    public NotificationDialog(Context context) {
        super(context);
    }

    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder builder) {
        // These settings, including the width cap from DisplayUtil.dip2px(getContext(), 300), are
        // applied before the builder is handed on to the base configuration.
        builder.enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .maxWidth(DisplayUtil.dip2px(getContext(), 300));
        return super.configXPopup(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_notification_ch_layout;
    }

    @Override
    protected void initView() {
        // The listener field is read at click time, so setOnDialogClickListener may be called
        // before or after initView runs.
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null){
                    onDialogClickListener.onConfirm();
                }
                NotificationDialog.this.dismissDialog();
            }
        });
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null){
                    onDialogClickListener.onCancel();
                }
                NotificationDialog.this.dismissDialog();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onConfirm();
        void onCancel();
    }
}
