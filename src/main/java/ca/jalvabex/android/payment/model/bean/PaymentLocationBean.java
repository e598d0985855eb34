package ca.jalvabex.android.payment.model.bean;

/**
 * Result of one location lookup of the payment SDK: locationResult 0 means lat/lng hold the device
 * position; any other value means no position was obtained and lat/lng are null.
 */
public class PaymentLocationBean {

    /** the position was obtained */
    public static final int RESULT_SUCCESS = 0;
    /** no location permission was granted */
    public static final int RESULT_NO_PERMISSION = 1;
    /** no provider had a position */
    public static final int RESULT_NO_LOCATION = 2;

    private final int locationResult;

    private final Double lat;

    private final Double lng;

    public PaymentLocationBean(int locationResult, Double lat, Double lng) {
        this.locationResult = locationResult;
        this.lat = lat;
        this.lng = lng;
    }

    public int getLocationResult() {
        return locationResult;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
