/*
 * Binds a dialog layout with a LinearLayout root and three AppCompatTextView children found by id.
 * inflate creates the tree and passes it to bind. bind either returns a binding with all three
 * views set or throws, naming the first missing id. Fields are final and set once.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailStatusErrorDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvCenterTitle;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvMessage;

    /**
     * Arguments arrive in bind's lookup order. All three text views share a type, so swapped
     * arguments would compile and put a view in the wrong field.
     */
    private RestaurantDetailStatusErrorDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvCenterTitle, @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.tvCenterTitle = tvCenterTitle;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantDetailStatusErrorDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams during inflation. The root is added to parent by hand when
     * attachToParent is true, which then requires parent to be non-null.
     */
    @NonNull
    public static RestaurantDetailStatusErrorDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restaurant_detail_status_error_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RestaurantDetailStatusErrorDialogLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_center_title;
            // findChildViewById is generic, so this assignment casts the found view. If the view
            // with this id is not an AppCompatTextView, ClassCastException is thrown here instead
            // of the missing-view error.
            AppCompatTextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new RestaurantDetailStatusErrorDialogLayoutBinding((LinearLayout) rootView, tvCenterTitle,
                    tvConfirm, tvMessage);
        }
        // Example: if tv_confirm is absent, id still holds R.id.tv_confirm and the message ends
        // with its resource name. tv_message is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
