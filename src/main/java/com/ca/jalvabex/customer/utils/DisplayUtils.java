package com.ca.jalvabex.customer.utils;

import android.content.Context;

/**
 * Converts design sizes to pixels.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * @return dpValue dp in pixels, rounded to the nearest pixel
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
