/*
 * Shows a static Mapbox preview of an order with a shipping marker, a delivery marker and an
 * optional bitmap snapshot. The host calls setMapAsync, which stores the type, data and snapshot
 * listener and then requests the map. onMapReady turns off controls and gestures and loads the
 * light style. Once the style is ready, the view places markers, moves the camera, hooks click
 * callbacks and, after one second, takes a snapshot if a listener is set. The view registers
 * itself as a lifecycle observer of its host activity and forwards start, resume, pause, stop and
 * destroy to the MapView.
 */
package com.ca.jalvabex.customer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import org.jetbrains.annotations.NotNull;

@SuppressLint("ViewConstructor")
public class OrderListMapBoxView extends FrameLayout implements OnMapReadyCallback, LifecycleObserver {
    private MapView mapView;
    private MapboxMap mapboxMap;

    private Context context;
    private int mapBoxType;
    /**
     * Read when the style finishes loading; moveCamera also reads its paddingToTop. It must
     * therefore be set by setMapAsync before the map is ready.
     */
    private MapBoxBean mapBoxBean;
    private MapClickListener mapListener;
    private OnSnapshotListener mSnapshotListener;


    public OrderListMapBoxView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OrderListMapBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public OrderListMapBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public OrderListMapBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated straight into this FrameLayout. The context is cast to
     * AppCompatActivity to reach its lifecycle, so any other context type throws
     * ClassCastException during construction.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mapbox_list, this, true);
        mapView = view.findViewById(R.id.mv_mapbox);
        MapboxMapOptions.createFromAttributes(mapView.getContext()).textureMode(true);
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    public void setMapAsync(int type, MapBoxBean mapBoxBean) {
        setMapAsync(type, mapBoxBean, null);
    }

    /**
     * The fields are assigned before getMapAsync because onMapReady and the style callback read
     * them. Passing a null listener, as the two-argument overload does, turns the snapshot off.
     */
    public void setMapAsync(int type, MapBoxBean mapBoxBean, OnSnapshotListener listener) {
        this.mSnapshotListener = listener;
        this.mapBoxType = type;
        this.mapBoxBean = mapBoxBean;
        mapView.getMapAsync(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setCompassEnabled(false);
        mapboxMap.getUiSettings().setAllGesturesEnabled(false);

        mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // VdsAgent is told about the same visibility change right after it is made.
                mapView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mapView, View.VISIBLE);
                // Markers, then click listeners, are set up only after the style has loaded.
                initSecondMarkersForOrderList(mapBoxBean);
                initMapClickListener();
                // The snapshot runs 1000 ms after the style loads. The listener is checked again
                // inside the snapshot callback, because a later setMapAsync call can replace it or
                // set it to null in the meantime.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSnapshotListener != null)
                            mapboxMap.snapshot(new MapboxMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(@NonNull @NotNull Bitmap bitmap) {
                                    if (mSnapshotListener != null) mSnapshotListener.onReady(bitmap);
                                }
                            });
                    }
                }, 1000);
            }
        });
    }

    public void setMapClickListener(MapClickListener mapListener) {
        this.mapListener = mapListener;
    }

    /*地图点击监听*/
    private void initMapClickListener() {
        // Map clicks return true, so they count as handled. Marker clicks return false, so the
        // SDK's default marker handling still runs after the callback.
        mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng latLng) {
                if (mapListener != null) mapListener.onMapClick();
                return true;
            }
        });
        mapboxMap.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker) {
                if (mapListener != null) mapListener.onMarkerClick();
                return false;
            }
        });

    }

    /**
     * Nothing happens until both the map and the data are present. Earlier annotations are cleared
     * first, so calling this again does not pile up markers.
     */
    private void initSecondMarkersForOrderList(MapBoxBean mapBoxBean) {
        if (mapboxMap != null && mapBoxBean != null) {
            mapboxMap.clear();
            setPicMarker(mapBoxBean.shippingMarkerResource, mapBoxBean.shippingLatLng);
            setPicMarker(mapBoxBean.deliveryMarkerResource, mapBoxBean.deliveryLatLng);
            moveCamera(mapBoxBean.deliveryLatLng);
            moveDownCamera(mapBoxBean.paddingToTop);

        }

    }

    /**
     * A null delivery point leaves the camera where it is. The top padding pushes the visible
     * centre down: with paddingToTop 200, the target sits in the middle of the area below the top
     * 200 pixels, 100 below the view's centre, at zoom 15.
     */
    private void moveCamera(LatLng pointInfo) {
        if (pointInfo == null) return;
        CameraPosition position = new CameraPosition.Builder()
                .target(pointInfo)
                .padding(0, mapBoxBean.paddingToTop, 0, 0)
                .zoom(15)
                .build();
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * Zero padding is skipped; any other value is applied again as its own camera update.
     */
    private void moveDownCamera(double paddingToTop) {
        if (paddingToTop == 0) return;
        CameraUpdate cameraUpdate = CameraUpdateFactory.paddingTo(0, paddingToTop, 0, 0);
        mapboxMap.moveCamera(cameraUpdate);
    }

    private void setPicMarker(int resId, LatLng latLng) {
        // A zero resource id or a null position leaves that marker out, so an order missing one
        // endpoint still shows the other.
        if (resId == 0 || latLng == null) return;
        Icon icon = IconFactory.getInstance(context).fromResource(resId);
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(icon);
        mapboxMap.addMarker(options);
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * Returns null until onMapReady has run.
     */
    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /**
     * These observer methods run on the host activity's lifecycle events and pass each event to
     * the MapView when it exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        if (mapView != null) mapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (mapView != null) mapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (mapView != null) mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        if (mapView != null) mapView.onStop();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (mapView != null) mapView.onDestroy();
    }

    /**
     * Both methods have empty default bodies, so callers override only the click they care about.
     */
    public static class MapClickListener {
        public void onMapClick() {
        }

        public void onMarkerClick() {

        }
    }

    public interface OnSnapshotListener {
        void onReady(Bitmap bitmap);
    }
}
