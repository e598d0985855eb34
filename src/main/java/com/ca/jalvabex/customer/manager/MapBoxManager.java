package com.ca.jalvabex.customer.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.jalvabex.ca.common.location.LocationClientCompat;
import com.jalvabex.ca.common.location.model.LocationResult;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The device's position (through {@link LocationClientCompat}) and the camera and markers of the
 * Mapbox maps on the older screens.
 */
public class MapBoxManager {

    /**
     * Zoom of a map centred on one place.
     */
    private static final double SINGLE_POINT_ZOOM = 15;
    /**
     * Gap around two points framed together, in dp.
     */
    private static final int BOUNDS_PADDING_DP = 90;

    public interface MapBoxLocationCompletedListener {
        void onLocationSuccess(double lat, double lng);

        void onLocationFailed();
    }

    /**
     * Told the device's position; failures are not reported.
     */
    public interface OnLocationListener {
        void onLocation(double latitude, double longitude);
    }

    private MapBoxManager() {
    }

    /**
     * Finds the device's current position and tells the listener on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void getMyLocation(MapBoxLocationCompletedListener listener) {
        LocationClientCompat.getInstance()
                .getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onLocationSuccess(result.getLocation().getLatitude(), result.getLocation().getLongitude());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onLocationFailed();
                    }
                });
    }

    /**
     * Finds the device's current position while the owner lives; nothing is told after it is
     * destroyed or when locating fails.
     */
    public static void getLocation(LifecycleOwner owner, OnLocationListener listener) {
        LocationClientCompat.getInstance()
                .getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<LocationResult>autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onLocation(result.getLocation().getLatitude(), result.getLocation().getLongitude());
                    }
                }, throwable -> {
                });
    }

    /**
     * Centres the map on the place.
     */
    public static void moveCamera(MapboxMap mapboxMap, LatLng latLng) {
        if (mapboxMap == null || latLng == null) {
            return;
        }
        CameraPosition position = new CameraPosition.Builder()
                .target(latLng)
                .zoom(SINGLE_POINT_ZOOM)
                .build();
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * Centres the map on the place, with a plain marker on it when isShowMarker.
     */
    public static void moveCamera(Context context, MapboxMap mapboxMap, LatLng latLng, boolean isShowMarker) {
        if (mapboxMap == null || latLng == null) {
            return;
        }
        mapboxMap.clear();
        moveCamera(mapboxMap, latLng);
        if (isShowMarker) {
            mapboxMap.addMarker(new MarkerOptions().position(latLng));
        }
    }

    /**
     * Pushes the map's centre down by paddingToTop px (0 leaves it).
     */
    public static void moveDownCamera(MapboxMap mapboxMap, double paddingToTop) {
        if (mapboxMap == null || paddingToTop == 0) {
            return;
        }
        mapboxMap.moveCamera(CameraUpdateFactory.paddingTo(0, paddingToTop, 0, 0));
    }

    /**
     * Frames both places on the map.
     */
    public static void setMarkersBounds(Context context, MapboxMap mapboxMap, LatLng first, LatLng second) {
        if (mapboxMap == null || first == null || second == null) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(first)
                .include(second)
                .build();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOUNDS_PADDING_DP,
                context.getResources().getDisplayMetrics());
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    /**
     * Puts a marker drawn from the picture at the place (resource 0 puts none).
     */
    public static void setPicMarker(Context context, MapboxMap mapboxMap, int markerResource, LatLng latLng) {
        if (mapboxMap == null || markerResource == 0 || latLng == null) {
            return;
        }
        Icon icon = IconFactory.getInstance(context).fromResource(markerResource);
        mapboxMap.addMarker(new MarkerOptions().position(latLng).icon(icon));
    }

    /**
     * Puts a marker drawn from the view at the place.
     */
    public static void setCustomViewMarker(Context context, MapboxMap mapboxMap, View view, LatLng latLng) {
        if (mapboxMap == null || view == null || latLng == null) {
            return;
        }
        Bitmap bitmap = getBitmapFromView(context, view);
        if (bitmap == null) {
            return;
        }
        Icon icon = IconFactory.getInstance(context).fromBitmap(bitmap);
        mapboxMap.addMarker(new MarkerOptions().position(latLng).icon(icon));
    }

    /**
     * The view drawn at its own wrap-content size, or null when it has no size.
     */
    public static Bitmap getBitmapFromView(Context context, View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
