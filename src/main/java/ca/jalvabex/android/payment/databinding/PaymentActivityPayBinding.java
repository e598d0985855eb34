/*
 * Wraps the payment_activity_pay layout, which has a ConstraintLayout root, an image and a message
 * text. Both inflate overloads end in bind. bind looks up the two child views by id and fails with
 * an exception naming the first one missing.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

public final class PaymentActivityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat paymentPayImg;

  @NonNull
  public final TextView paymentPayMsg;

  private PaymentActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat paymentPayImg, @NonNull TextView paymentPayMsg) {
    this.rootView = rootView;
    this.paymentPayImg = paymentPayImg;
    this.paymentPayMsg = paymentPayMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is inflated standalone and the caller adds it to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so inflate returns the layout's own root and not the
    // parent. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.payment_activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so on any break, id still names the view that was not
    // found.
    missingId: {
      id = R.id.payment_pay_img;
      GlideImageViewCompat paymentPayImg = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayImg == null) {
        break missingId;
      }

      id = R.id.payment_pay_msg;
      TextView paymentPayMsg = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException here.
      return new PaymentActivityPayBinding((ConstraintLayout) rootView, paymentPayImg,
          paymentPayMsg);
    }
    // getResourceName gives the full "package:type/entry" name, so the message points at the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
