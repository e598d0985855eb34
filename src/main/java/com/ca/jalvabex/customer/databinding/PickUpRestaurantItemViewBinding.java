/*
 * Binds an item layout whose FrameLayout root holds one RestaurantItemView and exposes it as a
 * final field. Both inflate overloads inflate the layout and call bind. bind looks up the single
 * child and throws with the resource name when it is missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView;

public final class PickUpRestaurantItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RestaurantItemView pickUpRestaurantsItem;

    private PickUpRestaurantItemViewBinding(@NonNull FrameLayout rootView,
            @NonNull RestaurantItemView pickUpRestaurantsItem) {
        this.rootView = rootView;
        this.pickUpRestaurantsItem = pickUpRestaurantsItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickUpRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; parent only shapes layout params. When attachToParent is
     * true, parent must be non-null for the explicit addView.
     */
    @NonNull
    public static PickUpRestaurantItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pick_up_restaurant_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickUpRestaurantItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The assignment casts the found view, so an id that exists on a different view class
            // throws ClassCastException rather than breaking out.
            id = R.id.pick_up_restaurants_item;
            RestaurantItemView pickUpRestaurantsItem = ViewBindings.findChildViewById(rootView, id);
            if (pickUpRestaurantsItem == null) {
                break missingId;
            }

            // Reached only when the child exists. The root must be a FrameLayout or the cast
            // fails.
            return new PickUpRestaurantItemViewBinding((FrameLayout) rootView, pickUpRestaurantsItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
