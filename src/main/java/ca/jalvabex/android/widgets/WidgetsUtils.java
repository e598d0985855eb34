/*
 * Converts between dp and pixels with the display density, rounding half up by adding 0.5 before
 * truncating; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package ca.jalvabex.android.widgets;

import android.content.Context;

/**
 * 控件库的尺寸换算
 */
public final class WidgetsUtils {

    private WidgetsUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
