/*
 * Binds a payment-list account entry by inflating its layout directly into a container supplied by
 * the caller and binding that container. inflate requires a parent, inflates the layout resource
 * attached to it, and passes the parent to bind, so getRoot returns the container rather than a
 * view from the layout. bind searches the tree for sixteen child ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.dropin.widget.PaymentEmptyGoneTextView;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemPayListAccountBinding implements ViewBinding {
    /**
     * Typed as View, not as a layout class, because it is whatever view was passed to bind; after
     * inflate it is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final PaymentEmptyGoneTextView paymentAccountAdditionRemark;

    @NonNull
    public final LinearLayout paymentAddCard;

    /**
     * Found by id like the other children, so it is a view below the root and not the root itself.
     */
    @NonNull
    public final ConstraintLayout paymentCardInfo;

    @NonNull
    public final RelativeLayout paymentCardSelect;

    @NonNull
    public final LinearLayout paymentDiscountLayout;

    @NonNull
    public final ImageView paymentItemCheckBox;

    @NonNull
    public final PaymentEmptyGoneTextView paymentItemDesc;

    @NonNull
    public final PaymentEmptyGoneTextView paymentItemDiscount;

    @NonNull
    public final GlideImageViewCompat paymentItemLogo;

    @NonNull
    public final AppCompatTextView paymentItemName;

    @NonNull
    public final LinearLayout paymentItemNameLayout;

    @NonNull
    public final AppCompatTextView paymentItemRandomDiscount;

    @NonNull
    public final AppCompatTextView tvAddCard;

    @NonNull
    public final AppCompatTextView tvCardSelect;

    @NonNull
    public final AppCompatTextView tvCardTitle;

    private PaymentItemPayListAccountBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivArrow,
            @NonNull PaymentEmptyGoneTextView paymentAccountAdditionRemark,
            @NonNull LinearLayout paymentAddCard, @NonNull ConstraintLayout paymentCardInfo,
            @NonNull RelativeLayout paymentCardSelect,
            @NonNull LinearLayout paymentDiscountLayout,
            @NonNull ImageView paymentItemCheckBox,
            @NonNull PaymentEmptyGoneTextView paymentItemDesc,
            @NonNull PaymentEmptyGoneTextView paymentItemDiscount,
            @NonNull GlideImageViewCompat paymentItemLogo,
            @NonNull AppCompatTextView paymentItemName,
            @NonNull LinearLayout paymentItemNameLayout,
            @NonNull AppCompatTextView paymentItemRandomDiscount,
            @NonNull AppCompatTextView tvAddCard, @NonNull AppCompatTextView tvCardSelect,
            @NonNull AppCompatTextView tvCardTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.paymentAccountAdditionRemark = paymentAccountAdditionRemark;
        this.paymentAddCard = paymentAddCard;
        this.paymentCardInfo = paymentCardInfo;
        this.paymentCardSelect = paymentCardSelect;
        this.paymentDiscountLayout = paymentDiscountLayout;
        this.paymentItemCheckBox = paymentItemCheckBox;
        this.paymentItemDesc = paymentItemDesc;
        this.paymentItemDiscount = paymentItemDiscount;
        this.paymentItemLogo = paymentItemLogo;
        this.paymentItemName = paymentItemName;
        this.paymentItemNameLayout = paymentItemNameLayout;
        this.paymentItemRandomDiscount = paymentItemRandomDiscount;
        this.tvAddCard = tvAddCard;
        this.tvCardSelect = tvCardSelect;
        this.tvCardTitle = tvCardTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The inflated views must end up inside parent, because bind is called on parent and searches
     * it for every id.
     */
    @NonNull
    public static PaymentItemPayListAccountBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly despite the annotation, so a null parent fails at once with the
        // message parent rather than later inside bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, which is what places
        // the looked-up children under the view passed to bind next.
        inflater.inflate(R.layout.payment_item_pay_list_account, parent);
        // The return value of inflate is ignored; with a non-null root and attachment,
        // LayoutInflater returns that root anyway, so binding parent binds the same view.
        return bind(parent);
    }

    /**
     * Accepts any view whose subtree holds the sixteen ids and creates no views of its own, so it
     * also works on a container that has already received this layout's content.
     */
    @NonNull
    public static PaymentItemPayListAccountBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in this order, and id is reassigned before each lookup so a break
            // leaves it on the failed one. For instance, a layout that has iv_arrow and
            // payment_account_addition_remark but lacks payment_add_card reports payment_add_card,
            // even if later ids are missing too.
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.payment_account_addition_remark;
            PaymentEmptyGoneTextView paymentAccountAdditionRemark = ViewBindings.findChildViewById(rootView, id);
            if (paymentAccountAdditionRemark == null) {
                break missingId;
            }

            id = R.id.payment_add_card;
            LinearLayout paymentAddCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentAddCard == null) {
                break missingId;
            }

            id = R.id.payment_card_info;
            ConstraintLayout paymentCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardInfo == null) {
                break missingId;
            }

            id = R.id.payment_card_select;
            RelativeLayout paymentCardSelect = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardSelect == null) {
                break missingId;
            }

            id = R.id.payment_discount_layout;
            LinearLayout paymentDiscountLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentDiscountLayout == null) {
                break missingId;
            }

            id = R.id.payment_item_check_box;
            ImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemCheckBox == null) {
                break missingId;
            }

            id = R.id.payment_item_desc;
            PaymentEmptyGoneTextView paymentItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemDesc == null) {
                break missingId;
            }

            id = R.id.payment_item_discount;
            PaymentEmptyGoneTextView paymentItemDiscount = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemDiscount == null) {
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

            id = R.id.payment_item_random_discount;
            AppCompatTextView paymentItemRandomDiscount = ViewBindings.findChildViewById(rootView, id);
            if (paymentItemRandomDiscount == null) {
                break missingId;
            }

            id = R.id.tv_add_card;
            AppCompatTextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCard == null) {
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

            // Unlike the other bindings, the root is passed through uncast, so any View type works
            // as the root; only the sixteen children need their declared types, and a child found
            // under an id but of another type fails with ClassCastException at its assignment.
            return new PaymentItemPayListAccountBinding(rootView, ivArrow,
                    paymentAccountAdditionRemark, paymentAddCard, paymentCardInfo, paymentCardSelect,
                    paymentDiscountLayout, paymentItemCheckBox, paymentItemDesc, paymentItemDiscount,
                    paymentItemLogo, paymentItemName, paymentItemNameLayout,
                    paymentItemRandomDiscount, tvAddCard, tvCardSelect, tvCardTitle);
        }
        // Reached only after a break; the message carries the full resource name of the id left in
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
