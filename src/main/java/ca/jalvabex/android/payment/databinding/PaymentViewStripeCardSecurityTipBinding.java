package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of the <merge> layout payment_view_stripe_card_security_tip: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class PaymentViewStripeCardSecurityTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSecurityHelp;

  private PaymentViewStripeCardSecurityTipBinding(@NonNull View rootView,
      @NonNull ImageView ivSecurityHelp) {
    this.rootView = rootView;
    this.ivSecurityHelp = ivSecurityHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewStripeCardSecurityTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.payment_view_stripe_card_security_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewStripeCardSecurityTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_security_help;
      ImageView ivSecurityHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityHelp == null) {
        break missingId;
      }

      return new PaymentViewStripeCardSecurityTipBinding(rootView, ivSecurityHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
