/*
 * Wraps the inflated order-remark row layout and keeps typed references to its arrow icon and its
 * two text views. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind finds the three children by id, throws a NullPointerException naming the first
 * missing one, and otherwise returns a holder of final references around the ConstraintLayout
 * root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderRemarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmOrderRemarkArrowRight;

  @NonNull
  public final AppCompatTextView confirmOrderRemarkMessage;

  @NonNull
  public final AppCompatTextView confirmOrderRemarkTitle;

  /**
   * Private, so instances come only from bind, after all three children have been found.
   */
  private ConfirmOrderRemarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmOrderRemarkArrowRight,
      @NonNull AppCompatTextView confirmOrderRemarkMessage,
      @NonNull AppCompatTextView confirmOrderRemarkTitle) {
    this.rootView = rootView;
    this.confirmOrderRemarkArrowRight = confirmOrderRemarkArrowRight;
    this.confirmOrderRemarkMessage = confirmOrderRemarkMessage;
    this.confirmOrderRemarkTitle = confirmOrderRemarkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderRemarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root gets no parent-derived
    // LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderRemarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the add can happen separately below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_order_remark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderRemarkViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // A null lookup breaks to the throw after this block; the return is reached only once all
    // three children are found.
    missingId: {
      id = R.id.confirm_order_remark_arrow_right;
      ImageView confirmOrderRemarkArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkArrowRight == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_message;
      AppCompatTextView confirmOrderRemarkMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkMessage == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_title;
      AppCompatTextView confirmOrderRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkTitle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new ConfirmOrderRemarkViewBinding((ConstraintLayout) rootView,
          confirmOrderRemarkArrowRight, confirmOrderRemarkMessage, confirmOrderRemarkTitle);
    }
    // id holds the failing lookup's id. For example, if the arrow is found but
    // confirm_order_remark_message is missing, the message names confirm_order_remark_message and
    // the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
