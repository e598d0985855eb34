/*
 * Binds the pay-for-a-friend payment method row: a ConstraintLayout root with an arrow image, a
 * selection container, a logo and two text views. inflate creates the row from its layout resource
 * and delegates to bind. bind finds five children by id in turn and builds the binding only if all
 * of them exist. A missing child stops the lookup at once and produces a NullPointerException
 * whose message carries that child's resource name.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemPayFriendMethodLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout paymentCardSelect;

    @NonNull
    public final GlideImageViewCompat paymentItemLogo;

    @NonNull
    public final AppCompatTextView tvCardSelect;

    @NonNull
    public final AppCompatTextView tvCardTitle;

    private PaymentItemPayFriendMethodLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow, @NonNull RelativeLayout paymentCardSelect,
            @NonNull GlideImageViewCompat paymentItemLogo,
            @NonNull AppCompatTextView tvCardSelect, @NonNull AppCompatTextView tvCardTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.paymentCardSelect = paymentCardSelect;
        this.paymentItemLogo = paymentItemLogo;
        this.tvCardSelect = tvCardSelect;
        this.tvCardTitle = tvCardTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentItemPayFriendMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no layout params from a parent; the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentItemPayFriendMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a true attachToParent needs a non-null parent, because
        // the root is then added with parent.addView.
        View root = inflater.inflate(R.layout.payment_item_pay_friend_method_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentItemPayFriendMethodLayoutBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are missing. With both
            // iv_arrow and tv_card_title absent, only iv_arrow appears in the message, because the
            // block exits at the first failure.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.payment_card_select;
            RelativeLayout paymentCardSelect = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardSelect == null) {
                break missingId;
            }

            id = R.id.payment_item_logo;
            GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemLogo == null) {
                break missingId;
            }

            id = R.id.tv_card_select;
            AppCompatTextView tvCardSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvCardSelect == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root that is not a ConstraintLayout throws
            // ClassCastException here after all five lookups succeed.
            return new PaymentItemPayFriendMethodLayoutBinding((ConstraintLayout) rootView, ivArrow,
                    paymentCardSelect, paymentItemLogo, tvCardSelect, tvCardTitle);
        }
        // id still holds the last value assigned to it, which is the id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
