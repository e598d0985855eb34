package ca.jalvabex.android.payment.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import ca.jalvabex.android.payment.model.bean.PaymentLocationBean;

/**
 * Device position for the payment requests (the method lists and session pay send it along). The
 * payment request waits for the answer, so the lookup does not wait for a new fix: it takes the
 * newest position the location providers already hold, and always answers exactly once.
 */
public class LocationUtils {

    public interface OnLocationCompletedListener {
        void onLocationCompleted(PaymentLocationBean locationBean);
    }

    private final Context context;

    /**
     * A null context (payment SDK not initialised) answers "no location".
     */
    public LocationUtils(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public void getCurrentLocation(OnLocationCompletedListener listener) {
        if (context == null || !hasLocationPermission()) {
            listener.onLocationCompleted(new PaymentLocationBean(PaymentLocationBean.RESULT_NO_PERMISSION, null, null));
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        }
        if (newest == null) {
            listener.onLocationCompleted(new PaymentLocationBean(PaymentLocationBean.RESULT_NO_LOCATION, null, null));
        } else {
            listener.onLocationCompleted(new PaymentLocationBean(PaymentLocationBean.RESULT_SUCCESS,
                    newest.getLatitude(), newest.getLongitude()));
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
