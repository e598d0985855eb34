/*
 * Gives typed access to the views of a popup layout, a BubbleLayout and a prompt TextView under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, adds it to the parent
 * only when asked, then hands the new root to bind. bind looks up each child by id in a fixed
 * order and returns the binding only when all are found; otherwise it throws a
 * NullPointerException naming the missing id.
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
import ca.jalvabex.android.widgets.bubble.BubbleLayout;

/**
 * Binding of payment_popup_stripe_card_security_tip. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class PaymentPopupStripeCardSecurityTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvPrompt;

  private PaymentPopupStripeCardSecurityTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPopupStripeCardSecurityTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPopupStripeCardSecurityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it; the root is added by
    // hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_popup_stripe_card_security_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPopupStripeCardSecurityTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the single throw after the block can name it. Since the lookups run in order, only the
    // first missing view is reported.
    missingId: {
      id = R.id.bubble_layout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new PaymentPopupStripeCardSecurityTipBinding((ConstraintLayout) rootView, bubbleLayout,
          tvPrompt);
    }
    // getResourceName turns the int id back into its resource name, ending in id/bubble_layout or
    // id/tv_prompt, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
