/*
 * Binds a card whose views are inflated straight into a caller's container. inflate adds the
 * layout's children to the given parent and then passes that parent to bind, which looks up the
 * two required text views beneath it. The parent itself becomes the binding's root, so getRoot
 * returns the container the caller supplied. bind can also be used alone on any view whose subtree
 * already holds both ids.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class OrderDetailBottomCardLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView optionButton;

    @NonNull
    public final TextView title;

    private OrderDetailBottomCardLayoutBinding(@NonNull View rootView,
            @NonNull TextView optionButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.optionButton = optionButton;
        this.title = title;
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
    public static OrderDetailBottomCardLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, so no separate
        // addView is needed and its return value can be ignored.
        inflater.inflate(R.layout.order_detail_bottom_card_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static OrderDetailBottomCardLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // A break out of this block skips the return and falls through to the exception with id
        // still set to the failed lookup; with option_button present but title absent, id is
        // R.id.title when the block exits.
        missingId: {
            id = R.id.option_button;

            TextView optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }

            id = R.id.title;

            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new OrderDetailBottomCardLayoutBinding(rootView, optionButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
