/*
 * Holds typed references to the views of the card-selection dialog layout: a ConstraintLayout root
 * and one RecyclerView for the card list. Callers get an instance either from inflate, which
 * inflates the layout resource and hands the new root to bind, or from bind on a view tree that is
 * already inflated. bind looks up the list by its id and throws a NullPointerException naming that
 * id if it is absent.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

public final class PaymentDialogSelectCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCardItems;

    private PaymentDialogSelectCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCardItems) {
        this.rootView = rootView;
        this.rvCardItems = rvCardItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDialogSelectCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater build layout params that suit the
        // parent, but attachment is left to the flag below; a true flag with a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.payment_dialog_select_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDialogSelectCardBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rv_card_items;
            RecyclerView rvCardItems = ViewBindings.findChildViewById(rootView, id);
            if (rvCardItems == null) {
                break missingId;
            }

            // The root is cast, not looked up, so bind throws ClassCastException when given a root
            // that is not a ConstraintLayout.
            return new PaymentDialogSelectCardBinding((ConstraintLayout) rootView, rvCardItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
