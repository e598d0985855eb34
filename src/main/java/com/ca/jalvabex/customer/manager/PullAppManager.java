package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks for other apps on the device and opens them by link.
 */
public class PullAppManager {

    private static volatile PullAppManager instance;

    private PullAppManager() {
    }

    public static PullAppManager getInstance() {
        if (instance == null) {
            synchronized (PullAppManager.class) {
                if (instance == null) {
                    instance = new PullAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the app with the package name is installed.
     */
    public boolean checkAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Dianping link in the app that handles it (the Dianping app, or else a browser);
     * false when nothing on the device can open it.
     */
    public boolean pullDianPingApp(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
