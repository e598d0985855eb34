/*
 * Turns the restaurant_detail_bottom_shopcart_disable_layout resource into an object holding its
 * root LinearLayout, one inner LinearLayout and two TextViews. Both inflate overloads end in bind,
 * which can also be called on a tree inflated elsewhere. bind looks up each required child under
 * the root in a fixed order, then either returns a filled binding or throws with the id it could
 * not find.
 */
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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_bottom_shopcart_disable_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailBottomShopcartDisableLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangeAddress;

  @NonNull
  public final TextView tvChangeAddress;

  @NonNull
  public final TextView tvDisableTitle;

  private RestaurantDetailBottomShopcartDisableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangeAddress, @NonNull TextView tvChangeAddress,
      @NonNull TextView tvDisableTitle) {
    this.rootView = rootView;
    this.llChangeAddress = llChangeAddress;
    this.tvChangeAddress = tvChangeAddress;
    this.tvDisableTitle = tvDisableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailBottomShopcartDisableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams, and the caller must
    // attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailBottomShopcartDisableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which is what bind must
    // receive, and not the parent. parent is still passed so the root's LayoutParams are built for
    // it.
    View root = inflater.inflate(R.layout.restaurant_detail_bottom_shopcart_disable_layout, parent,
        false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailBottomShopcartDisableLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.ll_change_address;
      LinearLayout llChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_change_address;
      TextView tvChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_disable_title;
      TextView tvDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new RestaurantDetailBottomShopcartDisableLayoutBinding((LinearLayout) rootView,
          llChangeAddress, tvChangeAddress, tvDisableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
