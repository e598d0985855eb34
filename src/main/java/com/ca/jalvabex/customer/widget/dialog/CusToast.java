/*
 * Shows short toasts with a custom centred layout; each showToast() call builds a new Toast, while
 * getInstance() lazily creates one shared Toast on the application context.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Description: 封装Toast，使用自定义布局居中显示
 */
public class CusToast {
    private static Toast singleToast;

    @SuppressLint("ShowToast")
    public static void showToast(String content) {
        // Uses the application context, so it can be called without an Activity.
        showToast(FTApplication.getApp(), content);
    }

    public static void showToast(Context context, String content) {
        // Empty or null text and a null context are ignored without error.
        if (TextUtils.isEmpty(content) || context == null) {
            return;
        }
        // makeText gives a short-duration toast whose empty text view is then replaced by the
        // inflated layout.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View layout = View.inflate(context, R.layout.toast_one_desc, null);
        TextView text = layout.findViewById(R.id.tv_message);
        text.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static Toast getInstance() {
        if (singleToast == null) {
            synchronized (CusToast.class) {
                if (singleToast == null) {
                    singleToast = new Toast(FTApplication.getApp());
                }
            }
        }
        return singleToast;
    }
}
