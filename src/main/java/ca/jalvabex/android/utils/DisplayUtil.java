/*
 * Screen helpers working from the resources' DisplayMetrics: dp–px conversion, screen size and
 * orientation, and the height of the window area not covered by system UI, falling back to screen
 * size when that area cannot be read.
 */
package ca.jalvabex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕尺寸与单位换算
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 100 px at density 2.75 is 36.36 + 0.5, giving 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidth(Context context) {
        return getScreenWidthPx(context);
    }

    /**
     * 屏幕高度，单位 px
     */
    public static int getScreenHeight(Context context) {
        return getScreenHeightPx(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 竖屏下窗口可见区域的高度（不含状态栏、导航栏），取不到时为屏幕高度
     */
    public static int getVisibleHeight(Activity activity) {
        Rect rect = getVisibleFrame(activity);
        // A missing window or empty frame falls back to the full screen height.
        return rect == null || rect.height() <= 0 ? getScreenHeightPx(activity) : rect.height();
    }

    /**
     * 横屏下窗口可见区域的高度，取不到时为屏幕宽高中较小的一边
     */
    public static int getLandscapeVisibleHeight(Activity activity) {
        Rect rect = getVisibleFrame(activity);
        if (rect == null || rect.height() <= 0) {
            // The shorter screen side stands in for the height in landscape.
            return Math.min(getScreenWidthPx(activity), getScreenHeightPx(activity));
        }
        return rect.height();
    }

    private static Rect getVisibleFrame(Activity activity) {
        // Without a window, the visible frame cannot be measured.
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        // Fills the rect with the window's visible area, excluding what system decorations cover.
        decorView.getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
