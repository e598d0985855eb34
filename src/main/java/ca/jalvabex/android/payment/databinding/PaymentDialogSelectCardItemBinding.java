/*
 * Binds the row layout of the card-selection list, giving typed access to its card texts, check
 * box image, logo, name and name layout under a ConstraintLayout root. inflate creates the row
 * from its layout resource, attaches it if asked, and delegates to bind. bind resolves six child
 * ids in a fixed order and returns a binding only when every one is found. The first id it cannot
 * find is turned into its resource name and reported in a NullPointerException, so a layout edit
 * that drops or renames one of these ids fails at bind time rather than later.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentDialogSelectCardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView paymentItemCard;

    @NonNull
    public final AppCompatTextView paymentItemCardType;

    @NonNull
    public final ImageView paymentItemCheckBox;

    @NonNull
    public final GlideImageViewCompat paymentItemLogo;

    @NonNull
    public final AppCompatTextView paymentItemName;

    @NonNull
    public final LinearLayout paymentItemNameLayout;

    private PaymentDialogSelectCardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView paymentItemCard,
            @NonNull AppCompatTextView paymentItemCardType, @NonNull ImageView paymentItemCheckBox,
            @NonNull GlideImageViewCompat paymentItemLogo,
            @NonNull AppCompatTextView paymentItemName,
            @NonNull LinearLayout paymentItemNameLayout) {
        this.rootView = rootView;
        this.paymentItemCard = paymentItemCard;
        this.paymentItemCardType = paymentItemCardType;
        this.paymentItemCheckBox = paymentItemCheckBox;
        this.paymentItemLogo = paymentItemLogo;
        this.paymentItemName = paymentItemName;
        this.paymentItemNameLayout = paymentItemNameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogSelectCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that leaves the root detached and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDialogSelectCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params matching the parent's type,
        // but attach is always false here; when attachToParent is true the root is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.payment_dialog_select_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDialogSelectCardItemBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, and id is overwritten before each one, so after a break
            // it holds exactly the id that failed. Example: if payment_item_card and
            // payment_item_card_type are found but payment_item_check_box is missing, the
            // exception names payment_item_check_box, whatever the state of the later ids.
            id = R.id.payment_item_card;
            AppCompatTextView paymentItemCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemCard == null) {
                break missingId;
            }

            id = R.id.payment_item_card_type;
            AppCompatTextView paymentItemCardType = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemCardType == null) {
                break missingId;
            }

            id = R.id.payment_item_check_box;
            ImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemCheckBox == null) {
                break missingId;
            }

            id = R.id.payment_item_logo;
            GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemLogo == null) {
                break missingId;
            }

            id = R.id.payment_item_name;
            AppCompatTextView paymentItemName = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemName == null) {
                break missingId;
            }

            id = R.id.payment_item_name_layout;
            LinearLayout paymentItemNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemNameLayout == null) {
                break missingId;
            }

            // rootView is cast rather than looked up, so bind throws ClassCastException when given
            // a root that is not a ConstraintLayout.
            return new PaymentDialogSelectCardItemBinding((ConstraintLayout) rootView,
                    paymentItemCard, paymentItemCardType, paymentItemCheckBox, paymentItemLogo,
                    paymentItemName, paymentItemNameLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
