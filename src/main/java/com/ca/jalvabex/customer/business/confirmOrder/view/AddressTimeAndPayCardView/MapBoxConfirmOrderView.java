/*
 * Shows a map card with one marker for the order's relevant address and, for shared-delivery
 * orders, a logo over it. updateMarker picks the coordinates in order: the pickup address when the
 * order's shipping_type is 0, then the restaurant's fixed shared-delivery address when
 * RestaurantManager reports one, and otherwise the customer's shipping address. It builds a bubble
 * view with a matching caption, wraps it with the position in a MapBoxBean and hands it to the
 * MapBoxView. The click listener is only stored by setMapViewClickListener and reaches the map on
 * the next updateMarker call, so it should be set first.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.MapBoxView;
import com.mapbox.mapboxsdk.geometry.LatLng;

@SuppressLint("ViewConstructor")
public class MapBoxConfirmOrderView extends BaseConfirmOrderView {
    /**
     * Public so callers can reach the map widget directly; it is bound in initView.
     */
    public MapBoxView mapBoxView;
    private MapBoxView.MapClickListener listener;
    private ImageView ivTuansongLogo;

    public MapBoxConfirmOrderView(Context context) {
        super(context);
    }

    public MapBoxConfirmOrderView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapBoxConfirmOrderView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapBoxConfirmOrderView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_mapbox_confirm_order;
    }

    @Override
    protected void initView(View view) {
        mapBoxView = view.findViewById(R.id.v_mapbox_confirm_order);
        ivTuansongLogo = view.findViewById(R.id.iv_tuansong_logo);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void setMapViewClickListener(MapBoxView.MapClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the pickup or delivery address on the map
     */
    @SuppressLint("InflateParams")
    public void updateMarker(ConfirmOrderModel confirmOrderModel) {
        // Whenever the chosen branch lacks its source, the method returns before the map is
        // touched, so the previous marker and logo stay as they were.
        if (confirmOrderModel == null) return;
        // Exactly one branch below fills this, and it sets showContent alongside.
        LatLng latLngAddress = new LatLng();
        String showContent;
        if (confirmOrderModel.getCreateOrderBean() != null
                && confirmOrderModel.getCreateOrderBean().order != null
                && confirmOrderModel.getCreateOrderBean().order.shipping_type == 0) {
            if (confirmOrderModel.getCreateOrderBean() == null) return;
            if (confirmOrderModel.getCreateOrderBean().order == null) return;
            if (confirmOrderModel.getCreateOrderBean().order.pickup_address == null) return;
            latLngAddress.setLatitude(confirmOrderModel.getCreateOrderBean().order.pickup_address.latitude);
            latLngAddress.setLongitude(confirmOrderModel.getCreateOrderBean().order.pickup_address.longitude);
            showContent = context.getResources().getString(R.string.order_businessLocation);
        } else if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
            if (confirmOrderModel.getDataConvertModel() == null) return;
            if (confirmOrderModel.getDataConvertModel().sharedDeliveryFixedAddress == null) return;
            latLngAddress.setLatitude(confirmOrderModel.getDataConvertModel().sharedDeliveryFixedAddress.latitude);
            latLngAddress.setLongitude(confirmOrderModel.getDataConvertModel().sharedDeliveryFixedAddress.longitude);
            showContent = context.getResources().getString(R.string.order_markerAddress);
        } else {
            if (confirmOrderModel.getDataConvertModel() == null) return;
            ShippingAddress shippingAddress = confirmOrderModel.getDataConvertModel().shippingAddress;
            if (shippingAddress == null) return;
            latLngAddress.setLatitude(shippingAddress.latitude);
            latLngAddress.setLongitude(shippingAddress.longitude);
            showContent = context.getResources().getString(R.string.order_markerAddress);
        }
        // Inflated without a parent, since it goes to the map as a marker view rather than into
        // this layout.
        View mapMarkerView = LayoutInflater.from(context).inflate(R.layout.layout_address_marker, null);
        ((TextView) mapMarkerView.findViewById(R.id.tv_bubble_content)).setText(showContent);
        // Sizes are converted from dp so the bubble keeps the same look across screen densities.
        ShadowDrawable.setShadowDrawable((RelativeLayout) mapMarkerView.findViewById(R.id.rl_bubble_address),
                context.getResources().getColor(R.color.color_FFFFFF),
                Utils.dip2px(context, 12), context.getResources().getColor(R.color.color_33000000),
                Utils.dip2px(context, 18), 0, 0);
        MapBoxBean mapBoxBean = new MapBoxBean(latLngAddress, Utils.dip2px(context, 35), mapMarkerView);
        // The listener is set on every call, so one stored after an earlier update still reaches
        // the map.
        mapBoxView.setMapClickListener(listener);
        mapBoxView.setMapAsync(6, mapBoxBean);

        // Only shared-delivery shipping types show the logo, and this check is separate from the
        // fixed-address branch above.
        if (confirmOrderModel.getCreateOrderBean() != null
                && confirmOrderModel.getCreateOrderBean().order != null
                && OrderManager.isSharedDeliveryShippingType(confirmOrderModel.getCreateOrderBean().order.shipping_type)) {
            ivTuansongLogo.setVisibility(View.VISIBLE);
            // English gets its own icon, and every other language gets the default one.
            if (CacheManager.isEnglishLanguage(FTApplication.getApp())) {
                ivTuansongLogo.setImageResource(R.mipmap.ic_tuansong_icon_en);
            } else {
                ivTuansongLogo.setImageResource(R.mipmap.ic_tuansong_icon);
            }
        }
    }
}
