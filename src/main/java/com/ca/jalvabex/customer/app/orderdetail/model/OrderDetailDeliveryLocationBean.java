/*
 * Holds the delivery location's coordinates and a distance label, and builds a styled version of
 * that label. getDistanceString locates the distance and the unit inside display and passes their
 * start offsets and lengths to OrderManager.setColorAndSize. The five fields are parcelled in the
 * same order in both directions.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;

import com.ca.jalvabex.customer.manager.OrderManager;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class OrderDetailDeliveryLocationBean implements Parcelable {

    /**
     * distance : 4.5
     * unit : km
     * display : 4.5km Away
     */

    private double latitude;
    private double longitude;
    private String distance;
    private String unit;
    private String display;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistance() {
        // Null becomes empty so that getDistanceString can take the length without a null check.
        return distance == null ? "" : distance;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public LatLng getDeliveryLocation() {
        // A new LatLng is made on each call from the stored coordinates.
        return new LatLng(latitude, longitude);
    }

    /**
     * Example with display "4.5km Away", distance "4.5" and unit "km": the offsets are 0 and 3 and
     * the lengths 3 and 2. A missing piece makes indexOf return -1, and an empty one gives offset
     * 0 and length 0; both are passed on unchanged.
     */
    public Spannable getDistanceString() {
        Spannable spannable = new SpannableString(display);
        return OrderManager.setColorAndSize(spannable, display.indexOf(getDistance()),
                display.indexOf(getUnit()), getDistance().length(), getUnit().length(),
                true);
    }

    protected OrderDetailDeliveryLocationBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        distance = in.readString();
        unit = in.readString();
        display = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(distance);
        dest.writeString(unit);
        dest.writeString(display);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailDeliveryLocationBean> CREATOR = new Creator<OrderDetailDeliveryLocationBean>() {
        @Override
        public OrderDetailDeliveryLocationBean createFromParcel(Parcel in) {
            return new OrderDetailDeliveryLocationBean(in);
        }

        @Override
        public OrderDetailDeliveryLocationBean[] newArray(int size) {
            return new OrderDetailDeliveryLocationBean[size];
        }
    };
}
