/*
 * Binds payment_dialog_stripe_card_cvv_example_layout to two ImageViews and two TextViews. inflate
 * builds the layout and passes the root to bind, which finds the four views by id in order and
 * fails on the first absent one. The binding only holds references; setting images or text on them
 * is left to callers.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of payment_dialog_stripe_card_cvv_example_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class PaymentDialogStripeCardCvvExampleLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, kept behind getRoot rather than exposed as a field like the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardCvvDialogBrand;

  @NonNull
  public final ImageView ivCardDateDialogExample;

  @NonNull
  public final TextView tvCardCvvDialogDesc;

  @NonNull
  public final TextView tvCardCvvDialogTitle;

  /**
   * The two image parameters come first, then the two text views, mirroring the order of bind's
   * lookups. Because the types come in pairs, two ImageViews or two TextViews could be swapped
   * without a compile error.
   */
  private PaymentDialogStripeCardCvvExampleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCardCvvDialogBrand, @NonNull ImageView ivCardDateDialogExample,
      @NonNull TextView tvCardCvvDialogDesc, @NonNull TextView tvCardCvvDialogTitle) {
    this.rootView = rootView;
    this.ivCardCvvDialogBrand = ivCardCvvDialogBrand;
    this.ivCardDateDialogExample = ivCardDateDialogExample;
    this.tvCardCvvDialogDesc = tvCardCvvDialogDesc;
    this.tvCardCvvDialogTitle = tvCardCvvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogStripeCardCvvExampleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogStripeCardCvvExampleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the layout's own top view, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.payment_dialog_stripe_card_cvv_example_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogStripeCardCvvExampleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, control skips the return and reaches the throw with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.iv_card_cvv_dialog_brand;
      ImageView ivCardCvvDialogBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCvvDialogBrand == null) {
        break missingId;
      }

      // Example: if the brand image is found but iv_card_date_dialog_example is not, id is set to
      // that id here and the break below leaves it there for the message.
      id = R.id.iv_card_date_dialog_example;
      ImageView ivCardDateDialogExample = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDateDialogExample == null) {
        break missingId;
      }

      id = R.id.tv_card_cvv_dialog_desc;
      TextView tvCardCvvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCvvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_card_cvv_dialog_title;
      TextView tvCardCvvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCvvDialogTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children were found.
      return new PaymentDialogStripeCardCvvExampleLayoutBinding((ConstraintLayout) rootView,
          ivCardCvvDialogBrand, ivCardDateDialogExample, tvCardCvvDialogDesc, tvCardCvvDialogTitle);
    }
    // The message is the fixed prefix plus the resource name, for example ending in
    // id/tv_card_cvv_dialog_title if only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
