package ca.jalvabex.android.payment.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used on this device; the payment method lists send it so the
 * server offers Google Pay only where it can run.
 */
public final class PaymentGoogleServiceUtils {

    private PaymentGoogleServiceUtils() {
    }

    /**
     * False for a null context.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        if (context == null) {
            return false;
        }
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
