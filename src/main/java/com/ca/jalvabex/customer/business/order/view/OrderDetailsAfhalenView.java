/*
 * Shows the pickup part of an order: the order number, the pickup address, a fixed map centred on
 * the pickup point, and two actions. The map is a SupportMapFragment placed into the layout's map
 * frame through the host's fragment manager, so the Context must be an AppCompatActivity. The
 * phone action logs a tracking event, asks for phone permission, confirms in a dialog and then
 * dials the restaurant. The navigation action opens Google Maps with the saved shipping address as
 * the start.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.utils.ThreadUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

@SuppressLint("ViewConstructor")
public class OrderDetailsAfhalenView extends LinearLayout {
    private Context context;
    private OrderDetailsBean orderDetailsBean;

    public OrderDetailsAfhalenView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_afhalen_order_details, this, true);
        TextView tvOrderNumberDeliver = view.findViewById(R.id.tv_order_number_deliver);
        tvOrderNumberDeliver.setText(orderDetailsBean.sn);
        TextView tvAddressDeliver = view.findViewById(R.id.tv_address_deliver);
        tvAddressDeliver.setText(orderDetailsBean.pickup_address.address);

        // The marker sits at the pickup coordinates. The 30dp value is turned into pixels for this
        // screen and later used as the camera's downward shift.
        LatLng latLng = new LatLng(orderDetailsBean.pickup_address.latitude, orderDetailsBean.pickup_address.longitude);
        MapBoxBean mapBoxBean = new MapBoxBean(latLng, Utils.dip2px(context, 30.0F), R.mipmap.ic_restaurant_marker);

        // The fragment is committed with commitAllowingStateLoss, so the replace still runs after
        // the activity has saved its state, but the change can be lost if that state is restored.
        SupportMapFragment mMapFragment = new SupportMapFragment();
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fl_map_afhalen, mMapFragment).commitAllowingStateLoss();
        // The map only becomes usable after getMapAsync calls back, so all camera and marker work
        // waits inside this callback and the style callback below.
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mapboxMap.getUiSettings().setAttributionEnabled(false);
                mapboxMap.getUiSettings().setLogoEnabled(false);
                mapboxMap.getUiSettings().setCompassEnabled(false);
                // The map is display only: attribution, logo and compass are hidden and every
                // gesture is off, so the user cannot move away from the marker.
                mapboxMap.getUiSettings().setAllGesturesEnabled(false);
                mapboxMap.setStyle("mapbox://styles/mapbox/light-v10", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        // Runs only after the style has loaded. Clear removes any earlier markers,
                        // then the camera is centred on the pickup point and shifted by the 30dp
                        // padding, and the restaurant marker is added last.
                        mapboxMap.clear();
                        MapBoxManager.moveCamera(mapboxMap, mapBoxBean.latLng);
                        MapBoxManager.moveDownCamera(mapboxMap, mapBoxBean.paddingToTop);
                        MapBoxManager.setPicMarker(context, mapboxMap, mapBoxBean.markerResource, mapBoxBean.latLng);
                    }
                });
            }
        });

        RelativeLayout rlPhoneDeliver = view.findViewById(R.id.rl_phone_deliver);
        rlPhoneDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shipping type and status are sent to the tracker as strings before the call flow
                // starts, so the click is logged even when permission is later denied.
                OrderEventTracker.Companion.getInstance().sendOrderDetailCallMerchantClickEvent(String.valueOf(orderDetailsBean.shipping_type), String.valueOf(orderDetailsBean.status));
                makeCall();
            }
        });

        RelativeLayout rlNavigationDeliver = view.findViewById(R.id.rl_navigation_deliver);
        rlNavigationDeliver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation();
            }
        });
    }

    private void makeCall() {
        // The context is cast to Activity for the permission request. With permission granted, a
        // two-button dialog shows the restaurant phone and only its confirm button dials. Without
        // permission, a dialog explains that phone access is needed.
        PermissionManager.requestPhonePermission((Activity) context, new PermissionManager.OnPermissionAuthListener() {
            @Override
            public void onPermissionAuthCallBack(Boolean isCanPhone) {
                if (isCanPhone) {
                    PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(orderDetailsBean.restaurant.phone, getResources().getString(R.string.dialogBtn_call), getResources().getString(R.string.dialogBtn_cancel));
                    CusPopupDialog.show(context, dto, new PopupDialogListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onConfirmClickListener() {
                            // ACTION_CALL dials at once, without going through the dialer screen,
                            // which is why phone permission is requested first.
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderDetailsBean.restaurant.phone)); //direct call
                            context.startActivity(callIntent);
                        }

                    });
                } else {
                    PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_phonePermission));
                }
            }
        });
    }

    /**
     * Opens Google Maps navigation from the shipping address to the pickup address.
     */
    private void navigation() {
        // The body runs on the UI thread inside one try block, so a missing maps app or any other
        // exception ends in a toast instead of a crash.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ShippingAddress shippingAddressBean = FTApplication.getConfig().getShippingAddressBean();
                    // Without a saved shipping address there is no start point, so the tap does
                    // nothing.
                    if (shippingAddressBean == null) {
                        return;
                    }
                    // Both addresses are URI-encoded so that spaces and symbols survive as query
                    // values. The start is the full shipping address and the destination is the
                    // pickup address text.
                    String uri = "http://maps.google.cn/maps?saddr=" + Uri.encode(shippingAddressBean.getFull_address()) + "&daddr=" + Uri.encode(orderDetailsBean.pickup_address.address);
                    Intent cusintent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // Setting the package sends the intent only to Google Maps. If that app is not
                    // installed, startActivity throws ActivityNotFoundException, which the catch
                    // below handles.
                    cusintent.setPackage("com.google.android.apps.maps");
                    context.startActivity(cusintent);

                } catch (Exception e) {
                    CusToast.showToast(context.getResources().getString(R.string.webview_pleaseInstallGoogleMap));
                }
            }
        });
    }
}
