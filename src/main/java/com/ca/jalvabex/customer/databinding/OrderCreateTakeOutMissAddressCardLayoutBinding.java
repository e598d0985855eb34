/*
 * Binds the four views of order_create_take_out_miss_address_card_layout, a merge layout whose
 * children are added directly to the caller's container. inflate inflates into parent and binds
 * parent, so getRoot is that container; bind can also be called on a container that already holds
 * these children. Lookups run in field order and the binding exists only once all four are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_take_out_miss_address_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateTakeOutMissAddressCardLayoutBinding implements ViewBinding {
  /**
   * Plain View since a merge layout contributes no root; it holds the container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressSelectButton;

  @NonNull
  public final TextView suggestAddressInfo;

  @NonNull
  public final LinearLayout suggestAddressLayout;

  @NonNull
  public final TextView suggestUserInfo;

  private OrderCreateTakeOutMissAddressCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView addressSelectButton, @NonNull TextView suggestAddressInfo,
      @NonNull LinearLayout suggestAddressLayout, @NonNull TextView suggestUserInfo) {
    this.rootView = rootView;
    this.addressSelectButton = addressSelectButton;
    this.suggestAddressInfo = suggestAddressInfo;
    this.suggestAddressLayout = suggestAddressLayout;
    this.suggestUserInfo = suggestUserInfo;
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
  public static OrderCreateTakeOutMissAddressCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the merge children need a container to go
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null; its result is parent
    // and is not needed.
    inflater.inflate(R.layout.order_create_take_out_miss_address_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTakeOutMissAddressCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: with suggest_address_layout missing, two lookups succeed, id is
    // R.id.suggest_address_layout when the block is left, and the exception names that id.
    missingId: {
      id = R.id.address_select_button;
      TextView addressSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectButton == null) {
        break missingId;
      }

      id = R.id.suggest_address_info;
      TextView suggestAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressInfo == null) {
        break missingId;
      }

      id = R.id.suggest_address_layout;
      LinearLayout suggestAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestAddressLayout == null) {
        break missingId;
      }

      id = R.id.suggest_user_info;
      TextView suggestUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (suggestUserInfo == null) {
        break missingId;
      }

      // rootView is passed through uncast, so unlike the LinearLayout-root bindings there is no
      // check on the root's type here.
      return new OrderCreateTakeOutMissAddressCardLayoutBinding(rootView, addressSelectButton,
          suggestAddressInfo, suggestAddressLayout, suggestUserInfo);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
