/*
 * Presenter for a pickup map screen. It asks MapBoxManager for the device location and, if a view
 * is still attached, centres the view there and has it request a list for that point; on failure
 * the view shows the selected address instead. It also tests whether a point lies within the
 * latitude/longitude box spanned by a list of points.
 */
package com.ca.jalvabex.customer.app.pickupv2.presenter;

import android.content.Context;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.pickupv2.PickUpMapContact;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.jalvabex.ca.map.model.MapLatLng;

import java.util.List;

public class PickUpMapPresenter extends BasePresenter<PickUpMapContact.View> implements PickUpMapContact.Presenter {

    private static final String SELECTED_MARKER = "selected_marker";

    @Override
    public void getCurrentLocationByMapBox(Context context) {
        // The callback arrives later, so each branch re-checks the view before using it.
        MapBoxManager.getMyLocation(new MapBoxManager.MapBoxLocationCompletedListener() {
            @Override
            public void onLocationSuccess(double lat, double lng) {
                if (checkViewExist()) {
                    getView().showCurrentLocation(lat, lng);
                    getView().requestRestsListWithPoint(new MapLatLng(lat, lng));
                }
            }

            @Override
            public void onLocationFailed() {
                if (checkViewExist()) {
                    getView().showSelectedAddress();
                }
            }
        });
    }

    @Override
    public boolean isLatLngIncludingLatLngBounds(MapLatLng target, List<MapLatLng> sources) {
        if (target == null || sources == null || sources.size() == 0) {
            return false;
        }
        // Bounding box of all non-null points in the list
        double maxLatitude = -90d;
        // Minimums start high and maximums low so the first point replaces them; if every entry is
        // null, min stays above max and the method returns false.
        double minLatitude = 90d;
        double maxLongitude = -Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;
        double lat;
        double lng;
        for (MapLatLng mapLatLng : sources) {
            if(mapLatLng == null){
                continue;
            }
            lat = mapLatLng.getLatitude();
            lng = mapLatLng.getLongitude();
            minLatitude = Math.min(minLatitude, lat);
            minLongitude = Math.min(minLongitude, lng);
            maxLatitude = Math.max(maxLatitude, lat);
            maxLongitude = Math.max(maxLongitude, lng);
        }
        // Bounds are inclusive. For sources (10,20) and (12,25), target (11,21) is inside, while
        // (11,26) fails because 26 exceeds 25.
        boolean containsLat = target.getLatitude() <= maxLatitude && target.getLatitude() >= minLatitude;
        boolean containsLng = target.getLongitude() <= maxLongitude && target.getLongitude() >= minLongitude;
        if (containsLat && containsLng) {
            return true;
        }
        return false;

    }


    @Override
    public boolean checkViewExist() {
        return getView() != null;
    }
}
