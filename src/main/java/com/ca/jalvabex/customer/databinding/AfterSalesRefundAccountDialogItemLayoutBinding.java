/*
 * Wraps one row of the refund-account picker under a ConstraintLayout root. Each inflate overload
 * inflates the row unattached, optionally adds it to parent, and then calls bind. bind resolves
 * the five children by id in a fixed order. It stops at the first missing child and throws with
 * that id's resource name.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_refund_account_dialog_item_layout: one refund account row (icon,
 * name, tips mark, description and selection icon). bind throws unless every view below is found,
 * so no field is ever null.
 */
public final class AfterSalesRefundAccountDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat accountIcon;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView markView;

  @NonNull
  public final TextView refundAccountSubTitleTv;

  @NonNull
  public final ImageView selectStatusIcon;

  private AfterSalesRefundAccountDialogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat accountIcon,
      @NonNull TextView accountNameTv,
      @NonNull TextView markView,
      @NonNull TextView refundAccountSubTitleTv,
      @NonNull ImageView selectStatusIcon) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountNameTv = accountNameTv;
    this.markView = markView;
    this.refundAccountSubTitleTv = refundAccountSubTitleTv;
    this.selectStatusIcon = selectStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row. A null parent gives no LayoutParams from a container, and
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the row itself is returned rather than parent. Attaching,
    // when asked, is done separately below.
    View root = inflater.inflate(R.layout.after_sales_refund_account_dialog_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. With a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSalesRefundAccountDialogItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the block the error can name the
    // child that was missing.
    int id;
    missingId: {
      id = R.id.account_icon;
      GlideImageViewCompat accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.mark_view;
      TextView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.refund_account_sub_title_tv;
      TextView refundAccountSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountSubTitleTv == null) {
        break missingId;
      }

      id = R.id.select_status_icon;
      ImageView selectStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusIcon == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root fails
      // here with a ClassCastException after all five lookups.
      return new AfterSalesRefundAccountDialogItemLayoutBinding((ConstraintLayout) rootView, accountIcon, accountNameTv, markView, refundAccountSubTitleTv, selectStatusIcon);
    }
    // Ids are tried as account_icon, account_name_tv, mark_view, refund_account_sub_title_tv,
    // select_status_icon. When several are missing, only the first in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
