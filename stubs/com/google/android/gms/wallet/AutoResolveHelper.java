// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.AutoResolveHelper, which shows the Google Pay sheet for a
// loadPaymentData task and returns its result to the activity's onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Google Pay is not available in this build: resolveTask opens no sheet and returns RESULT_ERROR
 * with an "API not available" status to the activity, so no payment is ever made.
 */
public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available"));
        PendingIntent result = activity.createPendingResult(requestCode, data,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(RESULT_ERROR);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone; there is nobody to tell.
        }
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
