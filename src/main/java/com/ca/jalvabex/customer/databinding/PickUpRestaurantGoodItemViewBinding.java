/*
 * Binds an item layout whose FrameLayout root holds a single SearchRestaurantGoodsView, so list
 * code reaches that card through a field. The inflate overloads build the view tree and delegate
 * to bind. bind fails fast with an exception naming the id if the card is absent.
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
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantGoodsView;

public final class PickUpRestaurantGoodItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SearchRestaurantGoodsView pickUpRestaurantsGoodItem;

    private PickUpRestaurantGoodItemViewBinding(@NonNull FrameLayout rootView,
            @NonNull SearchRestaurantGoodsView pickUpRestaurantsGoodItem) {
        this.rootView = rootView;
        this.pickUpRestaurantsGoodItem = pickUpRestaurantsGoodItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickUpRestaurantGoodItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives false, so parent only supplies layout params; the view is added by
     * hand afterward. A non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static PickUpRestaurantGoodItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pick_up_restaurant_good_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickUpRestaurantGoodItemViewBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup, so after a break the thrown message reports the name
        // ending in "id/pick_up_restaurants_good_item".
        missingId: {
            id = R.id.pick_up_restaurants_good_item;
            SearchRestaurantGoodsView pickUpRestaurantsGoodItem = ViewBindings.findChildViewById(rootView, id);
            if (pickUpRestaurantsGoodItem == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new PickUpRestaurantGoodItemViewBinding((FrameLayout) rootView,
                    pickUpRestaurantsGoodItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
