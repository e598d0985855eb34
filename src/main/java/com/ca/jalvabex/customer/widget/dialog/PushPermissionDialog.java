/*
 * Prompts the user to enable push notifications in system settings. show() displays a dialog that
 * back and outside taps cannot cancel. The close icon dismisses it, and the confirm row opens this
 * app's details settings screen before dismissing. getUid() is a separate static helper that reads
 * the uid of a fixed package from the PackageManager.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PushPermissionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    public static PushPermissionDialog show(Context context) {
        // Requires an Activity context; returns null when it is finishing.
        if (((Activity) context).isFinishing()) {
            return null;
        }
        PushPermissionDialog dialog = new PushPermissionDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    private PushPermissionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        View view = View.inflate(context, R.layout.layout_push_permission, null);

        RelativeLayout rlSurePushPermission = view.findViewById(R.id.rl_sure_push_permission);
        rlSurePushPermission.setOnClickListener(this);
        ImageView ivClosePushPermission = view.findViewById(R.id.iv_close_push_permission);
        ivClosePushPermission.setOnClickListener(this);

        contentView = view;
    }

    @Override
    @SuppressLint("InlinedApi")
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_close_push_permission) {
            dismiss();
        } else if (v.getId() == R.id.rl_sure_push_permission) {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings screen is chosen by a package: URI built from the application's package
            // name.
            Uri uri = Uri.fromParts("package", FTApplication.getApp().getPackageName(), null);
            localIntent.setData(uri);
            // The settings activity is started from the dialog's context, then the dialog closes
            // so it is gone when the user returns.
            context.startActivity(localIntent);
            dismiss();
        }
    }

    /**
     * @param context 用于获取 PackageManager 的 context
     * @return 获取成功返回App的uid，否则返回空字符串""
     * */
    public static String getUid(Context context){
        String result = "";
        try {
            // The package name is fixed in code rather than read from the context, so the lookup
            // targets that package whatever package the caller runs in.
            result = String.valueOf(context.getPackageManager()
                    .getApplicationInfo("com.ca.jalvabex.customer", PackageManager.GET_META_DATA).uid);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; the default result is then returned.
            e.printStackTrace();
        }
        return result;
    }
}
