package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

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
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
