/*
 * Binds the five views of the order delivery info layout: a RecyclerView, a CusToolBar, and an
 * ImageView, a TextView and a RelativeLayout, all under a LinearLayout root. inflate creates the
 * layout and passes its root to bind. bind looks up each child in order and builds the binding
 * only when all are found; otherwise it throws, naming the first missing ID.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class OrderModifyDeliveryInfoActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a reference is kept: this binding attaches no adapter or layout manager to the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView addressLayout;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final ImageView warningIv;

  /**
   * bind checks this layout separately from warning_iv and warning_tv, so all three IDs must exist
   * in the layout.
   */
  @NonNull
  public final RelativeLayout warningLayout;

  @NonNull
  public final TextView warningTv;

  private OrderModifyDeliveryInfoActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressLayout, @NonNull CusToolBar toolbar, @NonNull ImageView warningIv,
      @NonNull RelativeLayout warningLayout, @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.toolbar = toolbar;
    this.warningIv = warningIv;
    this.warningLayout = warningLayout;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderModifyDeliveryInfoActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderModifyDeliveryInfoActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the code below does, and attachToParent set to true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.order_modify_delivery_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderModifyDeliveryInfoActivityLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the throw after this block, with id still set to the ID that was
    // not found.
    missingId: {
      id = R.id.address_layout;
      RecyclerView addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warning_iv;
      ImageView warningIv = ViewBindings.findChildViewById(rootView, id);
      if (warningIv == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      RelativeLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warning_tv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the rootView field; another type fails here with
      // ClassCastException.
      return new OrderModifyDeliveryInfoActivityLayoutBinding((LinearLayout) rootView, addressLayout,
          toolbar, warningIv, warningLayout, warningTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; if
    // the ID cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
