/*
 * Binds the five required views of the shared delivery address layout: toolbar, marker image,
 * pickup list, map view and the choose-address text. Either inflate overload loads
 * R.layout.activity_shared_delivery_address and passes the layout root to bind. bind looks up each
 * id in turn and throws on the first one that is absent. Otherwise it returns an instance whose
 * root is the ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class ActivitySharedDeliveryAddressBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ImageView ivYellowMark;

  @NonNull
  public final RecyclerView rvPickup;

  @NonNull
  public final AppcompatMapBoxView sharedDeliveryMapView;

  @NonNull
  public final TextView tvChooseAddress;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private ActivitySharedDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull ImageView ivYellowMark, @NonNull RecyclerView rvPickup,
      @NonNull AppcompatMapBoxView sharedDeliveryMapView, @NonNull TextView tvChooseAddress) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.ivYellowMark = ivYellowMark;
    this.rvPickup = rvPickup;
    this.sharedDeliveryMapView = sharedDeliveryMapView;
    this.tvChooseAddress = tvChooseAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done afterwards so that bind receives
    // the layout root, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_shared_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if rv_pickup is missing, the break leaves
    // id equal to R.id.rv_pickup, and that is the name reported.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.iv_yellow_mark;
      ImageView ivYellowMark = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowMark == null) {
        break missingId;
      }

      id = R.id.rv_pickup;
      RecyclerView rvPickup = ViewBindings.findChildViewById(rootView, id);
      if (rvPickup == null) {
        break missingId;
      }

      id = R.id.shared_delivery_map_view;
      AppcompatMapBoxView sharedDeliveryMapView = ViewBindings.findChildViewById(rootView, id);
      if (sharedDeliveryMapView == null) {
        break missingId;
      }

      id = R.id.tv_choose_address;
      TextView tvChooseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivitySharedDeliveryAddressBinding((ConstraintLayout) rootView, cusTitle,
          ivYellowMark, rvPickup, sharedDeliveryMapView, tvChooseAddress);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
