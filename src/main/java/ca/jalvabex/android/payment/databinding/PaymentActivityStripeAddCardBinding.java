/*
 * Binds the add-card screen layout to typed view references. The inflate methods load
 * payment_activity_stripe_add_card and may attach it to a parent, then pass the root to bind. bind
 * looks up 23 required child views by id and hands them to the private constructor. A binding is
 * built only when every lookup succeeds; the first absent id ends the search and throws a
 * NullPointerException that names it. Callers keep the returned object, reach views through its
 * final fields, and use getRoot for the ConstraintLayout to show.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.bind.credit.view.widgets.PaymentCardNumberFormatEditText;
import ca.jalvabex.android.payment.business.bind.credit.view.widgets.PaymentCreditCardSupportImgView;
import ca.jalvabex.android.payment.business.bind.credit.view.widgets.PaymentPostalCodeFormatEditText;
import ca.jalvabex.android.payment.dropin.widget.PaymentBaseButton;
import ca.jalvabex.android.widgets.edittext.FormatEditText;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class PaymentActivityStripeAddCardBinding implements ViewBinding {
    /**
     * The layout root that bind received. It stays private and is reached only through getRoot,
     * and every child field below was found by searching beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The CVC and the two expiry inputs use the plain FormatEditText type, while the card number
     * and postal code inputs use payment-specific subclasses, so only those two expose the extra
     * subclass API.
     */
    @NonNull
    public final FormatEditText etCardCvc;

    @NonNull
    public final FormatEditText etCardExpiryMm;

    @NonNull
    public final FormatEditText etCardExpiryYy;

    @NonNull
    public final PaymentCardNumberFormatEditText etCardNumber;

    @NonNull
    public final PaymentPostalCodeFormatEditText etCardZipCode;

    @NonNull
    public final ImageView ivClearCardNumber;

    /**
     * Typed as GlideImageViewCompat rather than ImageView, so callers get that widget's own
     * methods without casting.
     */
    @NonNull
    public final GlideImageViewCompat ivCreditLogo;

    @NonNull
    public final ImageView ivIssuingRegion;

    @NonNull
    public final ImageView ivZipCodeQuestion;

    @NonNull
    public final LinearLayout llExpiryAndCvc;

    @NonNull
    public final LinearLayout llIssueRegion;

    @NonNull
    public final LinearLayout llZipCode;

    @NonNull
    public final PaymentCreditCardSupportImgView paymentCreditCardSupportImgView;

    /**
     * The error area is a LinearLayoutCompat, so the lookup in bind succeeds only if the view with
     * that id can be assigned to this type.
     */
    @NonNull
    public final LinearLayoutCompat paymentStripeAddCardErrorView;

    @NonNull
    public final CusToolBar paymentStripeAddCardToolbar;

    @NonNull
    public final RelativeLayout rlIssuingRegion;

    /**
     * Although the name starts with tv, the field is typed PaymentBaseButton, and that is the type
     * bind assigns from the lookup.
     */
    @NonNull
    public final PaymentBaseButton tvAddCard;

    /**
     * This AppCompatTextView comes from the common widgets package, not from androidx.appcompat.
     */
    @NonNull
    public final AppCompatTextView tvAddTips;

    @NonNull
    public final TextView tvBadCard;

    @NonNull
    public final TextView tvCard;

    @NonNull
    public final TextView tvSelectCountry;

    @NonNull
    public final TextView tvSprit;

    @NonNull
    public final TextView tvZipCodeTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     * The constructor stores each reference without further checks.
     */
    private PaymentActivityStripeAddCardBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull FormatEditText etCardCvc, @NonNull FormatEditText etCardExpiryMm,
                                                @NonNull FormatEditText etCardExpiryYy,
                                                @NonNull PaymentCardNumberFormatEditText etCardNumber,
                                                @NonNull PaymentPostalCodeFormatEditText etCardZipCode,
                                                @NonNull ImageView ivClearCardNumber,
                                                @NonNull GlideImageViewCompat ivCreditLogo,
                                                @NonNull ImageView ivIssuingRegion, @NonNull ImageView ivZipCodeQuestion,
                                                @NonNull LinearLayout llExpiryAndCvc, @NonNull LinearLayout llIssueRegion,
                                                @NonNull LinearLayout llZipCode,
                                                @NonNull PaymentCreditCardSupportImgView paymentCreditCardSupportImgView,
                                                @NonNull LinearLayoutCompat paymentStripeAddCardErrorView,
                                                @NonNull CusToolBar paymentStripeAddCardToolbar,
                                                @NonNull RelativeLayout rlIssuingRegion, @NonNull PaymentBaseButton tvAddCard,
                                                @NonNull AppCompatTextView tvAddTips, @NonNull TextView tvBadCard,
                                                @NonNull TextView tvCard, @NonNull TextView tvSelectCountry,
                                                @NonNull TextView tvSprit, @NonNull TextView tvZipCodeTitle) {
        this.rootView = rootView;
        this.etCardCvc = etCardCvc;
        this.etCardExpiryMm = etCardExpiryMm;
        this.etCardExpiryYy = etCardExpiryYy;
        this.etCardNumber = etCardNumber;
        this.etCardZipCode = etCardZipCode;
        this.ivClearCardNumber = ivClearCardNumber;
        this.ivCreditLogo = ivCreditLogo;
        this.ivIssuingRegion = ivIssuingRegion;
        this.ivZipCodeQuestion = ivZipCodeQuestion;
        this.llExpiryAndCvc = llExpiryAndCvc;
        this.llIssueRegion = llIssueRegion;
        this.llZipCode = llZipCode;
        this.paymentCreditCardSupportImgView = paymentCreditCardSupportImgView;
        this.paymentStripeAddCardErrorView = paymentStripeAddCardErrorView;
        this.paymentStripeAddCardToolbar = paymentStripeAddCardToolbar;
        this.rlIssuingRegion = rlIssuingRegion;
        this.tvAddCard = tvAddCard;
        this.tvAddTips = tvAddTips;
        this.tvBadCard = tvBadCard;
        this.tvCard = tvCard;
        this.tvSelectCountry = tvSelectCountry;
        this.tvSprit = tvSprit;
        this.tvZipCodeTitle = tvZipCodeTitle;
    }

    /**
     * Returns the same ConstraintLayout instance on every call; this is the view an activity sets
     * as its content.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. The root therefore gets no
     * layout params from a parent, and the caller must add it to the hierarchy.
     */
    @NonNull
    public static PaymentActivityStripeAddCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentActivityStripeAddCardBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent, if given, still
        // supplies layout params for the root, and the call returns the layout root rather than
        // the parent, so bind always receives the inflated layout.
        View root = inflater.inflate(R.layout.payment_activity_stripe_add_card, parent, false);
        // parent must not be null when attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order and stops at the first one not found, so only that
     * id is reported. For example, if both et_card_cvc and tv_card are absent, the message names
     * et_card_cvc.
     */
    @NonNull
    public static PaymentActivityStripeAddCardBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id whose view came back
        // null.
        int id;
        // Leaving this labeled block by break skips the constructor call and falls through to the
        // exception below. The block's only normal exit is the return.
        missingId:
        {
            id = R.id.et_card_cvc;
            // findChildViewById searches the views below rootView and returns null when nothing
            // with this id is found there, and that null is what triggers the break.
            FormatEditText etCardCvc = ViewBindings.findChildViewById(rootView, id);
            if (etCardCvc == null) {
                break missingId;
            }

            id = R.id.et_card_expiry_mm;
            FormatEditText etCardExpiryMm = ViewBindings.findChildViewById(rootView, id);
            if (etCardExpiryMm == null) {
                break missingId;
            }

            id = R.id.et_card_expiry_yy;
            FormatEditText etCardExpiryYy = ViewBindings.findChildViewById(rootView, id);
            if (etCardExpiryYy == null) {
                break missingId;
            }

            id = R.id.et_card_number;
            PaymentCardNumberFormatEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etCardNumber == null) {
                break missingId;
            }

            id = R.id.et_card_zip_code;
            PaymentPostalCodeFormatEditText etCardZipCode = ViewBindings.findChildViewById(rootView, id);
            if (etCardZipCode == null) {
                break missingId;
            }

            id = R.id.iv_clear_card_number;
            ImageView ivClearCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivClearCardNumber == null) {
                break missingId;
            }

            id = R.id.iv_credit_logo;
            GlideImageViewCompat ivCreditLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditLogo == null) {
                break missingId;
            }

            id = R.id.iv_issuing_region;
            ImageView ivIssuingRegion = ViewBindings.findChildViewById(rootView, id);
            if (ivIssuingRegion == null) {
                break missingId;
            }

            id = R.id.iv_zip_code_question;
            ImageView ivZipCodeQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivZipCodeQuestion == null) {
                break missingId;
            }

            id = R.id.ll_expiry_and_cvc;
            LinearLayout llExpiryAndCvc = ViewBindings.findChildViewById(rootView, id);
            if (llExpiryAndCvc == null) {
                break missingId;
            }

            id = R.id.ll_issue_region;
            LinearLayout llIssueRegion = ViewBindings.findChildViewById(rootView, id);
            if (llIssueRegion == null) {
                break missingId;
            }

            id = R.id.ll_zip_code;
            LinearLayout llZipCode = ViewBindings.findChildViewById(rootView, id);
            if (llZipCode == null) {
                break missingId;
            }

            id = R.id.paymentCreditCardSupportImgView;
            PaymentCreditCardSupportImgView paymentCreditCardSupportImgView = ViewBindings.findChildViewById(rootView, id);
            if (paymentCreditCardSupportImgView == null) {
                break missingId;
            }

            id = R.id.payment_stripe_add_card_error_view;
            LinearLayoutCompat paymentStripeAddCardErrorView = ViewBindings.findChildViewById(rootView, id);
            if (paymentStripeAddCardErrorView == null) {
                break missingId;
            }

            id = R.id.payment_stripe_add_card_toolbar;
            CusToolBar paymentStripeAddCardToolbar = ViewBindings.findChildViewById(rootView, id);
            if (paymentStripeAddCardToolbar == null) {
                break missingId;
            }

            id = R.id.rl_issuing_region;
            RelativeLayout rlIssuingRegion = ViewBindings.findChildViewById(rootView, id);
            if (rlIssuingRegion == null) {
                break missingId;
            }

            id = R.id.tv_add_card;
            PaymentBaseButton tvAddCard = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCard == null) {
                break missingId;
            }

            id = R.id.tv_add_tips;
            AppCompatTextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTips == null) {
                break missingId;
            }

            id = R.id.tv_bad_card;
            TextView tvBadCard = ViewBindings.findChildViewById(rootView, id);
            if (tvBadCard == null) {
                break missingId;
            }

            id = R.id.tv_card;
            TextView tvCard = ViewBindings.findChildViewById(rootView, id);
            if (tvCard == null) {
                break missingId;
            }

            id = R.id.tv_select_country;
            TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCountry == null) {
                break missingId;
            }

            id = R.id.tv_sprit;
            TextView tvSprit = ViewBindings.findChildViewById(rootView, id);
            if (tvSprit == null) {
                break missingId;
            }

            id = R.id.tv_zip_code_title;
            TextView tvZipCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvZipCodeTitle == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout, even though every child was found.
            return new PaymentActivityStripeAddCardBinding((ConstraintLayout) rootView, etCardCvc,
                    etCardExpiryMm, etCardExpiryYy, etCardNumber, etCardZipCode, ivClearCardNumber,
                    ivCreditLogo, ivIssuingRegion, ivZipCodeQuestion, llExpiryAndCvc, llIssueRegion,
                    llZipCode, paymentCreditCardSupportImgView, paymentStripeAddCardErrorView,
                    paymentStripeAddCardToolbar, rlIssuingRegion, tvAddCard, tvAddTips, tvBadCard,
                    tvCard, tvSelectCountry, tvSprit, tvZipCodeTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, for example the full
        // name of tv_card when that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
