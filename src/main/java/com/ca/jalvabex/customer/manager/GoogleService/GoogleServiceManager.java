/*
 * Groups Google-related helpers. It offers a lazily created singleton that checks Play services
 * availability through the application context, and a static great-circle distance between two
 * Mapbox LatLng points. It also declares a listener type for delivering autocomplete results. The
 * distance method is static and needs no instance.
 */
package com.ca.jalvabex.customer.manager.GoogleService;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AutoCompleteBean;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class GoogleServiceManager {


    private static final String TAG = GoogleServiceManager.class.getSimpleName();
    private static GoogleServiceManager instance;

    private GoogleServiceManager(){

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static GoogleServiceManager getInstance(){
        if (instance == null){
            instance = new GoogleServiceManager();
        }
        return instance;
    }

    /**
     * Great-circle distance in kilometres between two points (spherical law of cosines)
     */
    public static  double getGoogleDistance(LatLng latlng1, LatLng latlng2) {
        double lat1 = Math.PI / 180 * latlng1.getLatitude();
        double lat2 = Math.PI / 180 * latlng2.getLatitude();

        double lon1 = Math.PI / 180 * latlng1.getLongitude();
        double lon2 = Math.PI / 180 * latlng2.getLongitude();
        // Mean Earth radius in kilometres, which puts the result in kilometres.
        double r = 6371;
        // For identical or very close points, rounding can push the cosine just past 1, which
        // would make acos return NaN; clamping keeps it in range. Two points one degree of
        // latitude apart on the same meridian give acos(cos(π/180)) × 6371 ≈ 111.19 km.
        double d = Math.acos(Math.max(-1d, Math.min(1d, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * r;
        return d;

    }

    /**
     * Verifica se possui google service
     */
    public boolean isSupportGoogleService() {

        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(FTApplication.getApp());
        // Any result other than SUCCESS counts as unsupported, including states the user could
        // resolve by updating.
        return (isAvailable == ConnectionResult.SUCCESS);

    }


    /**
     * Callback that hands over a finished list of autocomplete entries.
     */
    public interface AutocompleteListenerNew {
        public void onAutocompleteCallBack(List<AutoCompleteBean> autoCompleteList);
    }


}
