/*
 * Binds the tableware row: inflate builds the view tree from
 * R.layout.confirm_order_tableware_view, and bind resolves the title text, the right-arrow image
 * and the content text under the ConstraintLayout root. The lookups run in a fixed order and stop
 * at the first failure, so the message names only that id; if the title and arrow exist but
 * tv_tableware_content does not, id still holds R.id.tv_tableware_content when the block is left.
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

public final class ConfirmOrderTablewareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderTablewareTitle;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final AppCompatTextView tvTablewareContent;

  private ConfirmOrderTablewareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmOrderTablewareTitle, @NonNull ImageView ivArrowRight,
      @NonNull AppCompatTextView tvTablewareContent) {
    this.rootView = rootView;
    this.confirmOrderTablewareTitle = confirmOrderTablewareTitle;
    this.ivArrowRight = ivArrowRight;
    this.tvTablewareContent = tvTablewareContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderTablewareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderTablewareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only for layout params, then adding the view by hand, keeps the root from
    // being attached twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_order_tableware_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderTablewareViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return below and drops to the error code, which reports whatever id was
    // assigned last.
    missingId: {
      id = R.id.confirm_order_tableware_title;
      AppCompatTextView confirmOrderTablewareTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTablewareTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_tableware_content;
      AppCompatTextView tvTablewareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTablewareContent == null) {
        break missingId;
      }

      return new ConfirmOrderTablewareViewBinding((ConstraintLayout) rootView,
          confirmOrderTablewareTitle, ivArrowRight, tvTablewareContent);
    }
    // getResourceName turns the int id into its package-qualified resource name for the message;
    // it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
