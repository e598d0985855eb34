/*
 * Binds payment_activity_stripe_add_card_v2 to nine views: eight custom card-entry widgets from
 * the addcard_v2 package and one ImageView. inflate creates the layout and hands its root to bind.
 * bind searches for each id in a fixed alphabetical order and builds the binding only when every
 * view is present and of the declared class. This class only stores references; it adds no
 * listeners and holds no state beyond the views.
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
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardCvcInputView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardExpiryDateInputView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardNumberInputView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardOrderZipCodeView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardZipCodeInputView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardErrorView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardIssuingCountryView;
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2.PaymentStripeCardSubmitView;

/**
 * Binding of payment_activity_stripe_add_card_v2. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class PaymentActivityStripeAddCardV2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose covariant override lets callers see the root
   * as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaymentStripeCardNumberInputView cardNumberInputView;

  @NonNull
  public final PaymentStripeCardCvcInputView cvcInputView;

  @NonNull
  public final PaymentStripeCardErrorView errorMsgView;

  @NonNull
  public final PaymentStripeCardExpiryDateInputView expiryDateInputView;

  @NonNull
  public final PaymentStripeCardIssuingCountryView issuingCountryView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PaymentStripeCardOrderZipCodeView orderZipCodeView;

  @NonNull
  public final PaymentStripeCardSubmitView submitCardInfoBtn;

  @NonNull
  public final PaymentStripeCardZipCodeInputView zipCodeInputView;

  /**
   * Takes the views in the same order bind finds them. Each of the nine parameters has a distinct
   * type, so swapping two of them would not compile.
   */
  private PaymentActivityStripeAddCardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentStripeCardNumberInputView cardNumberInputView, @NonNull PaymentStripeCardCvcInputView cvcInputView,
      @NonNull PaymentStripeCardErrorView errorMsgView, @NonNull PaymentStripeCardExpiryDateInputView expiryDateInputView,
      @NonNull PaymentStripeCardIssuingCountryView issuingCountryView, @NonNull ImageView ivClose,
      @NonNull PaymentStripeCardOrderZipCodeView orderZipCodeView, @NonNull PaymentStripeCardSubmitView submitCardInfoBtn,
      @NonNull PaymentStripeCardZipCodeInputView zipCodeInputView) {
    this.rootView = rootView;
    this.cardNumberInputView = cardNumberInputView;
    this.cvcInputView = cvcInputView;
    this.errorMsgView = errorMsgView;
    this.expiryDateInputView = expiryDateInputView;
    this.issuingCountryView = issuingCountryView;
    this.ivClose = ivClose;
    this.orderZipCodeView = orderZipCodeView;
    this.submitCardInfoBtn = submitCardInfoBtn;
    this.zipCodeInputView = zipCodeInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityStripeAddCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityStripeAddCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.payment_activity_stripe_add_card_v2, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityStripeAddCardV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go card number, CVC, error, expiry date, issuing country, close icon, order zip
    // code, submit and zip code; the first missing id ends the block.
    missingId: {
      id = R.id.card_number_input_view;
      // The declared type is checked on assignment, so a view carrying card_number_input_view that
      // is not a PaymentStripeCardNumberInputView throws ClassCastException instead of the
      // missing-view exception.
      PaymentStripeCardNumberInputView cardNumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputView == null) {
        break missingId;
      }

      id = R.id.cvc_input_view;
      PaymentStripeCardCvcInputView cvcInputView = ViewBindings.findChildViewById(rootView, id);
      if (cvcInputView == null) {
        break missingId;
      }

      id = R.id.error_msg_view;
      PaymentStripeCardErrorView errorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgView == null) {
        break missingId;
      }

      id = R.id.expiry_date_input_view;
      PaymentStripeCardExpiryDateInputView expiryDateInputView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateInputView == null) {
        break missingId;
      }

      id = R.id.issuing_country_view;
      PaymentStripeCardIssuingCountryView issuingCountryView = ViewBindings.findChildViewById(rootView, id);
      if (issuingCountryView == null) {
        break missingId;
      }

      // iv_close is the only plain framework widget bound here; the other eight are custom views.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.order_zip_code_view;
      PaymentStripeCardOrderZipCodeView orderZipCodeView = ViewBindings.findChildViewById(rootView, id);
      if (orderZipCodeView == null) {
        break missingId;
      }

      id = R.id.submit_card_info_btn;
      PaymentStripeCardSubmitView submitCardInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitCardInfoBtn == null) {
        break missingId;
      }

      id = R.id.zip_code_input_view;
      PaymentStripeCardZipCodeInputView zipCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeInputView == null) {
        break missingId;
      }

      // Example: if all nine children resolve but the root is some other ViewGroup, this cast
      // throws ClassCastException, not NullPointerException.
      return new PaymentActivityStripeAddCardV2Binding((ConstraintLayout) rootView,
          cardNumberInputView, cvcInputView, errorMsgView, expiryDateInputView, issuingCountryView,
          ivClose, orderZipCodeView, submitCardInfoBtn, zipCodeInputView);
    }
    // Reached only through a break, so id is always set here. For a missing zip_code_input_view it
    // holds that id, and the eight earlier views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
