/*
 * Bundles what a map screen needs to place markers: shop and delivery positions, marker resources
 * or custom views, and a ratio for shifting the map up. Each constructor fills only its own subset
 * and leaves the other fields null, zero or false, so readers must check which fields were set.
 */
package com.ca.jalvabex.customer.bean;

import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapBoxBean {
    public LatLng shippingLatLng;
    public LatLng latLng;
    //商家斜45度Marker
    public int shippingMarkerResource;
    public int markerResource;
    //配送终点Marker
    public LatLng deliveryLatLng;
    public int deliveryMarkerResource;
    // 地图上移高度比例
    public double paddingToTop;
    // 商家超出屏幕时，是否出现marker
    public boolean isShowMarker;
    public boolean restoreMarker;
    // 自定义View
    public View customView;
    public View deliveryView;

    /**
     * The third parameter, though named latLng, is stored in deliveryLatLng, and the latLng field
     * stays null.
     */
    public MapBoxBean(LatLng shippingLatLng, int shippingMarkerResource, LatLng latLng, int deliveryMarkerResource, double paddingToTop) {
        this.shippingLatLng = shippingLatLng;
        this.shippingMarkerResource = shippingMarkerResource;
        this.deliveryLatLng = latLng;
        this.deliveryMarkerResource = deliveryMarkerResource;
        this.paddingToTop = paddingToTop;
    }

    /**
     * paddingToTop is an int here and widens to double, so a call with 0.3 and an int resource
     * matches no constructor.
     */
    public MapBoxBean(LatLng deliveryLatLng, int paddingToTop, int deliveryMarkerResource) {
        this.latLng = deliveryLatLng;
        this.paddingToTop = paddingToTop;
        this.markerResource = deliveryMarkerResource;
    }

    public MapBoxBean(LatLng deliveryLatLng, double paddingToTop, View deliveryView) {
        this.latLng = deliveryLatLng;
        this.paddingToTop = paddingToTop;
        this.customView = deliveryView;
    }

    public MapBoxBean(LatLng latLng, boolean isShowMarker) {
        this.latLng = latLng;
        this.isShowMarker = isShowMarker;
    }

    public MapBoxBean(LatLng shippingLatLng, int shippingMarkerResource, LatLng deliveryLatLng, View deliveryView, boolean restoreMarker) {
        this.shippingLatLng = shippingLatLng;
        this.shippingMarkerResource = shippingMarkerResource;
        this.deliveryLatLng = deliveryLatLng;
        this.deliveryView = deliveryView;
        this.restoreMarker = restoreMarker;
    }
}
