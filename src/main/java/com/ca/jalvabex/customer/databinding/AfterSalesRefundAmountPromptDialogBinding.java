/*
 * Wraps the refund-amount prompt dialog's content: a ConstraintLayout root with a close image and
 * confirm, description and title text views. Inflation goes through the three-argument inflate,
 * which optionally attaches the root and then calls bind. bind looks up the four children by id in
 * order and throws naming the first one it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_refund_amount_prompt_dialog. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AfterSalesRefundAmountPromptDialogBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so bind works only on a root that is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private AfterSalesRefundAmountPromptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSalesRefundAmountPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root. false is required here, since the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRefundAmountPromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.after_sales_refund_amount_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root itself is bound, not parent, so the lookups cover only this dialog's views even
    // when parent holds others.
    return bind(root);
  }

  @NonNull
  public static AfterSalesRefundAmountPromptDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached once all four lookups succeed. A child whose id matches but whose type differs has
      // already failed at its assignment with a ClassCastException.
      return new AfterSalesRefundAmountPromptDialogBinding((ConstraintLayout) rootView, closeIv,
          confirmTv, descTv, titleTv);
    }
    // getResourceName turns the int id back into its package:type/name form, so a missing
    // close_iv, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
