// Stand-in for OpenInstall (the vendor's openinstall jar): com.fm.openinstall.OpenInstall, the
// install/wake-up attribution client.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Attribution is answered by OpenInstall's servers, which this build can't reach: an install is
 * reported as not attributed (empty channel and data, as the SDK answers for an organic install),
 * no intent is recognised as a wake-up link, and reports stay in the process.
 */
public final class OpenInstall {

    private static final String TAG = "OpenInstall";
    private static volatile String appKey;

    private OpenInstall() {
    }

    public static void init(Context context, String key) {
        appKey = key;
    }

    /** True when called in the app's main process (the process named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }

    /** Returns whether the intent is an OpenInstall wake-up; none is recognised here. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }

    public static void reportRegister() {
        Log.d(TAG, "register");
    }

    public static void reportEffectPoint(String pointId, long pointValue) {
        Log.d(TAG, "effect point " + pointId + "=" + pointValue);
    }
}
