package ca.jalvabex.android.payment.util;

import android.content.Context;

import jalvabex.common.android.prompt.toast.FTToast;

/**
 * Short toast of the payment SDK, shown through the app-wide FTToast: a null context or a null,
 * empty or blank message shows nothing.
 */
public final class CusToast {

    private CusToast() {
    }

    public static void showToast(Context context, String msg) {
        FTToast.INSTANCE.showToast(context, msg);
    }
}
