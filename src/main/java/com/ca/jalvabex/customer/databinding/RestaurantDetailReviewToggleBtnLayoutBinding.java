/*
 * Binds a ConstraintLayout-rooted layout to its two text views, tvToggleLeft and tvToggleRight.
 * The one-argument inflate delegates to the three-argument one with no parent. That overload
 * inflates detached, attaches only on request, then passes the root to bind. bind returns a
 * binding only when both ids resolve under the root. Otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailReviewToggleBtnLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvToggleLeft;

    @NonNull
    public final AppCompatTextView tvToggleRight;

    private RestaurantDetailReviewToggleBtnLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvToggleLeft, @NonNull AppCompatTextView tvToggleRight) {
        this.rootView = rootView;
        this.tvToggleLeft = tvToggleLeft;
        this.tvToggleRight = tvToggleRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailReviewToggleBtnLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params to the inflate call. The root is added to it by addView only
     * when attachToParent is true, and a null parent with a true flag throws NullPointerException
     * there.
     */
    @NonNull
    public static RestaurantDetailReviewToggleBtnLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_review_toggle_btn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The left view is looked up first. If both are absent, the exception names tv_toggle_left,
     * because the block exits on the first failure and never reaches the right one.
     */
    @NonNull
    public static RestaurantDetailReviewToggleBtnLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_toggle_left;
            AppCompatTextView tvToggleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleLeft == null) {
                break missingId;
            }

            id = R.id.tv_toggle_right;
            AppCompatTextView tvToggleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvToggleRight == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups have succeeded.
            return new RestaurantDetailReviewToggleBtnLayoutBinding((ConstraintLayout) rootView, tvToggleLeft, tvToggleRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
