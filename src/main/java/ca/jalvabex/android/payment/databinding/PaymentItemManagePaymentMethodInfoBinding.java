/*
 * Binds the layout of a single saved payment method entry to typed view fields; its
 * ConstraintLayout root also serves as the field paymentItemManageLayout. inflate builds the
 * layout and passes the root to bind. bind checks six child ids in sequence, fills the binding,
 * and throws a NullPointerException naming the first id it cannot find. Because the layout field
 * is taken from the root itself, it needs no lookup and can never be the view reported as missing.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemManagePaymentMethodInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout paymentItemManageCardAuth;

    /**
     * Same object as rootView: bind fills it by casting the root instead of searching its
     * children.
     */
    @NonNull
    public final ConstraintLayout paymentItemManageLayout;

    @NonNull
    public final GlideImageViewCompat paymentItemManagePaymentMethodBg;

    @NonNull
    public final ImageView paymentItemManagePaymentMethodDelete;

    @NonNull
    public final AppCompatTextView paymentItemManagePaymentMethodNum;

    @NonNull
    public final ImageView paymentItemManagePaymentMethodPoint;

    @NonNull
    public final AppCompatTextView paymentTvCardAuth;

    private PaymentItemManagePaymentMethodInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout paymentItemManageCardAuth,
            @NonNull ConstraintLayout paymentItemManageLayout,
            @NonNull GlideImageViewCompat paymentItemManagePaymentMethodBg,
            @NonNull ImageView paymentItemManagePaymentMethodDelete,
            @NonNull AppCompatTextView paymentItemManagePaymentMethodNum,
            @NonNull ImageView paymentItemManagePaymentMethodPoint,
            @NonNull AppCompatTextView paymentTvCardAuth) {
        this.rootView = rootView;
        this.paymentItemManageCardAuth = paymentItemManageCardAuth;
        this.paymentItemManageLayout = paymentItemManageLayout;
        this.paymentItemManagePaymentMethodBg = paymentItemManagePaymentMethodBg;
        this.paymentItemManagePaymentMethodDelete = paymentItemManagePaymentMethodDelete;
        this.paymentItemManagePaymentMethodNum = paymentItemManagePaymentMethodNum;
        this.paymentItemManagePaymentMethodPoint = paymentItemManagePaymentMethodPoint;
        this.paymentTvCardAuth = paymentTvCardAuth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentItemManagePaymentMethodInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut that leaves the root detached and without layout params from a parent; attach
        // it to a container separately.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentItemManagePaymentMethodInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater give the root LayoutParams suited to
        // the parent, while attachment stays under the attachToParent flag. A true flag with a
        // null parent fails in addView.
        View root = inflater.inflate(R.layout.payment_item_manage_payment_method_info, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentItemManagePaymentMethodInfoBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is assigned just before its lookup, so after any break id names the view
            // that was not found. For example, a layout that holds the earlier views but lacks
            // payment_item_manage_payment_method_num reports that id.
            id = R.id.payment_item_manage_card_auth;
            ConstraintLayout paymentItemManageCardAuth = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemManageCardAuth == null) {
                break missingId;
            }

            // No search and no null check: the root itself is this view, and the cast throws
            // ClassCastException if the root is of another type.
            ConstraintLayout paymentItemManageLayout = (ConstraintLayout) rootView;

            id = R.id.payment_item_manage_payment_method_bg;
            GlideImageViewCompat paymentItemManagePaymentMethodBg = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemManagePaymentMethodBg == null) {
                break missingId;
            }

            id = R.id.payment_item_manage_payment_method_delete;
            ImageView paymentItemManagePaymentMethodDelete = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemManagePaymentMethodDelete == null) {
                break missingId;
            }

            id = R.id.payment_item_manage_payment_method_num;
            AppCompatTextView paymentItemManagePaymentMethodNum = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemManagePaymentMethodNum == null) {
                break missingId;
            }

            id = R.id.payment_item_manage_payment_method_point;
            ImageView paymentItemManagePaymentMethodPoint = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemManagePaymentMethodPoint == null) {
                break missingId;
            }

            id = R.id.payment_tv_card_auth;
            AppCompatTextView paymentTvCardAuth = ViewBindings.findChildViewById(rootView, id);
            if (paymentTvCardAuth == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so rootView and
            // paymentItemManageLayout refer to one object.
            return new PaymentItemManagePaymentMethodInfoBinding((ConstraintLayout) rootView,
                    paymentItemManageCardAuth, paymentItemManageLayout, paymentItemManagePaymentMethodBg,
                    paymentItemManagePaymentMethodDelete, paymentItemManagePaymentMethodNum,
                    paymentItemManagePaymentMethodPoint, paymentTvCardAuth);
        }
        // Reached only through a break; getResourceName yields the full resource name of the
        // failed id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
