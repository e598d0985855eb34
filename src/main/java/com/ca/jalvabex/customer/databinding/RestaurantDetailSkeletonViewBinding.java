/*
 * Binds a layout whose root is a LinearLayout and exposes only that root, with no child views.
 * inflate builds the view tree and hands it to bind, which checks the root for null and casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class RestaurantDetailSkeletonViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RestaurantDetailSkeletonViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailSkeletonViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestaurantDetailSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_skeleton_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RestaurantDetailSkeletonViewBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null argument is caught here
        // as a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException. No child ids are
        // looked up, so any tree with a LinearLayout root binds.
        return new RestaurantDetailSkeletonViewBinding((LinearLayout) rootView);
    }
}
