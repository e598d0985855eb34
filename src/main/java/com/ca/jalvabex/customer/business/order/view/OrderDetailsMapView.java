/*
 * Shows the map section of an order. It sizes the map container to OrderManager's height and hosts
 * a MySupportMapFragment. Once the map and its style have loaded, it draws a home marker at the
 * order's coordinates and a custom view marker with distance text at the deliverer's coordinates.
 * Touches on the fragment are forwarded to a MoveListener given later through setMoveListener. The
 * restore button resets the touch state through the activity listener and redraws the markers
 * fitted to the view. initMarker is public, so the host can redraw with a newer order bean.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.order.activity.OrderDetailsActivity;
import com.ca.jalvabex.customer.business.order.viewsPond.OrderDetailsView;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.MySupportMapFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Description：订单详情地图布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsMapView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private OrderDetailsBean orderDetailsBean;
    /**
     * Null until onMapReady runs; until then initMarker stores the bean but draws nothing.
     */
    private MapboxMap mapboxMap;//地图
    private OrderDetailsActivity.OrderDetailsListener listener;
    /**
     * Set after construction, so touches that arrive before setMoveListener is called are dropped.
     */
    private OrderDetailsView.MoveListener moveListener;
    private boolean isFirstInit = true;//是否是第一次进入界面

    public OrderDetailsMapView(Context context, OrderDetailsBean orderDetailsBean, OrderDetailsActivity.OrderDetailsListener listener) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_google_map_order_details, this, true);
        RelativeLayout llMap = view.findViewById(R.id.ll_map_order_details);
        int height = OrderManager.getMapHeight();
        // Full width with an explicit height from OrderManager replaces whatever size the layout
        // gave the container.
        llMap.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.findViewById(R.id.iv_restore_map).setOnClickListener(this);
        //加载地图
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        MySupportMapFragment mapFragment = new MySupportMapFragment();
        mapFragment.setListener(new MySupportMapFragment.OnTouchListener() {
            @Override
            public void onTouchMap() {
                if (moveListener != null) {
                    moveListener.onTouchMap();
                }
            }

            @Override
            public void onTouchBottom() {
                if (moveListener != null) {
                    moveListener.onTouchBottom();
                }
            }
        });
        FragmentTransaction transaction = fm.beginTransaction();
        FragmentTransaction replaceTransaction = transaction.replace(R.id.map_order_details, mapFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.map_order_details, mapFragment, replaceTransaction);
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, where a plain commit would throw IllegalStateException.
        replaceTransaction.commitAllowingStateLoss();
        // Markers are first drawn inside the style-loaded callback, with restoreMarker true so the
        // camera fits both points. If the host called initMarker earlier, the bean it stored is
        // the one drawn here.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                OrderDetailsMapView.this.mapboxMap = mapboxMap;
                OrderDetailsMapView.this.mapboxMap.getUiSettings().setAttributionEnabled(false);
                OrderDetailsMapView.this.mapboxMap.getUiSettings().setLogoEnabled(false);
                OrderDetailsMapView.this.mapboxMap.getUiSettings().setCompassEnabled(false);
                OrderDetailsMapView.this.mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                OrderDetailsMapView.this.mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                OrderDetailsMapView.this.mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        initMarker(orderDetailsBean, true);
                    }
                });
            }
        });
        // Asks the host for fresh deliverer info right after setup. This can happen before the map
        // is ready, which the null check on mapboxMap in initMarker allows for.
        if (listener != null) {
            listener.updateDeliverInfo();
        }
    }


    /**
     * 更新
     *
     * @param orderDetailsBean
     * @param restoreMarker
     */
    @SuppressLint("InflateParams")
    public void initMarker(OrderDetailsBean orderDetailsBean, boolean restoreMarker) {
        // Nothing changes, not even the stored bean, unless a deliverer exists with non-empty
        // latitude and longitude strings. Strings that are present but not numbers become 0
        // through convertToDouble's default.
        if (orderDetailsBean != null && orderDetailsBean.deliverer != null &&
                !TextUtils.isEmpty(orderDetailsBean.deliverer.latitude) &&
                !TextUtils.isEmpty(orderDetailsBean.deliverer.longitude)) {
            this.orderDetailsBean = orderDetailsBean;
            LatLng userLatLng = new LatLng(orderDetailsBean.latitude, orderDetailsBean.longitude);
            //配送员
            LatLng deliveryLatLng = new LatLng(Utils.convertToDouble(orderDetailsBean.deliverer.latitude, 0),
                    Utils.convertToDouble(orderDetailsBean.deliverer.longitude, 0));
            //自定义view
            View view = LayoutInflater.from(context).inflate(R.layout.layout_deliver_marker, null);
            TextView tvDistance = view.findViewById(R.id.tv_deliver_distance);
            Spannable spannableString = OrderManager.getDeliverDistance(context, orderDetailsBean, true);
            if (spannableString != null) {
                tvDistance.setText(spannableString);
            }
            // The distance text size is 13 for "en" and 14 for "zh-CN" or an empty language. Any
            // other language keeps the size set in the layout.
            String currentLanguage = CacheManager.getLanguageType(context);
            if (!TextUtils.isEmpty(currentLanguage)) {
                //大小暂时特殊处理一下
                if (TextUtils.equals(currentLanguage, "en")) {
                    tvDistance.setTextSize(13);
                } else if (TextUtils.equals(currentLanguage, "zh-CN")) {
                    tvDistance.setTextSize(14);
                }
            } else {
                tvDistance.setTextSize(14);
            }
            MapBoxBean mapBoxBean = new MapBoxBean(userLatLng, R.mipmap.ic_home_marker_big,
                    deliveryLatLng, view, restoreMarker);
            if (mapboxMap != null) {
                // Clearing first means repeated calls replace the two markers instead of stacking
                // new ones on top.
                mapboxMap.clear();
                //标记
                MapBoxManager.setPicMarker(context, mapboxMap, mapBoxBean.shippingMarkerResource, mapBoxBean.shippingLatLng);
                MapBoxManager.setCustomViewMarker(context, mapboxMap, mapBoxBean.deliveryView, mapBoxBean.deliveryLatLng);
                // Only when restoreMarker is true is the camera fitted to both points; with false
                // the markers move but the camera stays where the user left it.
                if (mapBoxBean.restoreMarker) {//设置成充满
                    MapBoxManager.setMarkersBounds(context, mapboxMap, mapBoxBean.shippingLatLng,
                            mapBoxBean.deliveryLatLng);
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Restore tells the activity the map is no longer being touched, then redraws from the
        // stored bean with the camera fitted to both points.
        if (v.getId() == R.id.iv_restore_map) {
            if (listener != null) {
                listener.setGoogleMapOnTouch(false);
            }
            initMarker(orderDetailsBean, true);
        }
    }

    public void setMoveListener(OrderDetailsView.MoveListener moveListener) {
        this.moveListener = moveListener;
    }
}
