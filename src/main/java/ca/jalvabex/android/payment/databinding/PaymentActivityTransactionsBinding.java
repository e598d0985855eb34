/*
 * Binds the transactions list screen to typed view references. inflate loads
 * payment_activity_transactions and may attach it to a parent, then bind looks up five required
 * views: the filter widget, the state layout, the toolbar, the RecyclerView and the
 * SwipeRefreshLayout. The first id not found stops the search and raises a NullPointerException
 * naming it; otherwise the private constructor stores all five with the ConstraintLayout root
 * returned by getRoot.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.statelayout.StateLayout;
import ca.jalvabex.android.widgets.filter.FtFilterWidget;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class PaymentActivityTransactionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FtFilterWidget filter;

    @NonNull
    public final StateLayout paymentStateLayout;

    @NonNull
    public final CusToolBar paymentTransactionsToolbar;

    @NonNull
    public final RecyclerView recyclePaymentTransactions;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so callers get instances only through bind after every view has been found.
     */
    private PaymentActivityTransactionsBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull FtFilterWidget filter, @NonNull StateLayout paymentStateLayout,
                                               @NonNull CusToolBar paymentTransactionsToolbar,
                                               @NonNull RecyclerView recyclePaymentTransactions,
                                               @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.filter = filter;
        this.paymentStateLayout = paymentStateLayout;
        this.paymentTransactionsToolbar = paymentTransactionsToolbar;
        this.recyclePaymentTransactions = recyclePaymentTransactions;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. The explicit addView
        // below does the attaching, and bind gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.payment_activity_transactions, parent, false);
        // parent must not be null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentActivityTransactionsBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so the exception below can name the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups run in the order filter, state layout, toolbar, list, refresh layout; if
            // several are absent, only the first of these is reported.
            id = R.id.filter;
            FtFilterWidget filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.payment_state_layout;
            StateLayout paymentStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentStateLayout == null) {
                break missingId;
            }

            id = R.id.payment_transactions_toolbar;
            CusToolBar paymentTransactionsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (paymentTransactionsToolbar == null) {
                break missingId;
            }

            id = R.id.recycle_payment_transactions;
            RecyclerView recyclePaymentTransactions = ViewBindings.findChildViewById(rootView, id);
            if (recyclePaymentTransactions == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new PaymentActivityTransactionsBinding((ConstraintLayout) rootView, filter,
                    paymentStateLayout, paymentTransactionsToolbar, recyclePaymentTransactions,
                    refreshLayout);
        }
        // Reached only by a break from the block above. The numeric id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
