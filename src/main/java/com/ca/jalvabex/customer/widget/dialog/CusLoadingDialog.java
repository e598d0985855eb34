/*
 * Wraps a plain Dialog that shows a loading layout with no dimming, and keeps one shared instance
 * in a static field for showLoading() and dismissLoading(). The first showLoading() builds that
 * instance with the given context, and later calls reuse it until dismissLoading() dismisses it
 * and clears the field. The next call then builds a new one with the then-current context.
 * Instances can also be built and shown directly through the fluent setters, show() and dismiss().
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CusLoadingDialog {

    @SuppressLint("StaticFieldLeak")
    private static CusLoadingDialog loadingDialog;

    private Dialog dialog;
    private Context context;

    public CusLoadingDialog(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_loading, null);
        dialog = new Dialog(context, R.style.LoadDialog);//加载 dialogStyle样式
        dialog.setCanceledOnTouchOutside(false);
        // Back cancels by default but an outside tap does not; setCancelable and
        // setCanceledOnTouchOutside change this per instance.
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public CusLoadingDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public CusLoadingDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public CusLoadingDialog setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    public void show() {
        // Calls made while it is already showing do nothing, so repeated show() does not stack
        // dialogs.
        if (context != null && !dialog.isShowing()) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    public void dismiss() {
        if (dialog != null && isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isShowing() {
        return dialog.isShowing();
    }

    public static void showLoading(Context context) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        // A loading dialog cancelled by back stays in the field and is shown again here, still
        // bound to the context it was built with.
        if (loadingDialog == null) {
            loadingDialog = new CusLoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public static void dismissLoading(){
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
