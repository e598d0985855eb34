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
 * Binding for restaurant_instore_tag_hat_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreTagHatViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvMichelinDesc;

  private RestaurantInstoreTagHatViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llType, @NonNull TextView tvMichelinDesc) {
    this.rootView = rootView;
    this.llType = llType;
    this.tvMichelinDesc = tvMichelinDesc;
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
  public static RestaurantInstoreTagHatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_tag_hat_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreTagHatViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_michelin_desc;
      TextView tvMichelinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMichelinDesc == null) {
        break missingId;
      }

      return new RestaurantInstoreTagHatViewLayoutBinding(rootView, llType, tvMichelinDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
