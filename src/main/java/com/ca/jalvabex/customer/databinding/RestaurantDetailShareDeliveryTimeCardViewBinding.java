/*
 * Binds a layout that is inflated directly into a caller-supplied container, which then serves as
 * the binding's root. inflate rejects a null parent, attaches the layout's content to it, and runs
 * bind on that parent. bind looks up two text views and a ShareDeliveryTimeView by id in order. It
 * builds the binding only when all three exist and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryTimeView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailShareDeliveryTimeCardViewBinding implements ViewBinding {
    /**
     * Plain View, because it holds the caller's container rather than a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView deliveryTime;

    @NonNull
    public final AppCompatTextView shareDeliveryCompleteTime;

    @NonNull
    public final ShareDeliveryTimeView shareDeliveryTime;

    private RestaurantDetailShareDeliveryTimeCardViewBinding(@NonNull View rootView,
            @NonNull AppCompatTextView deliveryTime,
            @NonNull AppCompatTextView shareDeliveryCompleteTime,
            @NonNull ShareDeliveryTimeView shareDeliveryTime) {
        this.rootView = rootView;
        this.deliveryTime = deliveryTime;
        this.shareDeliveryCompleteTime = shareDeliveryCompleteTime;
        this.shareDeliveryTime = shareDeliveryTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailShareDeliveryTimeCardViewBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because the annotation does not stop a null at run time, and attaching
        // needs a real parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate overload attaches the content. Repeating the call on
        // the same parent adds the views again.
        inflater.inflate(R.layout.restaurant_detail_share_delivery_time_card_view, parent);
        // The ids are searched under parent, which also becomes getRoot's result.
        return bind(parent);
    }

    @NonNull
    public static RestaurantDetailShareDeliveryTimeCardViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run delivery_time, share_delivery_complete_time, share_delivery_time. If
        // share_delivery_time alone is missing, the first two succeed and the message ends with
        // its resource name.
        missingId: {
            id = R.id.delivery_time;
            AppCompatTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTime == null) {
                break missingId;
            }

            id = R.id.share_delivery_complete_time;
            AppCompatTextView shareDeliveryCompleteTime = ViewBindings.findChildViewById(rootView, id);
            if (shareDeliveryCompleteTime == null) {
                break missingId;
            }

            id = R.id.share_delivery_time;
            ShareDeliveryTimeView shareDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (shareDeliveryTime == null) {
                break missingId;
            }

            // No cast is applied, so any View that contains the three ids can be bound.
            return new RestaurantDetailShareDeliveryTimeCardViewBinding(rootView, deliveryTime, shareDeliveryCompleteTime, shareDeliveryTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
