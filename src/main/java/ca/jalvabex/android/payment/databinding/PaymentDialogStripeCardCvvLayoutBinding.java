/*
 * Binds payment_dialog_stripe_card_cvv_layout to a LinearLayoutCompat and two AppCompatTextView
 * fields; the text views use the class imported from the common widgets package, not the androidx
 * one. inflate builds the layout and hands its root to bind, which looks up the three ids in order
 * and throws on the first one missing. bind casts whatever view it receives to LinearLayout, so it
 * works on any LinearLayout-rooted tree whose subtree contains the three ids.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of payment_dialog_stripe_card_cvv_layout. bind takes either the layout's root or its
 * content_layout child (both LinearLayouts, the second holding the dialog's views); it throws unless
 * every view below is found.
 */
public final class PaymentDialogStripeCardCvvLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so the getRoot override narrows the ViewBinding return type to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCardCvvDialogExampleLayout;

  @NonNull
  public final AppCompatTextView tvCardCvvDialogSure;

  @NonNull
  public final AppCompatTextView tvCardDateDialogSubTitle;

  private PaymentDialogStripeCardCvvLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llCardCvvDialogExampleLayout,
      @NonNull AppCompatTextView tvCardCvvDialogSure,
      @NonNull AppCompatTextView tvCardDateDialogSubTitle) {
    this.rootView = rootView;
    this.llCardCvvDialogExampleLayout = llCardCvvDialogExampleLayout;
    this.tvCardCvvDialogSure = tvCardCvvDialogSure;
    this.tvCardDateDialogSubTitle = tvCardDateDialogSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogStripeCardCvvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogStripeCardCvvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own top view because attachToRoot is false, and the addView below still
    // attaches it when asked.
    View root = inflater.inflate(R.layout.payment_dialog_stripe_card_cvv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogStripeCardCvvLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_card_cvv_dialog_example_layout;
      LinearLayoutCompat llCardCvvDialogExampleLayout = ViewBindings.findChildViewById(rootView,
          id);
      if (llCardCvvDialogExampleLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_cvv_dialog_sure;
      AppCompatTextView tvCardCvvDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCvvDialogSure == null) {
        break missingId;
      }

      // The sub title id is looked up last; if it alone is missing, the first two views were found
      // and the exception names tv_card_date_dialog_sub_title.
      id = R.id.tv_card_date_dialog_sub_title;
      AppCompatTextView tvCardDateDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDateDialogSubTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PaymentDialogStripeCardCvvLayoutBinding((LinearLayout) rootView,
          llCardCvvDialogExampleLayout, tvCardCvvDialogSure, tvCardDateDialogSubTitle);
    }
    // The fixed prefix plus the missing id's full resource name forms the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
