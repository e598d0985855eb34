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
 * Binding for restaurant_instore_tag_michelin_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreTagMichelinViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvMichelinDesc;

  private RestaurantInstoreTagMichelinViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivType, @NonNull TextView tvMichelinDesc) {
    this.rootView = rootView;
    this.ivType = ivType;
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
  public static RestaurantInstoreTagMichelinViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_tag_michelin_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreTagMichelinViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_michelin_desc;
      TextView tvMichelinDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMichelinDesc == null) {
        break missingId;
      }

      return new RestaurantInstoreTagMichelinViewLayoutBinding(rootView, ivType, tvMichelinDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
