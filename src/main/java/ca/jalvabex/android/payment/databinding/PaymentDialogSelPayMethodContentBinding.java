/*
 * Binds the pay-method selection dialog content to typed view references. inflate loads
 * payment_dialog_sel_pay_method_content, and bind finds the method list RecyclerView and the
 * confirm button. The constructor runs only when both are present; otherwise a
 * NullPointerException names the first missing id.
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
import ca.jalvabex.android.payment.dropin.widget.PaymentBaseButton;

public final class PaymentDialogSelPayMethodContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvPayMethodDialogList;

    /**
     * Typed PaymentBaseButton even though the name starts with tv; bind assigns the looked-up view
     * to this type.
     */
    @NonNull
    public final PaymentBaseButton tvPayMethodDialogConfirm;

    /**
     * Private, so bind is the only way to create an instance, with both views already checked
     * non-null.
     */
    private PaymentDialogSelPayMethodContentBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull RecyclerView rvPayMethodDialogList,
                                                    @NonNull PaymentBaseButton tvPayMethodDialogConfirm) {
        this.rootView = rootView;
        this.rvPayMethodDialogList = rvPayMethodDialogList;
        this.tvPayMethodDialogConfirm = tvPayMethodDialogConfirm;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogSelPayMethodContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDialogSelPayMethodContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies layout params; the root is added
        // by the explicit call below.
        View root = inflater.inflate(R.layout.payment_dialog_sel_pay_method_content, parent, false);
        // parent must not be null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDialogSelPayMethodContentBinding bind(@NonNull View rootView) {
        // Records each id before its lookup so the exception can name the one that failed.
        int id;
        missingId:
        {
            id = R.id.rv_pay_method_dialog_list;
            RecyclerView rvPayMethodDialogList = ViewBindings.findChildViewById(rootView, id);
            if (rvPayMethodDialogList == null) {
                break missingId;
            }

            id = R.id.tv_pay_method_dialog_confirm;
            PaymentBaseButton tvPayMethodDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethodDialogConfirm == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException
            // here.
            return new PaymentDialogSelPayMethodContentBinding((ConstraintLayout) rootView,
                    rvPayMethodDialogList, tvPayMethodDialogConfirm);
        }
        // Reached only when a lookup returned null; for example, a layout without the confirm
        // button yields its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
