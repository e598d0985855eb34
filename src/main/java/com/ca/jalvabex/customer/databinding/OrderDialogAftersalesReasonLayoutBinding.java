/*
 * Binds the aftersales reason dialog layout: a LinearLayout root with a close image, a
 * RecyclerView and a text view. inflate builds the tree unattached and adds it to the parent only
 * on request. bind then looks up iv_close, rv_reason and tv_name in that order and builds the
 * binding only when all three exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_dialog_aftersales_reason_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderDialogAftersalesReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvName;

  private OrderDialogAftersalesReasonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvReason, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvReason = rvReason;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogAftersalesReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDialogAftersalesReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the result is the dialog's own LinearLayout,
    // which bind then casts.
    View root = inflater.inflate(R.layout.order_dialog_aftersales_reason_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDialogAftersalesReasonLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Found by id only; nothing here gives the RecyclerView an adapter or layout manager.
      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, a root that has iv_close and rv_reason but no tv_name stops at the third
      // lookup and the message names tv_name.
      return new OrderDialogAftersalesReasonLayoutBinding((LinearLayout) rootView, ivClose, rvReason,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
