/*
 * View binding for payment_activity_adyen_google_pay_layout that finds the Adyen component view
 * and the toolbar under the root and keeps them as final fields. inflate inflates without
 * attaching, adds the root to the parent when asked and passes it to bind, so both paths check the
 * same two ids.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of payment_activity_adyen_google_pay_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class PaymentActivityAdyenGooglePayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdyenComponentView googlePayView;

  @NonNull
  public final CusToolBar paymentAntAddCreditCardToolbar;

  private PaymentActivityAdyenGooglePayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdyenComponentView googlePayView, @NonNull CusToolBar paymentAntAddCreditCardToolbar) {
    this.rootView = rootView;
    this.googlePayView = googlePayView;
    this.paymentAntAddCreditCardToolbar = paymentAntAddCreditCardToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityAdyenGooglePayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityAdyenGooglePayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with any inflate here, a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.payment_activity_adyen_google_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityAdyenGooglePayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each missing view break out while id still holds the lookup that
    // failed, so the single error path below reports the right name.
    missingId: {
      // Lookup order decides which id is reported when both views are missing: the Google Pay view
      // is checked first.
      id = R.id.google_pay_view;
      AdyenComponentView googlePayView = ViewBindings.findChildViewById(rootView, id);
      if (googlePayView == null) {
        break missingId;
      }

      id = R.id.payment_ant_add_credit_card_toolbar;
      CusToolBar paymentAntAddCreditCardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentAntAddCreditCardToolbar == null) {
        break missingId;
      }

      // Reached only when both views were found. The root cast can still throw if the root is not
      // a ConstraintLayout.
      return new PaymentActivityAdyenGooglePayLayoutBinding((ConstraintLayout) rootView,
          googlePayView, paymentAntAddCreditCardToolbar);
    }
    // Turns the failed id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
