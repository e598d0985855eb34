package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of payment_dialog_stripe_card_date_layout. bind takes either the layout's root or its
 * content_layout child (both LinearLayouts, the second holding the dialog's views); it throws unless
 * every view below is found.
 */
public final class PaymentDialogStripeCardDateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCardDateDialogDesc;

  @NonNull
  public final AppCompatTextView tvCardDateDialogSure;

  private PaymentDialogStripeCardDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCardDateDialogDesc,
      @NonNull AppCompatTextView tvCardDateDialogSure) {
    this.rootView = rootView;
    this.tvCardDateDialogDesc = tvCardDateDialogDesc;
    this.tvCardDateDialogSure = tvCardDateDialogSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogStripeCardDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogStripeCardDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_dialog_stripe_card_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogStripeCardDateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_card_date_dialog_desc;
      AppCompatTextView tvCardDateDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_card_date_dialog_sure;
      AppCompatTextView tvCardDateDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDialogSure == null) {
        break missingId;
      }

      return new PaymentDialogStripeCardDateLayoutBinding((LinearLayout) rootView,
          tvCardDateDialogDesc, tvCardDateDialogSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
