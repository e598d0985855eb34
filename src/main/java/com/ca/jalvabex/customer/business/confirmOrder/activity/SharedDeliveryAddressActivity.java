/*
 * Shows the fixed drop-off points of a restaurant's shared delivery both as a numbered list and as
 * numbered markers on a Mapbox map, and lets the user pick one. The starter passes the points
 * under KEY_SELECT_PICKUP_ADDRESS. initData reads them together with the optional
 * KEY_SHIPPING_ADDRESS_TAG, fills the adapter built in initView, then adds the map fragment. Once
 * the map and its style are ready, initMarker places markers numbered like the list rows and moves
 * the camera. A tap either opens ConfirmOrderActivity or returns the point to the caller,
 * depending on the tag, and then closes the screen.
 */
package com.ca.jalvabex.customer.business.confirmOrder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.MySupportMapFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 共享配送的自取地点
 */
public class SharedDeliveryAddressActivity extends BaseActivity implements CusToolBar.ClickListener {

    private PickupPointsAdapter pickupPointsAdapter;

    /**
     * Filled in initData; it stays null when the intent carries no list, in which case the adapter
     * has no rows and no map is added.
     */
    private ArrayList<RestaurantsBean.BulkTargetAreasBean> sharedDeliveryList;

    /**
     * Read from KEY_SHIPPING_ADDRESS_TAG and 0 when that extra is absent; only the value 16391
     * selects the open-confirm-order branch of the click handler.
     */
    private int TAG_WHERE_COME_IN;

    /**
     * Set once the map fragment reports ready; initMarker returns early while it is still null.
     */
    private MapboxMap mapboxMap;

    /**
     * Unlike the pickup picker, a single fixed point is enough to open this screen; nothing
     * happens when the list is null or empty. No KEY_SHIPPING_ADDRESS_TAG extra is added, so
     * screens opened through here take the set-result branch on a tap. mContext must be an
     * Activity for the casts below.
     */
    public static void startSharedDeliveryAddressActivity(Context mContext, RestaurantsBean bean) {
        List<RestaurantsBean.BulkTargetAreasBean> tempList = EnterOrderManager.INSTANCE.getSharedDeliveryFixedPointsList(bean);
        if (tempList == null || tempList.isEmpty()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_SELECT_PICKUP_ADDRESS", new ArrayList<>(tempList));
        Intent intent = new Intent(mContext, SharedDeliveryAddressActivity.class);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 16385);
        ((Activity) mContext).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
    }


    @Override
    protected void initView() {

        CusToolBar topBar = findViewById(R.id.top_pickup_points);
        topBar.setCenterTitle(R.string.title_shippingAddressSelect);
        topBar.setBottomLineVisible(false);
        topBar.setTitleClickListener(this);
        RecyclerView rv_pickup = findViewById(R.id.rv_pickup);
        rv_pickup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_pickup.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 10), context.getResources().getColor(R.color.color_F4F4F4)));
        pickupPointsAdapter = new PickupPointsAdapter(sharedDeliveryList);
        rv_pickup.setAdapter(pickupPointsAdapter);
        rv_pickup.setNestedScrollingEnabled(false);
        rv_pickup.setHasFixedSize(true);
        pickupPointsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning here also skips finish below, so the screen stays open.
                if (position < 0 || position >= sharedDeliveryList.size()) {
                    return;
                }
                RestaurantsBean.BulkTargetAreasBean address = sharedDeliveryList.get(position);

                if (TAG_WHERE_COME_IN == 16391) {
                    // 打开确认订单页
                    RestaurantsBean bean = getIntent().getParcelableExtra("KEY_RESTAURANT_BEAN");

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_RESTAURANT_BEAN", bean);
                    // Both the row index and the point itself are forwarded; the point is left out
                    // when its list entry is null.
                    bundle.putInt("KEY_SHARED_DELIVERY_ADDRESS_POSITION", position);
                    bundle.putString("KEY_STORE_TRACE_ID", getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
                    if (address != null) {
                        bundle.putParcelable("KEY_SHARED_DELIVERY_FIXED_ADDRESS", address);
                    }

                    startActivity(ConfirmOrderActivity.class, bundle);
                } else {
                    Intent intent = new Intent();
                    if (address != null) {
                        intent.putExtra("KEY_SELECT_PICKUP_ADDRESS", address);
                    }
                    // Result code 16392 differs from the 16389 used by the pickup picker, although
                    // both put the point under the KEY_SELECT_PICKUP_ADDRESS key.
                    setResult(16392, intent);
                }
                // Runs in both branches, so this picker is removed even after it opens the
                // confirm-order page.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        TAG_WHERE_COME_IN = getIntent().getIntExtra("KEY_SHIPPING_ADDRESS_TAG", 0);
        sharedDeliveryList = intent.getParcelableArrayListExtra("KEY_SELECT_PICKUP_ADDRESS");
        // Without a list the screen keeps an empty list and never builds the map.
        if (sharedDeliveryList == null) {
            return;
        }
        pickupPointsAdapter.setNewData(sharedDeliveryList);
        initMap(sharedDeliveryList);
    }

    /**
     * 初始化地图
     */
    private void initMap(ArrayList<RestaurantsBean.BulkTargetAreasBean> sharedDeliveryList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MySupportMapFragment supportMapFragment = new MySupportMapFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every call puts a fresh map fragment into the same container, replacing whatever was
        // there.
        FragmentTransaction replaceTransaction = fragmentTransaction.replace(R.id.fl_shared_delivery_map, supportMapFragment);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_shared_delivery_map, supportMapFragment, replaceTransaction);
        // commitAllowingStateLoss lets the fragment be added even after the activity state was
        // saved, at the cost of losing the transaction if that state is restored.
        replaceTransaction.commitAllowingStateLoss();
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMa) {
                mapboxMap = mapboxMa;
                mapboxMap.getUiSettings().setAttributionEnabled(false);
                mapboxMap.getUiSettings().setLogoEnabled(false);
                mapboxMap.getUiSettings().setCompassEnabled(false);
                // 允许所有手势操作
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                // Markers are added only after the style has loaded, so they are drawn on the
                // loaded light style; initMarker gets the list captured from initData.
                mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        initMarker(sharedDeliveryList);
                    }
                });
            }
        });
    }

    /**
     * 初始化 marker
     */
    @SuppressLint("SetTextI18n")
    private void initMarker(ArrayList<RestaurantsBean.BulkTargetAreasBean> sharedDeliveryList) {
        if (mapboxMap == null || sharedDeliveryList == null || sharedDeliveryList.isEmpty()) {
            return;
        }
        // A single point gives no area to fit, so the camera centres on it at zoom 15 instead, and
        // it ends up exactly at the map centre after a 2000 ms animation.
        if (sharedDeliveryList.size() == 1) {
            // 选择一个地点时，需要刚好与地图中心点重合
            LatLng latLng = new LatLng(sharedDeliveryList.get(0).latitude, sharedDeliveryList.get(0).longitude);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    // 要定位的位置
                    .target(latLng)
                    // 设置缩放程度
                    .zoom(15)
                    .build();
            // 添加marker
            MapBoxManager.setCustomViewMarker(context, mapboxMap, getCustomViewMarker(0), latLng);
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000);
        } else if (sharedDeliveryList.size() > 1) {
            // 构建一个地点的边界范围和多个marker
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            // Marker i is labelled i+1 to match the list rows; for example, the third point gets
            // marker 3 and the row "3.  address".
            for (int i = 0; i < sharedDeliveryList.size(); i++) {
                LatLng latLng = new LatLng(sharedDeliveryList.get(i).latitude, sharedDeliveryList.get(i).longitude);
                // 添加marker
                MapBoxManager.setCustomViewMarker(context, mapboxMap, getCustomViewMarker(i), latLng);
                latLngBoundsBuilder.include(latLng);
            }
            try {
                // Padding is 25 dp left and right, 64 dp top and 15 dp bottom around the fitted
                // area. Any exception from building the bounds or moving the camera is swallowed,
                // which leaves the camera where it was while the markers stay on the map.
                LatLngBounds latLngBounds = latLngBoundsBuilder.build();
                // 将地图的显示范围缩放到所有marker显示出来
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,
                        Utils.dip2px(context, 25),   //left
                        Utils.dip2px(context, 64),  //top
                        Utils.dip2px(context, 25),   //right
                        Utils.dip2px(context, 15))); //bottom
            } catch (Exception ignore) {

            }

        }

    }

    /**
     * get custom view markers
     */
    @SuppressLint("SetTextI18n")
    private View getCustomViewMarker(int currentIndex) {

        // Inflated with no parent; currentIndex 0 produces the label "1".
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_shared_delivery_marker, null);
        TextView tv_number = customView.findViewById(R.id.tv_number_shared_delivery);
        tv_number.setText("" + (currentIndex + 1));
        return customView;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void finish() {
        // Every exit path gets the slide-down animation that mirrors the starter's slide-up entry.
        super.finish();
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shared_delivery_address;
    }


    private class PickupPointsAdapter extends BaseQuickAdapter<RestaurantsBean.BulkTargetAreasBean, BaseViewHolder> {


        PickupPointsAdapter(List<RestaurantsBean.BulkTargetAreasBean> data) {
            super(R.layout.item_confirm_order_shared_delivery_address, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, RestaurantsBean.BulkTargetAreasBean item) {
            //选择 共享配送 地址
            TextView tv_full_address_pickup_point = holder.getView(R.id.tv_full_address_shared_delivery);
            // getLayoutPosition counts from 0, so the first row reads "1.  " followed by the
            // address, matching marker 1 on the map.
            tv_full_address_pickup_point.setText(holder.getLayoutPosition() + 1 + ".  " + item.address);
            tv_full_address_pickup_point.setTextColor(context.getResources().getColor(R.color.color_333333));
            // The visibility of tv_distance_near depends on whether this row is the first one
            // (layout position 0).
            holder.setGone(R.id.tv_distance_near, holder.getLayoutPosition() == 0);
        }
    }
}
