/*
 * Wraps a layout whose root is itself a GroupPurchaseInfoListView, exposing that single view both
 * as the root and as the cusInfoListView field. inflate returns the view detached or adds it to a
 * parent on request. bind performs no child lookups, only a null check and a cast, so it never
 * fails with a missing-id error.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseInfoListView;

public final class GroupBuyingProductsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final GroupPurchaseInfoListView rootView;

  @NonNull
  public final GroupPurchaseInfoListView cusInfoListView;

  private GroupBuyingProductsFragmentLayoutBinding(@NonNull GroupPurchaseInfoListView rootView,
      @NonNull GroupPurchaseInfoListView cusInfoListView) {
    this.rootView = rootView;
    this.cusInfoListView = cusInfoListView;
  }

  @Override
  @NonNull
  public GroupPurchaseInfoListView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyingProductsFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyingProductsFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view detached, so it is returned itself rather than parent.
    View root = inflater.inflate(R.layout.group_buying_products_fragment_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyingProductsFragmentLayoutBinding bind(@NonNull View rootView) {
    // This check runs because the annotation is not enforced; a null rootView fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as the view itself; a root of another type throws ClassCastException here.
    GroupPurchaseInfoListView cusInfoListView = (GroupPurchaseInfoListView) rootView;

    return new GroupBuyingProductsFragmentLayoutBinding((GroupPurchaseInfoListView) rootView,
        cusInfoListView);
  }
}
