/*
 * Binds order_return_account_activity_layout, keeping its LinearLayout root, a CusToolBar, one
 * LinearLayout and six TextViews. Either inflate overload builds the tree and calls bind. bind
 * looks up the eight ids in declaration order and constructs the binding only when all eight are
 * found. The constructor is private, so a binding exists only after that full check has passed.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for order_return_account_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderReturnAccountActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * confirmButton is held as a TextView, so the view under confirm_button may be a TextView or any
   * subclass of it.
   */
  @NonNull
  public final TextView confirmButton;

  /**
   * contentLayout is the only LinearLayout handle besides the root, and it is found below the
   * root, not at it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView refundAccountDescTv;

  @NonNull
  public final TextView refundAccountLabel;

  @NonNull
  public final TextView refundAccountTv;

  @NonNull
  public final TextView refundAmountLabel;

  @NonNull
  public final TextView refundAmountTv;

  /**
   * The view under the toolbar id must be a CusToolBar or a subclass, or the lookup's cast throws
   * ClassCastException.
   */
  @NonNull
  public final CusToolBar toolbar;

  private OrderReturnAccountActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView refundAccountDescTv, @NonNull TextView refundAccountLabel,
      @NonNull TextView refundAccountTv, @NonNull TextView refundAmountLabel,
      @NonNull TextView refundAmountTv, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.refundAccountDescTv = refundAccountDescTv;
    this.refundAccountLabel = refundAccountLabel;
    this.refundAccountTv = refundAccountTv;
    this.refundAmountLabel = refundAmountLabel;
    this.refundAmountTv = refundAmountTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderReturnAccountActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params stay unresolved until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderReturnAccountActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. The parent is used only for layout params, and attaching
    // happens by hand just below.
    View root = inflater.inflate(R.layout.order_return_account_activity_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null one, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderReturnAccountActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Each step sets id first, so a break leaves id naming the failing view. With
      // refund_account_tv absent, for example, the first four lookups pass and the message names
      // refund_account_tv.
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refund_account_desc_tv;
      TextView refundAccountDescTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountDescTv == null) {
        break missingId;
      }

      id = R.id.refund_account_label;
      TextView refundAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountLabel == null) {
        break missingId;
      }

      id = R.id.refund_account_tv;
      // Six TextView lookups share this shape; any one found with a non-TextView class throws
      // ClassCastException instead of breaking out.
      TextView refundAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountTv == null) {
        break missingId;
      }

      id = R.id.refund_amount_label;
      TextView refundAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountLabel == null) {
        break missingId;
      }

      id = R.id.refund_amount_tv;
      TextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup: passing it means all eight handles are non-null for the constructor.
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The six TextViews must go into the constructor in its own order; a swap between them would
      // compile but point fields at the wrong views.
      return new OrderReturnAccountActivityLayoutBinding((LinearLayout) rootView, confirmButton,
          contentLayout, refundAccountDescTv, refundAccountLabel, refundAccountTv, refundAmountLabel,
          refundAmountTv, toolbar);
    }
    // Runs only after a break. getResourceName gives the id's package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
