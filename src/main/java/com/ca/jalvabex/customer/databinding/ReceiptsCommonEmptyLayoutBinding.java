/*
 * Binds a layout whose LinearLayout root exposes no child views, so the binding only gives typed
 * access to that root. ReceiptsOrderSelectLayoutBinding calls bind on the empty-state view it
 * finds, to wrap it.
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

public final class ReceiptsCommonEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ReceiptsCommonEmptyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptsCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiptsCommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As with the other bindings, parent is used only for layout params until the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.receipts_common_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptsCommonEmptyLayoutBinding bind(@NonNull View rootView) {
        // With no child ids to look up, this null test and the cast below are the only checks. The
        // cast throws ClassCastException if the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ReceiptsCommonEmptyLayoutBinding((LinearLayout) rootView);
    }
}
