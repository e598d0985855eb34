package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading spinner dialog shown while a request runs; callers show it themselves or through
 * {@link DialogManager}. Like {@link CusLoadingDialog}, nothing is dimmed behind it and an outside
 * touch does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(new ProgressBar(activity));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A new loading dialog for the activity, or null when the activity is already finishing and
     * can no longer show one.
     */
    public static Dialog getDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new LoadingDialog(activity);
    }
}
