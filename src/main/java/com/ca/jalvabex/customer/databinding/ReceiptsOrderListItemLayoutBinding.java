/*
 * Binds one order row: a checkbox image, price, order number, time, restaurant name and a divider
 * under a ConstraintLayout root. The inflate overloads build the row and pass it to bind. bind
 * looks up the six children in a fixed order and builds the binding only when all are present.
 * Otherwise it throws, naming the first id that was not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Every field is set once by bind through the private constructor, so holders can read them
 * without null checks.
 */
public final class ReceiptsOrderListItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheckbox;

    @NonNull
    public final TextView tvOrderPrice;

    @NonNull
    public final TextView tvOrderSn;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvRestaurantName;

    /**
     * Kept as a plain View, so no cast beyond View is applied to the divider.
     */
    @NonNull
    public final View viewDivider;

    private ReceiptsOrderListItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheckbox, @NonNull TextView tvOrderPrice,
            @NonNull TextView tvOrderSn, @NonNull TextView tvOrderTime,
            @NonNull TextView tvRestaurantName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivCheckbox = ivCheckbox;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderSn = tvOrderSn;
        this.tvOrderTime = tvOrderTime;
        this.tvRestaurantName = tvRestaurantName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptsOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only influences layout params during inflation. Attaching happens separately and
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ReceiptsOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receipts_order_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptsOrderListItemLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, so with several ids absent the message names the earliest.
        // For example, if both tv_order_sn and tv_order_time are missing, the break happens at
        // tv_order_sn and that name is reported.
        int id;
        missingId: {
            id = R.id.iv_checkbox;
            // The found view is cast to ImageView on assignment; a different class under this id
            // throws ClassCastException.
            ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckbox == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_sn;
            TextView tvOrderSn = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSn == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }

            id = R.id.tv_restaurant_name;
            TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
            if (tvRestaurantName == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Built only after all six lookups succeed. The root must be a ConstraintLayout for
            // this cast.
            return new ReceiptsOrderListItemLayoutBinding((ConstraintLayout) rootView, ivCheckbox,
                    tvOrderPrice, tvOrderSn, tvOrderTime, tvRestaurantName, viewDivider);
        }
        // id still holds the failed lookup's id here, which getResourceName turns into a readable
        // "package:type/name" string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
