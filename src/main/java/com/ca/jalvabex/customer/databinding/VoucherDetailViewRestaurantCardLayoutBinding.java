/*
 * Binds the photo view and the two text views of a merged restaurant card placed under a container
 * the caller supplies. inflate attaches the layout's children to that container and passes the
 * container to bind, which either returns a binding holding all three views or throws.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for voucher_detail_view_restaurant_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VoucherDetailViewRestaurantCardLayoutBinding implements ViewBinding {
  /**
   * The container given to inflate or bind, since the merge layout adds no root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivVoucherRestaurantPhoto;

  @NonNull
  public final TextView tvVoucherRestaurantInfo;

  @NonNull
  public final TextView tvVoucherRestaurantName;

  private VoucherDetailViewRestaurantCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivVoucherRestaurantPhoto,
      @NonNull TextView tvVoucherRestaurantInfo, @NonNull TextView tvVoucherRestaurantName) {
    this.rootView = rootView;
    this.ivVoucherRestaurantPhoto = ivVoucherRestaurantPhoto;
    this.tvVoucherRestaurantInfo = tvVoucherRestaurantInfo;
    this.tvVoucherRestaurantName = tvVoucherRestaurantName;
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
  public static VoucherDetailViewRestaurantCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, because @NonNull is not enforced, so a null parent fails here by name instead
    // of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.voucher_detail_view_restaurant_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VoucherDetailViewRestaurantCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_voucher_restaurant_photo;
      // The call is generic, so if the view with this id is not a GlideImageViewCompat, the
      // implicit cast on assignment throws ClassCastException.
      GlideImageViewCompat ivVoucherRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.tv_voucher_restaurant_info;
      TextView tvVoucherRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_restaurant_name;
      TextView tvVoucherRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherRestaurantName == null) {
        break missingId;
      }

      // Built only when the photo, info and name lookups have all succeeded, in that order.
      return new VoucherDetailViewRestaurantCardLayoutBinding(rootView, ivVoucherRestaurantPhoto,
          tvVoucherRestaurantInfo, tvVoucherRestaurantName);
    }
    // Turns the numeric id left by the failed step into its resource name; for example, the name
    // ends in id/tv_voucher_restaurant_name when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
