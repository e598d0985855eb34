/*
 * Card in the middle of the order detail showing the pickup details: a title, a serial number, the
 * restaurant label and address, call and navigation buttons, and a small static map. initViews
 * inflates the layout and puts a SupportMapFragment into map_view through the activity's support
 * fragment manager, so the context has to be an AppCompatActivity. bindData hides the card for
 * null data, otherwise fills in the texts and wires the two buttons to forward the restaurant
 * phone number or address to the listener. It then asks the fragment for the map, switches off the
 * map's ornaments and gestures, loads the light style, centres on the restaurant, shifts the
 * camera by 30dp and places the restaurant marker.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailPickupInfoCardBean;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

/**
 * Transit note : 电子小票中部跑腿外卖取货信息
 *
 */
public class OrderDetailPickupInfoCard extends LinearLayout {
    private TextView mTitleTV;
    private TextView mSNTV;
    private TextView mRestLabelTV;
    private TextView mRestAddressTV;
    private View mCallPhoneView;
    private View mCallNavigationView;
    /**
     * Kept as a field, but only initViews uses it.
     */
    private LayoutInflater mInflater;


    /**
     * Read when a button is clicked, not when it is bound, so a listener set after bindData is
     * still the one called.
     */
    private OnPickupCardClickListener mPickupCardClickListener;

    /**
     * Created once per card; every bindData asks this same fragment for its map again.
     */
    private SupportMapFragment mapFragment;

    public void setOnPickupCardClickListener(OnPickupCardClickListener onPickupCardClickListener) {
        mPickupCardClickListener = onPickupCardClickListener;
    }

    public OrderDetailPickupInfoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailPickupInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailPickupInfoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailPickupInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    protected void initViews(Context context) {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.order_detail_pickup_info_card_layout, this, true);
        mTitleTV = findViewById(R.id.title_tv);
        mSNTV = findViewById(R.id.sn_tv);
        mRestLabelTV = findViewById(R.id.label);
        mRestAddressTV = findViewById(R.id.value);
        mCallPhoneView = findViewById(R.id.call_phone_ll);
        mCallNavigationView = findViewById(R.id.call_navigation_ll);
        mapFragment = new SupportMapFragment();
        // The cast requires an AppCompatActivity context; the fragment is added without a tag, so
        // it can only be reached through the mapFragment field.
        FragmentTransaction fgt = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaceFgt = fgt.replace(R.id.map_view, mapFragment);
        VdsAgent.onFragmentTransactionReplace(fgt, R.id.map_view, mapFragment, replaceFgt);
        replaceFgt.commitAllowingStateLoss();
    }

    public void bindData(OrderDetailPickupInfoCardBean data) {
        if (data == null) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
        }
        mTitleTV.setText(data.getTitle());
        mSNTV.setText(data.getSelfOrder());
        mRestLabelTV.setText(data.getRestaurantLabel());
        mRestAddressTV.setText(data.getAddress());
        // The lambdas capture this call's data, and rebinding replaces both listeners, so clicks
        // always use the latest bound bean.
        mCallPhoneView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mPickupCardClickListener != null) {
                mPickupCardClickListener.onCallPhone(data.getRestaurantMobile());
            }
        });
        mCallNavigationView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mPickupCardClickListener != null) {
                mPickupCardClickListener.onCallNavigation(data.getAddress());
            }
        });
        LatLng mRestaurantLatLng = new LatLng(data.getRestaurantLat(), data.getRestaurantLng());
        // 30dp converted to pixels for the screen density, for example 90px at density 3, and
        // passed on as the camera shift.
        MapBoxBean mapBoxBean = new MapBoxBean(mRestaurantLatLng, Utils.dip2px(getContext(), 30), R.mipmap.ic_restaurant_marker);
        // Each bind registers another callback, so the UI settings and the style are applied again
        // on every bindData.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mapboxMap.getUiSettings().setAttributionEnabled(false);
                mapboxMap.getUiSettings().setLogoEnabled(false);
                mapboxMap.getUiSettings().setCompassEnabled(false);
                // With all gestures off the map is a fixed preview that cannot be panned or
                // zoomed.
                mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // Clearing before adding the marker means that rebinding shows only the
                        // current restaurant.
                        mapboxMap.clear();
                        MapBoxManager.moveCamera(mapboxMap, mapBoxBean.latLng);
                        // Runs after the camera is centred on the restaurant, so the shift is
                        // applied relative to that position.
                        MapBoxManager.moveDownCamera(mapboxMap, mapBoxBean.paddingToTop);
                        MapBoxManager.setPicMarker(getContext(), mapboxMap, mapBoxBean.markerResource, mapBoxBean.latLng);
                    }
                });
            }
        });
    }

    /**
     * Implemented by the host to carry out the call and navigation actions with the values the
     * card passes in.
     */
    public interface OnPickupCardClickListener {
        void onCallPhone(String phoneNum);

        void onCallNavigation(String address);
    }
}
