/*
 * Wraps a Mapbox MapView that shows one of seven layouts chosen by an integer type: order markers,
 * a single picture or custom-view marker, an address centre, or a gesture-enabled map with a touch
 * overlay. Callers pass the type and a MapBoxBean to setMapAsync. When the map is ready, its
 * chrome and gestures are switched off and a style is loaded. Only after the style loads does
 * initMapBoxMap dispatch on the stored type to place markers and move the camera. The host
 * activity's lifecycle drives the MapView's own lifecycle through the annotated observers at the
 * end, and click and touch events reach callers through listener fields.
 */
package com.ca.jalvabex.customer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * MapBox 地图: 7种地图类型
 */
@SuppressLint("ViewConstructor")
public class MapBoxView extends FrameLayout implements OnMapReadyCallback, LifecycleObserver {
    /**
     * Must be an AppCompatActivity, because initView casts it to register the lifecycle observer.
     */
    private Context context;
    private MapView mapView;
    private MapBoxBean mapBoxBean;
    private MapboxMap mapboxMap;
    /**
     * The first setMarkersBounds call clears this, so only that first bounds fit jumps and later
     * ones animate.
     */
    private boolean isFirstInit = true;
    /**
     * Read only after the style has loaded, so setMapAsync must store it before the map becomes
     * ready.
     */
    private int mapBoxType;
    private MapClickListener mapListener;
    private OnTouchListener mapTouchListener;


    public MapBoxView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MapBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MapBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public MapBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view and registers it on the activity lifecycle; a context
     * that is not an AppCompatActivity makes the cast throw ClassCastException and the constructor
     * fails.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mapbox, this, true);
        mapView = view.findViewById(R.id.mv_mapbox);
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    public void setMapAsync(int mapBoxType, MapBoxBean mapBoxBean) {
        this.mapBoxType = mapBoxType;
        this.mapBoxBean = mapBoxBean;
        // The callback arrives later, so onMapReady reads the two fields above at that time;
        // calling again before then replaces them.
        mapView.getMapAsync(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {
        MapBoxView.this.mapboxMap = mapboxMap;
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setCompassEnabled(false);
        // All gestures start disabled; only types 1, 4 and 5 turn them back on in initMapBoxMap.
        mapboxMap.getUiSettings().setAllGesturesEnabled(false);
        mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Markers and camera moves run only after the style has loaded, so each type's
                // setup works on a styled map.
                mapView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mapView, View.VISIBLE);
                initMapBoxMap();
            }
        });
    }

    private void initMapBoxMap() {
        if (mapboxMap == null) {
            return;
        }
        // Types 2 and 3 behave the same; any value outside 0 to 6 leaves the map with no markers
        // and no gestures.
        switch (mapBoxType) {
            case 0:
                initSecondMarkersForOrderList(mapBoxBean);
                initMapClickListener();
                break;
            case 1:
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                setMapTouch();
                break;
            case 2:
                initSingleMarker(mapBoxBean);
                break;
            case 3:
                initSingleMarker(mapBoxBean);
                break;
            case 4:
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                initSingleMarker(mapBoxBean);
                setMapTouch();
                break;
            case 5:
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                initEnterAddress(mapBoxBean);
                break;
            case 6:
                initSingleCustomMarker(mapBoxBean);
                initMapClickListener();
                break;
            default:
                break;
        }
    }

    /**
     * 单个定位标记
     */
    private void initSingleMarker(MapBoxBean mapBoxBean) {
        if (mapboxMap == null || mapBoxBean == null) {
            return;
        }
        // Clearing first removes markers from any earlier call, so only this one is shown.
        mapboxMap.clear();
        moveCamera(mapBoxBean.latLng);
        // Runs after moveCamera so the top padding offsets the position just set.
        moveDownCamera(mapBoxBean.paddingToTop);
        setPicMarker(mapBoxBean.markerResource, mapBoxBean.latLng);
    }

    /**
     * 单个定位自定义View的标记
     */
    public void initSingleCustomMarker(MapBoxBean mapBoxBean) {
        if (mapboxMap == null || mapBoxBean == null) {
            return;
        }
        mapboxMap.clear();
        moveCamera(mapBoxBean.latLng);
        moveDownCamera(mapBoxBean.paddingToTop);
        setCustomViewMarker(mapBoxBean.customView, mapBoxBean.latLng);
    }

    /**
     * 只设置地图中心点 并 拖动相机到中心点
     */
    public void initEnterAddress(MapBoxBean mapBoxBean) {
        if (mapboxMap == null || mapBoxBean == null) {
            return;
        }
        // Centring and the optional marker are left to MapBoxManager, driven by the bean's
        // isShowMarker flag.
        MapBoxManager.moveCamera(context, mapboxMap, mapBoxBean.latLng, mapBoxBean.isShowMarker);
    }

    /**
     * A concrete class with empty callbacks, so callers override only the one they need.
     */
    public static class MapClickListener {
        public void onMapClick() {

        }

        public void onMarkerClick() {
        }

    }

    public void setMapClickListener(MapClickListener mapListener) {
        this.mapListener = mapListener;
    }

    /**
     * 添加地图点击事件
     */
    private void initMapClickListener() {
        mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng point) {
                if (mapListener != null) {
                    mapListener.onMapClick();
                }
                // Returning true marks every map tap as handled, whatever point was tapped.
                return true;
            }
        });
        mapboxMap.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker marker) {
                if (mapListener != null) {
                    mapListener.onMarkerClick();
                }
                // Returning false leaves the marker click unconsumed, so the map's default marker
                // behaviour is not suppressed.
                return false;
            }
        });
    }

    /**
     * 配送时配送和已送达2个标记 1个PIC标记&1个自定义View标记
     */
    public void initSecondMarkersForOrderTrace(MapBoxBean mapBoxBean) {
        // Public so callers can redraw on each update: it clears and re-adds both markers, and
        // refits the camera only when restoreMarker is set; otherwise the camera stays where it
        // is.
        if (mapboxMap == null || mapBoxBean == null) {
            return;
        }
        // Sets visibility itself because callers can reach it directly, not only after the style
        // callback.
        mapView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mapView, View.VISIBLE);
        mapboxMap.clear();
        setPicMarker(mapBoxBean.shippingMarkerResource, mapBoxBean.shippingLatLng);
        setCustomViewMarker(mapBoxBean.deliveryView, mapBoxBean.deliveryLatLng);
        if (mapBoxBean.restoreMarker) {
            setMarkersBounds(mapBoxBean.shippingLatLng, mapBoxBean.deliveryLatLng);
        }
    }

    /**
     * 同时显示 shipping、delivery定位Marker
     */
    private void initSecondMarkersForOrderList(MapBoxBean mapBoxBean) {
        if (mapboxMap == null || mapBoxBean == null) {
            return;
        }
        // The camera centres on the delivery point, not the shipping one.
        mapboxMap.clear();
        setPicMarker(mapBoxBean.shippingMarkerResource, mapBoxBean.shippingLatLng);
        setPicMarker(mapBoxBean.deliveryMarkerResource, mapBoxBean.deliveryLatLng);
        moveCamera(mapBoxBean.deliveryLatLng);
        moveDownCamera(mapBoxBean.paddingToTop);
    }

    /**
     * 移动相机到地图中心点
     */
    private void moveCamera(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // A fixed zoom of 15 is applied on every call, and moveCamera jumps without animation.
        CameraPosition position = new CameraPosition.Builder()
                .target(latLng)
                .zoom(15)
                .build();
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * 围绕标记聚焦屏幕中心 PIC 移动相机
     */
    private void setMarkersBounds(LatLng shipLatLng, LatLng deliveryLatLng) {
        // Bounds need both points; if either is missing, the camera is left as it is.
        if (shipLatLng == null || deliveryLatLng == null) {
            return;
        }
        try {
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(shipLatLng)
                    .include(deliveryLatLng)
                    .build();
            // 90 dp of padding on every side keeps both markers away from the edges.
            int padding = Utils.dip2px(context, 90);
            if (isFirstInit) {
                isFirstInit = false;
                mapboxMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            } else {
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }
        } catch (Exception exception) {
            // A failure while building the bounds or moving the camera is only logged, and the
            // camera keeps its earlier position.
            LogUtils.d("加载地图", exception.toString());
        }
    }

    /**
     * 偏移相机的中心位置
     */
    private void moveDownCamera(double paddingToTop) {
        // Zero means no offset. A positive value pads the top by that many pixels, which moves the
        // camera target below the view's middle: a padding of 300 puts it 150 px lower.
        if (paddingToTop == 0) {
            return;
        }
        final CameraUpdate limitTopUpdate = CameraUpdateFactory.paddingTo(0, paddingToTop, 0, 0);
        mapboxMap.moveCamera(limitTopUpdate);
    }

    /**
     * 设置自定义样式标记的Marker
     */
    private void setCustomViewMarker(View view, LatLng latLng) {
        // A missing view, location or bitmap leaves the map without this marker and raises no
        // error.
        if (view == null || latLng == null) {
            return;
        }
        // The view is drawn into a bitmap because the marker takes an image, so later changes to
        // the view do not update the marker.
        Bitmap bitmap = MapBoxManager.getBitmapFromView(context, view);
        if (bitmap == null) {
            return;
        }
        // The icon keeps the bitmap for drawing, so it is not recycled here.
        final Icon icon = IconFactory.getInstance(context).fromBitmap(bitmap);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(icon);
        mapboxMap.addMarker(options);
    }

    /**
     * 设置自定义PIC样式标记的Marker
     */
    private void setPicMarker(int markerResource, LatLng latLng) {
        // Resource id 0 means no image was supplied, so that marker is skipped.
        if (markerResource == 0 || latLng == null) {
            return;
        }
        final Icon icon = IconFactory.getInstance(context).fromResource(markerResource);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(icon);
        mapboxMap.addMarker(options);
    }

    /**
     * 添加TouchableWrapper监听地图触摸事件
     */
    private void setMapTouch() {
        // Added after the inflated map, so it sits above it and sees touches first.
        TouchableWrapper wrapper = new TouchableWrapper(context);
        wrapper.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 触摸事件中转层 不消费Touch事件 平移Touch到MapView
     */
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN is classified; moves and ups pass through without a callback.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Splits the map 90 dp above its recorded height: with a 1200 px map and 270
                    // px for 90 dp, a down at y 900 calls onTouchMap and a down at y 1000 calls
                    // onTouchBottom.
                    if (event.getY() < OrderManager.getMapHeight() - Utils.dip2px(FTApplication.getApp(), 90)) {
                        if (mapTouchListener != null) {
                            mapTouchListener.onTouchMap();
                        }
                    } else {
                        if (mapTouchListener != null) {
                            mapTouchListener.onTouchBottom();
                        }
                    }
            }
            // Returning the superclass result rather than true lets this empty, non-clickable
            // overlay decline the event, so the map view below still receives the gesture.
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 获取地图View
     */
    public MapView getMapView() {
        return mapView;
    }

    /**
     * 获取MapBox控制器
     */
    public MapboxMap getMapboxMap() {
        // Null until onMapReady has run.
        return mapboxMap;
    }

    /**
     * 触摸地图
     */
    public interface OnTouchListener {
        /**
         * 触摸地图区域
         */
        void onTouchMap();

        /**
         * 触摸地图底部区域
         */
        void onTouchBottom();

    }

    /**
     * 地图触摸监听
     */
    public void setMapTouchListener(OnTouchListener mapTouchListener) {
        this.mapTouchListener = mapTouchListener;
    }

    /**
     * MapView生命周期
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        // The host activity's lifecycle events reach the MapView only through these observers,
        // which initView registers.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
