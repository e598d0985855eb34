package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_activity_empty_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsActivityEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEmptyButton;

  @NonNull
  public final GlideImageViewCompat llBanner;

  private RestaurantGoodsActivityEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEmptyButton, @NonNull GlideImageViewCompat llBanner) {
    this.rootView = rootView;
    this.btnEmptyButton = btnEmptyButton;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_goods_activity_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsActivityEmptyLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.btn_empty_button;
      TextView btnEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyButton == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      GlideImageViewCompat llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      return new RestaurantGoodsActivityEmptyLayoutBinding((LinearLayout) rootView, btnEmptyButton,
          llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
