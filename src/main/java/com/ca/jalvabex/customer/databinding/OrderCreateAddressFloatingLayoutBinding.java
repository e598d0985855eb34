/*
 * Gives typed access to an address card's label image and three text views after its merge layout
 * has been inflated into a caller's ViewGroup. inflate appends the children to that parent and
 * binds against it, so getRoot returns the parent, not a view from this layout. bind can also be
 * applied directly to any view whose descendants carry the four ids.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_address_floating_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateAddressFloatingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAddressLabel;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressUserMobile;

  @NonNull
  public final TextView tvAddressUserName;

  private OrderCreateAddressFloatingLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivAddressLabel, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvAddressUserMobile, @NonNull TextView tvAddressUserName) {
    this.rootView = rootView;
    this.ivAddressLabel = ivAddressLabel;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressUserMobile = tvAddressUserMobile;
    this.tvAddressUserName = tvAddressUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateAddressFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing here with the message "parent" keeps a null argument distinguishable from an absent
    // child, whose message names an id.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_address_floating_layout, parent);
    // bind gets parent because the merge leaves no single inflated root; the four views sit under
    // parent, either directly or deeper.
    return bind(parent);
  }

  @NonNull
  public static OrderCreateAddressFloatingLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported. With tv_address_detail and
      // tv_address_user_name both absent, iv_address_label is found, tv_address_detail fails, and
      // only that id appears in the exception.
      id = R.id.iv_address_label;
      ImageView ivAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_user_mobile;
      TextView tvAddressUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUserMobile == null) {
        break missingId;
      }

      id = R.id.tv_address_user_name;
      TextView tvAddressUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressUserName == null) {
        break missingId;
      }

      return new OrderCreateAddressFloatingLayoutBinding(rootView, ivAddressLabel, tvAddressDetail,
          tvAddressUserMobile, tvAddressUserName);
    }
    // Reached only through a break, with id still holding the id that was not found; the
    // successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
