/*
 * View binding for payment_activity_add_payment_method that exposes only the layout's root.
 * inflate never lets the inflater attach the view; it adds the root to the parent itself when
 * asked and then wraps it through bind.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.payment.R;

/**
 * Binding of payment_activity_add_payment_method, which names no view of its own: only its root
 * ConstraintLayout.
 */
public final class PaymentActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaymentActivityAddPaymentMethodBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is required when attachToParent is true, because addView is called on it. The
    // one-argument inflate passes null with false.
    View root = inflater.inflate(R.layout.payment_activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new PaymentActivityAddPaymentMethodBinding((ConstraintLayout) rootView);
  }
}
