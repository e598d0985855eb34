/*
 * Declares the contract for the pickup map: the presenter finds the current location and tests a
 * point against a list of bound points. The view shows that location or the selected address, and
 * can itself trigger a restaurant request around a point.
 */
package com.ca.jalvabex.customer.app.pickupv2;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.jalvabex.ca.map.model.MapLatLng;

import java.util.List;

public interface PickUpMapContact {
    interface Presenter extends IPresenter<PickUpMapContact.View> {
        boolean checkViewExist();

        void getCurrentLocationByMapBox(Context context);

        /**
         * The bounds are a list of MapLatLng rather than a fixed rectangle, so the number and
         * order of points is up to the caller.
         */
        boolean isLatLngIncludingLatLngBounds(MapLatLng latLng, List<MapLatLng> latLngBounds);

    }

    interface View extends IView {
        Context getContext();

        LifecycleOwner getPageLifecycleOwner();

        void showSelectedAddress();

        void requestRestsListWithPoint(MapLatLng latLng);

        /**
         * Receives raw latitude and longitude doubles, not a MapLatLng.
         */
        void showCurrentLocation(double lat, double lng);
    }
}
