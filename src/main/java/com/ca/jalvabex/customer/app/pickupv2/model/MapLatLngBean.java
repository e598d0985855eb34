/*
 * Holds one map viewport as a center and four corner points. All fields are final and are set only
 * in the constructor. PickUpViewModel publishes it on its camera-move-finish channel, and its five
 * points match the parameters of PickUpContact.Presenter.requestRestsListInArea.
 */
package com.ca.jalvabex.customer.app.pickupv2.model;

import com.jalvabex.ca.map.model.MapLatLng;

public class MapLatLngBean {
    private final MapLatLng center;
    private final MapLatLng topLeft;
    private final MapLatLng topRight;
    private final MapLatLng bottomLeft;
    private final MapLatLng bottomRight;

    /**
     * All five parameters share one type, so swapping two corners compiles without error; keep the
     * order center, top-left, top-right, bottom-left, bottom-right.
     */
    public MapLatLngBean(MapLatLng center, MapLatLng topLeft, MapLatLng topRight, MapLatLng bottomLeft, MapLatLng bottomRight) {
        this.center = center;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public MapLatLng getCenter() {
        return center;
    }

    public MapLatLng getTopLeft() {
        return topLeft;
    }

    public MapLatLng getTopRight() {
        return topRight;
    }

    public MapLatLng getBottomLeft() {
        return bottomLeft;
    }

    public MapLatLng getBottomRight() {
        return bottomRight;
    }
}
