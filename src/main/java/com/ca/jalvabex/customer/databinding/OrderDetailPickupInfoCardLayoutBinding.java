/*
 * Exposes the eight views of a pickup information card that is inflated into a caller-supplied
 * container. inflate attaches the layout's children directly to parent and hands parent to bind,
 * so the parent serves as the root. bind looks up each child id in a fixed order and stores the
 * results in final fields. Lookups stop at the first missing id, which is reported by resource
 * name in a NullPointerException, so a layout that drops or renames any of these ids fails when
 * bind runs rather than later when a field is used.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class OrderDetailPickupInfoCardLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout callNavigationLl;

    @NonNull
    public final LinearLayout callPhoneLl;

    @NonNull
    public final ConstraintLayout clTitleLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppcompatMapBoxView orderDetailMapView;

    @NonNull
    public final TextView snTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView value;

    private OrderDetailPickupInfoCardLayoutBinding(@NonNull View rootView,
            @NonNull LinearLayout callNavigationLl,
            @NonNull LinearLayout callPhoneLl,
            @NonNull ConstraintLayout clTitleLayout,
            @NonNull TextView label,
            @NonNull AppcompatMapBoxView orderDetailMapView,
            @NonNull TextView snTv,
            @NonNull TextView titleTv,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.callNavigationLl = callNavigationLl;
        this.callPhoneLl = callPhoneLl;
        this.clTitleLayout = clTitleLayout;
        this.label = label;
        this.orderDetailMapView = orderDetailMapView;
        this.snTv = snTv;
        this.titleTv = titleTv;
        this.value = value;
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
    public static OrderDetailPickupInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // The inflater needs a container to attach these children to, so a null parent is rejected
        // with a message before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.order_detail_pickup_info_card_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OrderDetailPickupInfoCardLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Each lookup records its id before searching and breaks out on null, so after a break id
        // names exactly the first missing view and later ids are not searched; if cl_title_layout
        // is absent, the two LinearLayout rows are found, id is R.id.cl_title_layout, and the
        // message names that id.
        missingId: {
            id = R.id.call_navigation_ll;

            // findChildViewById searches the children of rootView and their subtrees, so the root
            // itself never matches, and a root that is not a ViewGroup yields null for every id.
            LinearLayout callNavigationLl = ViewBindings.findChildViewById(rootView, id);
            if (callNavigationLl == null) {
                break missingId;
            }

            id = R.id.call_phone_ll;

            LinearLayout callPhoneLl = ViewBindings.findChildViewById(rootView, id);
            if (callPhoneLl == null) {
                break missingId;
            }

            id = R.id.cl_title_layout;

            ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (clTitleLayout == null) {
                break missingId;
            }

            id = R.id.label;

            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.order_detail_map_view;

            // The found view is assigned to the declared type, so a view of another class under
            // order_detail_map_view fails with a ClassCastException here, not with the
            // missing-view exception.
            AppcompatMapBoxView orderDetailMapView = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailMapView == null) {
                break missingId;
            }

            id = R.id.sn_tv;

            TextView snTv = ViewBindings.findChildViewById(rootView, id);
            if (snTv == null) {
                break missingId;
            }

            id = R.id.title_tv;

            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.value;

            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every field of the binding is
            // non-null.
            return new OrderDetailPickupInfoCardLayoutBinding(rootView, callNavigationLl,
                    callPhoneLl, clTitleLayout, label, orderDetailMapView, snTv, titleTv, value);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
