package ca.jalvabex.android.payment.util;

import android.content.Context;

/**
 * dp to px conversion for the payment views.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
