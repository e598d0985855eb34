/*
 * Shows a map card under an order detail: a restaurant marker carrying a distance label, a
 * deliverer pin, and a refresh button with a spinning icon. Every constructor ends in initViews,
 * which inflates the layout, prepares the rotation and places a SupportMapFragment under a tag
 * through the host FragmentActivity. bindData later finds that fragment by tag, fetches the
 * MapboxMap asynchronously once, caches it, and on each bind reloads the style and redraws the
 * markers in initMarker. The listener gets refresh clicks, a start-loop call on each visible bind
 * and a cancel-loop call on hide, while startLoading and cancelLoading spin or stop the icon.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

/**
 * Transit note : 电子小票下方地图卡片
 *
 */
public class OrderDetailMapCard extends LinearLayout {
    /**
     * Used both when adding the map fragment and when looking it up in bindData; if the two
     * differ, bindData makes the card visible but never draws the map.
     */
    private static final String MAP_FGT_TAG = "map";

    /**
     * Optional; every use is null-checked, so a card without a listener still renders but sends no
     * refresh or loop callbacks.
     */
    private OnMapPropertyClickListener mClickListener;

    private ImageView mRefreshIcon;

    /**
     * Loaded once in initViews and shared by startLoading and cancelLoading.
     */
    private Animation mRotateAnimation;

    /**
     * Null until the first getMapAsync callback; bindData reads it to decide between requesting
     * the map and redrawing on the cached one.
     */
    private MapboxMap mapboxMap;

    public OrderDetailMapCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailMapCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailMapCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailMapCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_detail_map_card_layout, this, true);
        mRefreshIcon = this.findViewById(R.id.refresh_icon);
        mRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loading);
        // A linear interpolator keeps the rotation at constant speed, with no easing at the start
        // or end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
        SupportMapFragment mapFragment = new SupportMapFragment();
        // Only a FragmentActivity context yields a manager; with any other context no map fragment
        // is added, and later binds stop right after making the card visible.
        FragmentManager fragmentManager = getFragmentManager(context);
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            FragmentTransaction replaceTransaction = transaction.replace(R.id.map_layout, mapFragment, MAP_FGT_TAG);
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.map_layout, mapFragment, MAP_FGT_TAG, replaceTransaction);
            // Allowing state loss lets the transaction go through even after the activity has
            // saved its state, so the map is added regardless of when the card is built.
            replaceTransaction.commitAllowingStateLoss();
        }
        // The click only forwards to the listener; the spinning icon is started separately through
        // startLoading.
        findViewById(R.id.refresh_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mClickListener != null) {
                    mClickListener.onRefresh();
                }
            }
        });
    }

    /***
     * 绑定数据
     *
     * @param isShow           是否显示
     * @param restaurantLatLng 餐厅位置信息
     * @param deliverLatLng    跑腿人员位置信息
     * @param mDistanceSpan    跑腿人员位置距离商铺信息
     */
    public void bindData(boolean isShow, LatLng restaurantLatLng, LatLng deliverLatLng, Spannable mDistanceSpan) {
        if (isShow) {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
        } else {
            // Hiding goes through hidden() so that the loop refresh is cancelled too.
            hidden();
            return;
        }
        FragmentManager fragmentManager = getFragmentManager(getContext());
        SupportMapFragment mapFragment = fragmentManager == null ? null : (SupportMapFragment) fragmentManager.findFragmentByTag(MAP_FGT_TAG);
        if (mapFragment == null) {
            return;
        }
        // The coordinates are captured by the lambda, so the first draw uses this call's values;
        // if bindData runs twice before the map is ready, both calls register a callback because
        // the field is still null.
        if (mapboxMap == null) {
            mapFragment.getMapAsync(mapboxMap -> {
                this.mapboxMap = mapboxMap;
                this.mapboxMap.getUiSettings().setAttributionEnabled(false);
                this.mapboxMap.getUiSettings().setLogoEnabled(false);
                this.mapboxMap.getUiSettings().setCompassEnabled(false);
                this.mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                this.mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                updateMapBoxView(restaurantLatLng, deliverLatLng, mDistanceSpan);
            });
        } else {
            updateMapBoxView(restaurantLatLng, deliverLatLng, mDistanceSpan);
        }
        // Fires on every visible bind once the fragment is found, even when the map itself is not
        // ready yet.
        if (mClickListener != null) {
            mClickListener.onStartLoopRefresh();
        }
    }

    /**
     * Needs a non-null mapboxMap, which both callers guarantee; each call sets the light style
     * again and draws the markers only once that style has loaded.
     */
    protected void updateMapBoxView(LatLng restaurantLatLng, LatLng deliverLatLng, Spannable mDistanceSpan) {
        mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", style -> initMarker(getContext(), restaurantLatLng, deliverLatLng, mDistanceSpan));
    }

    public void hidden() {
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
        if (mClickListener != null) {
            mClickListener.onCancelLoopRefresh();
        }
    }

    /**
     * Runs for every event, including each new down event, so the request is renewed for every
     * gesture and a scrolling parent does not take over drags on the map.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 请求父布局不要拦截touch事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the distance label view and sizes its text by language: "en" gives 13sp, "zh-CN" or
     * an empty setting gives 14sp, and any other language keeps the size from the layout.
     */
    private void initMarker(Context activity, LatLng mRestaurantLatLng, LatLng mDeliverLatLng, Spannable mDistanceSpan) {
        View distanceMarkerView = LayoutInflater.from(activity).inflate(R.layout.layout_deliver_marker, null);
        TextView tv_deliver_distance = distanceMarkerView.findViewById(R.id.tv_deliver_distance);
        // A null span leaves whatever text the marker layout already has.
        if (mDistanceSpan != null) {
            tv_deliver_distance.setText(mDistanceSpan);
        }
        String currentLanguage = CacheManager.getLanguageType(activity);
        if (!TextUtils.isEmpty(currentLanguage)) {
            if (TextUtils.equals(currentLanguage, "en")) {
                tv_deliver_distance.setTextSize(13);
            } else if (TextUtils.equals(currentLanguage, "zh-CN")) {
                tv_deliver_distance.setTextSize(14);
            }
        } else {
            tv_deliver_distance.setTextSize(14);
        }
        if (mapboxMap != null) {
            // Clearing first means that each redraw replaces the markers of the previous draw
            // instead of stacking on top of them.
            mapboxMap.clear();
            MapBoxManager.setPicMarker(activity, mapboxMap, R.mipmap.ic_home_marker_big, mDeliverLatLng);
            MapBoxManager.setCustomViewMarker(activity, mapboxMap, distanceMarkerView, mRestaurantLatLng);
            // Frames the camera around both points so the restaurant and the deliverer fit on
            // screen together.
            MapBoxManager.setMarkersBounds(activity, mapboxMap, mRestaurantLatLng, mDeliverLatLng);
        }
    }

    public void startLoading() {
        mRefreshIcon.startAnimation(mRotateAnimation);
    }

    /**
     * The animation is both cancelled and detached, so the icon comes back to rest instead of
     * keeping its rotated frame.
     */
    public void cancelLoading() {
        mRotateAnimation.cancel();
        mRefreshIcon.clearAnimation();
    }

    public void setOnMapPropertyClickListener(OnMapPropertyClickListener l) {
        mClickListener = l;
    }

    /**
     * Any context that is not itself a FragmentActivity yields null, which both callers treat as
     * "no map".
     */
    private FragmentManager getFragmentManager(Context context) {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    /**
     * Implemented by the host to react to refresh taps and to start or stop its periodic refresh
     * in step with the card's visibility.
     */
    public interface OnMapPropertyClickListener {
        void onRefresh();

        void onStartLoopRefresh();

        void onCancelLoopRefresh();
    }
}
