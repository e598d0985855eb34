package com.library.kit.indicator.buildins;

import android.content.Context;

/**
 * Size helpers for the indicator widgets.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** Converts dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
