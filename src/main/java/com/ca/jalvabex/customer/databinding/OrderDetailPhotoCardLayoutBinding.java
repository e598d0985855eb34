package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Root is a merge layout. getRoot returns the parent passed to inflate, which this binding does
 * not own.
 */
public final class OrderDetailPhotoCardLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final GlideImageViewCompat photo;

    private OrderDetailPhotoCardLayoutBinding(@NonNull View rootView,
            @NonNull GlideImageViewCompat photo) {
        this.rootView = rootView;
        this.photo = photo;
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
    public static OrderDetailPhotoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children straight to parent, so bind
        // searches parent itself.
        inflater.inflate(R.layout.order_detail_photo_card_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OrderDetailPhotoCardLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            id = R.id.photo;

            // If the view with this ID is not a GlideImageViewCompat, the assignment throws
            // ClassCastException instead of breaking.
            GlideImageViewCompat photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            return new OrderDetailPhotoCardLayoutBinding(rootView, photo);
        }
        // Reached only after a break. The name takes a form such as package:id/photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
