/*
 * Binds activity_confir_order_shipping_address, whose root is a RelativeLayout. It exposes the
 * title toolbar, the pick-myself RelativeLayout, the shipping address RecyclerView and the bottom
 * label. Every inflate path ends in bind(), which checks the four children in a fixed order.
 * bind() returns a binding only when all four exist, and otherwise throws with the resource name
 * of the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.CusToolBar;

public final class ActivityConfirOrderShippingAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final RelativeLayout rlPickMyself;

  @NonNull
  public final RecyclerView rvShippingAddress;

  @NonNull
  public final TextView tvBottomLabel;

  private ActivityConfirOrderShippingAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull RelativeLayout rlPickMyself,
      @NonNull RecyclerView rvShippingAddress, @NonNull TextView tvBottomLabel) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.rlPickMyself = rlPickMyself;
    this.rvShippingAddress = rvShippingAddress;
    this.tvBottomLabel = tvBottomLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirOrderShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirOrderShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root itself. Attaching is
    // done separately by addView, and only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confir_order_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirOrderShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // The search order is cus_title, rl_pick_myself, rv_shipping_address, then tv_bottom_label.
    // The first null breaks out with id still set to that view's ID, and later views are not
    // checked.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.rl_pick_myself;
      RelativeLayout rlPickMyself = ViewBindings.findChildViewById(rootView, id);
      if (rlPickMyself == null) {
        break missingId;
      }

      id = R.id.rv_shipping_address;
      RecyclerView rvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tv_bottom_label;
      TextView tvBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLabel == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so it must be the root of this layout.
      return new ActivityConfirOrderShippingAddressBinding((RelativeLayout) rootView, cusTitle,
          rlPickMyself, rvShippingAddress, tvBottomLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
