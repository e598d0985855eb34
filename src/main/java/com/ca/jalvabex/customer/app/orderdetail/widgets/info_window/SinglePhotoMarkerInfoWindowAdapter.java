/*
 * Builds a third info-window style that shows only a photo marker. If a drawable is given, it
 * becomes the marker image and the bottom icon is hidden. Otherwise the bottom icon is shown and
 * the marker image is left as inflated. The location data is never read.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets.info_window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import ca.jalvabex.android.widgets.image.SweetImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.order.common.LocationInfoBean;

public class SinglePhotoMarkerInfoWindowAdapter extends MarkerInfoWindowAdapter<LocationInfoBean> {

    @Override
    View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.order_detail_info_window_style_three_layout, null);
    }

    @Override
    void bindView(View view, LocationInfoBean data, Drawable drawable) {
        SweetImageView markerIcon = view.findViewById(R.id.marker_icon);
        if (drawable != null) {
            view.findViewById(R.id.bottom_iv).setVisibility(View.GONE);
            markerIcon.setImageDrawable(drawable);
            return;
        }
        view.findViewById(R.id.bottom_iv).setVisibility(View.VISIBLE);
    }

}
