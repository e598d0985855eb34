/*
 * Inflates the remark dialog layout and gathers its seven required child views into an immutable
 * holder. The one-argument inflate delegates to the three-argument form, and both end in bind.
 * bind searches for each id under the given root in a fixed order, and creates the holder through
 * the private constructor only when every lookup returns a view. The holder exposes the root as a
 * ConstraintLayout through getRoot and the child views through public final fields that are set
 * once.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_remark_dialog_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandOrderRemarkDialogLayoutBinding implements ViewBinding {
  /**
   * Private so that callers go through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemarkDialogInput;

  @NonNull
  public final ImageView ivRemarkDialogClose;

  @NonNull
  public final LinearLayout llInputLayout;

  @NonNull
  public final MaterialTagFlowLayout remarkDialogQuickTags;

  @NonNull
  public final TextView tvRemarkDialogCounter;

  @NonNull
  public final TextView tvRemarkDialogQuick;

  @NonNull
  public final TextView tvRemarkDialogSure;

  /**
   * Private, so bind is the only path that creates a holder, and every argument it passes has
   * already been checked for null.
   */
  private ErrandOrderRemarkDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemarkDialogInput, @NonNull ImageView ivRemarkDialogClose,
      @NonNull LinearLayout llInputLayout, @NonNull MaterialTagFlowLayout remarkDialogQuickTags,
      @NonNull TextView tvRemarkDialogCounter, @NonNull TextView tvRemarkDialogQuick,
      @NonNull TextView tvRemarkDialogSure) {
    this.rootView = rootView;
    this.etRemarkDialogInput = etRemarkDialogInput;
    this.ivRemarkDialogClose = ivRemarkDialogClose;
    this.llInputLayout = llInputLayout;
    this.remarkDialogQuickTags = remarkDialogQuickTags;
    this.tvRemarkDialogCounter = tvRemarkDialogCounter;
    this.tvRemarkDialogQuick = tvRemarkDialogQuick;
    this.tvRemarkDialogSure = tvRemarkDialogSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderRemarkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's own layout_ size attributes are not turned
    // into LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderRemarkDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.errand_order_remark_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the holder points at the views that now live under
    // parent.
    return bind(root);
  }

  @NonNull
  public static ErrandOrderRemarkDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in field order. The first null stops the search, so later missing views are not
      // reported in the same error.
      id = R.id.et_remark_dialog_input;
      EditText etRemarkDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkDialogInput == null) {
        break missingId;
      }

      // The goods-attribute dialog binding uses the same id constant, and each binding searches
      // only under its own root, so the two holders never pick up each other's close icon.
      id = R.id.iv_remark_dialog_close;
      ImageView ivRemarkDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_input_layout;
      LinearLayout llInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputLayout == null) {
        break missingId;
      }

      // findChildViewById is generic and the type comes from this assignment, so a view with this
      // id that is not a MaterialTagFlowLayout fails with ClassCastException rather than null.
      id = R.id.remark_dialog_quick_tags;
      MaterialTagFlowLayout remarkDialogQuickTags = ViewBindings.findChildViewById(rootView, id);
      if (remarkDialogQuickTags == null) {
        break missingId;
      }

      id = R.id.tv_remark_dialog_counter;
      TextView tvRemarkDialogCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkDialogCounter == null) {
        break missingId;
      }

      id = R.id.tv_remark_dialog_quick;
      TextView tvRemarkDialogQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkDialogQuick == null) {
        break missingId;
      }

      id = R.id.tv_remark_dialog_sure;
      TextView tvRemarkDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkDialogSure == null) {
        break missingId;
      }

      // rootView must be this layout's ConstraintLayout root, or the cast fails after all seven
      // lookups have passed.
      return new ErrandOrderRemarkDialogLayoutBinding((ConstraintLayout) rootView,
          etRemarkDialogInput, ivRemarkDialogClose, llInputLayout, remarkDialogQuickTags,
          tvRemarkDialogCounter, tvRemarkDialogQuick, tvRemarkDialogSure);
    }
    // Resolves the failing id to its full resource name, so the message identifies the view itself
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
