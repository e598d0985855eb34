/*
 * Reads package information through the PackageManager without letting a missing package throw.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * 本应用的包信息，查询失败时返回空的 PackageInfo（versionName 为 null）
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty object instead of null, so callers can read versionName (null) without a
            // null check.
            return new PackageInfo();
        }
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Null or empty input counts as not installed without asking the PackageManager.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
