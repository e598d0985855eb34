/*
 * Builds the view for an order location's map-marker info window, fills in the title, description
 * and an optional arrow, then picks a marker image and a bottom icon.
 * MarkerInfoWindowAdapter.create inflates the layout through createView and passes it to bindView,
 * together with the location and an optional drawable. A supplied drawable overrides everything
 * else: it becomes the marker image and the bottom icon is hidden. Otherwise the location type
 * decides. Deliverer locations try an avatar, then a festival icon, then the weather icon set on
 * the adapter, then the location icon. Other locations load their own icon, and the bottom icon's
 * image and size follow the same split.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets.info_window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.orders.common.OrderLocationUtil;
import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.model.order.common.LocationInfoBean;

public class FocusMarkerInfoWindowAdapter extends MarkerInfoWindowAdapter<LocationInfoBean> {

    @Override
    View createView(Context context) {
        // Inflated with no parent, so the root's layout parameters are not resolved against any
        // container.
        return LayoutInflater.from(context).inflate(R.layout.order_detail_info_window_style_one_layout, null);
    }

    @Override
    void bindView(View view, LocationInfoBean data, Drawable drawable) {
        GlideImageViewCompat markerIcon = view.findViewById(R.id.marker_icon);
        TextView title = view.findViewById(R.id.marker_title);
        TextView desc = view.findViewById(R.id.marker_desc);
        ImageView arrowIv = view.findViewById(R.id.ic_arrow);
        title.setText(data.getTitle());
        arrowIv.setVisibility(data.showArrow() ? View.VISIBLE : View.GONE);
        desc.setText(OrderLocationUtil.INSTANCE.getLocationDesc(data));
        GlideImageViewCompat bottomIcon = view.findViewById(R.id.bottom_iv);
        // The early return skips every branch below, so a caller-supplied drawable is never
        // replaced by a loaded image and the bottom icon stays hidden.
        if (drawable != null) {
            bottomIcon.setVisibility(View.GONE);
            markerIcon.setImageDrawable(drawable);
            return;
        }
        if (OrderLocationUtil.INSTANCE.isDelivererLocation(data)) {
            if (!TextUtils.isEmpty(data.getDelivererAvatar())) {
                markerIcon.loadThumbnail(data.getDelivererAvatar(), 85,
                        null, null, OrderLocationUtil.INSTANCE.getDelivererPhotoIcon(data));
            } else {
                if (OrderLocationUtil.INSTANCE.isFestivalsStyle(data)) {
                    markerIcon.setImageResource(OrderLocationUtil.INSTANCE.getDelivererPhotoIcon(data));
                } else {
                    // A null weather type and the NORMAL type both fall through to the location
                    // icon; any other weather type shows its small icon in place of the courier
                    // picture.
                    if (weatherType == null || TextUtils.equals(weatherType.getWeatherType(), OrderWeatherType.NORMAL.getWeatherType())) {
                        markerIcon.loadThumbnail(data.getIcon(), 85,
                                null, null, R.drawable.common_icon_default_delivery_icon);
                    } else {
                        markerIcon.setImageResource(weatherType.getSmallIcon());
                    }
                }
            }
        } else {
            markerIcon.loadThumbnail(data.getIcon(), 85,
                    null, null, R.mipmap.default_restaurant_icon);
        }
        bottomIcon.setVisibility(View.VISIBLE);
        // The cast requires bottom_iv to sit inside a LinearLayout in this layout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomIcon.getLayoutParams();
        if (OrderLocationUtil.INSTANCE.isDelivererLocation(data)) {
            if (!TextUtils.isEmpty(data.getShippingIcon())) {
                int ic_in_store_hui_yuan = OrderLocationUtil.INSTANCE.getDeliveryMarkerIcon(null,data);
                bottomIcon.loadThumbnail(data.getShippingIcon(), 85, null,
                        null, ic_in_store_hui_yuan);
            } else {
                bottomIcon.setImageResource(OrderLocationUtil.INSTANCE.getDeliveryMarkerIcon(null,data));
            }
            int dp40 = DisplayUtils.dp2px(view.getContext(), 40.0F);
            params.width = dp40;
            params.height = dp40;
            // The negative top margin pulls the bottom icon up 10 dp so it overlaps the view above
            // it; restaurant locations use 8 dp instead.
            params.topMargin = DisplayUtils.dp2px(view.getContext(), -10.0F);
        } else {
            bottomIcon.setImageResource(R.drawable.order_restaurant_marker_icon);
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.topMargin = DisplayUtils.dp2px(view.getContext(), -8.0F);
        }
        // Setting the params back is what applies the changed size and margin.
        bottomIcon.setLayoutParams(params);
    }
}
