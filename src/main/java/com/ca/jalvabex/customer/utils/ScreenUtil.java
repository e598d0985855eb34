/*
 * Measures the display in pixels and estimates the app's visible height by subtracting the
 * navigation bar. The bar counts as zero when a brand-specific global setting reports gesture
 * navigation, or when the activity's navigation-bar background view is missing or hidden. The
 * navigation-bar path casts its context to Activity.
 */
package com.ca.jalvabex.customer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class ScreenUtil {

    /**
     * 获取屏幕Height
     * @param context context
     * @return
     */
    public static int getScreenHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            // getRealMetrics reports the full physical display, including the system bars. A
            // missing WindowManager yields 0.
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        }
        return 0;
    }
    /**
     * 获取屏幕Width
     * @param context context
     * @return
     */
    public static int getScreenWidthPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            return dm.widthPixels;
        }
        return 0;
    }
    /**
     * 获取状态栏高度
     * @param context context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name in the android package.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取手机app的显示高度，=[屏幕高度 - 底部虚拟导航栏高度]
     * @param activity
     * @return
     */
    public static int getAppShowHeight(Context activity) {
        // For example, a real height of 2400 px with a visible 126 px navigation bar gives 2274.
        // With gesture navigation detected it stays 2400.
        return getScreenHeightPx(activity) - getNavigationBarHeightIfRoom(activity);
    }
    public static int getNavigationBarHeightIfRoom(Context context) {
        if (navigationGestureEnabled(context)) {
            // 手势导航开启时没有虚拟导航栏
            return 0;
        }
        // When gestures are not detected, the context must be an Activity or this cast fails.
        return getCurrentNavigationBarHeight((Activity) context);
    }

    private static boolean navigationGestureEnabled(Context context) {
        // The global setting named by getDeviceInfo is read as an int. Any nonzero value means
        // gestures, and a missing setting defaults to 0.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    /**
     * Chooses the Settings.Global key from the device brand, compared case-insensitively except
     * for one exact-case match. An empty or unrecognised brand falls back to the same key as the
     * first branch.
     */
    private static String getDeviceInfo() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (brand.equalsIgnoreCase("HUAWEI") || "HONOR".equals(brand)) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("samsung")) {
            return "navigationbar_hide_bar_enabled";
        } else {
            return "navigationbar_is_min";
        }
    }
    @SuppressLint("NewApi")
    private static int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return com.library.kit.imagepicker.util.Utils.getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static boolean isNavigationBarShown(Activity activity) {
        // The bar counts as shown only when the decor's navigation-bar background view exists and
        // is VISIBLE.
        View decorView = activity.findViewById(android.R.id.navigationBarBackground);
        if (decorView == null) {
            return false;
        }
        if (decorView.getVisibility() == View.GONE || decorView.getVisibility() == View.INVISIBLE) {// 导航栏
            return false;
        } else {
            return true;
        }
    }
}
