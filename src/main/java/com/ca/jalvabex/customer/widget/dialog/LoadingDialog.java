package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;

/**
 * Builds the loading spinner dialog shown while a request runs; callers show it themselves or
 * through {@link DialogManager}. Like {@link CusLoadingDialog}, nothing is dimmed behind it and an
 * outside touch does not close it.
 */
public class LoadingDialog {

    private LoadingDialog() {
    }

    /**
     * A new loading dialog for the activity, or null when the activity is already finishing and
     * can no longer show one.
     */
    public static Dialog getDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View contentView = View.inflate(activity, R.layout.dialog_loading, null);
        Dialog dialog = new Dialog(activity, R.style.LoadDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
