package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of payment_method_list_header. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class PaymentMethodListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout paymentMethodListHeaderContent;

  private PaymentMethodListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout paymentMethodListHeaderContent) {
    this.rootView = rootView;
    this.paymentMethodListHeaderContent = paymentMethodListHeaderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.payment_method_list_header_content;
      FrameLayout paymentMethodListHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListHeaderContent == null) {
        break missingId;
      }

      return new PaymentMethodListHeaderBinding((ConstraintLayout) rootView,
          paymentMethodListHeaderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
