/*
 * Package-private helper that asks the OpenInstall SDK whether the current process is the app's
 * main process.
 */
package ca.jalvabex.android.analytics.openinstall;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fm.openinstall.OpenInstall;

class AppProcessUtils {

    /**
     * 判断当前是否为主进程
     */
    public static boolean isMainProcess(@NonNull Application application) {
        return OpenInstall.isMainProcess(application);
    }
}
