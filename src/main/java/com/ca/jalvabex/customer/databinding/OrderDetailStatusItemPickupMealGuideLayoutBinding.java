package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binds a merge layout with one required text view. getRoot returns the parent it was merged into,
 * not a view this binding created.
 */
public final class OrderDetailStatusItemPickupMealGuideLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvPickupMealDesc;

    private OrderDetailStatusItemPickupMealGuideLayoutBinding(@NonNull View rootView,
            @NonNull AppCompatTextView tvPickupMealDesc) {
        this.rootView = rootView;
        this.tvPickupMealDesc = tvPickupMealDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout from merge, and binds with parent.
     *
     * @param inflater The LayoutInflater used to inflate the merged layout.
     * @param parent The Parent to bind with the inflated layout.
     * @return resulting bind.
     */
    @NonNull
    public static OrderDetailStatusItemPickupMealGuideLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against a null parent, which the annotation alone does not stop at runtime. Merge
        // content cannot be inflated without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.order_detail_status_item_pickup_meal_guide_layout, parent);
        // Binding against parent means the search covers all of parent's children, not only those
        // just inflated.
        return bind(parent);
    }

    @NonNull
    public static OrderDetailStatusItemPickupMealGuideLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            id = R.id.tv_pickup_meal_desc;

            AppCompatTextView tvPickupMealDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupMealDesc == null) {
                break missingId;
            }

            return new OrderDetailStatusItemPickupMealGuideLayoutBinding(rootView, tvPickupMealDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
