/*
 * Binds restaurant_detail_dialog_discount_info_layout, a LinearLayout root with a TextView and a
 * GlideImageViewCompat. inflate creates the tree and hands its root to bind. bind finds both
 * children and builds the binding, or throws for the first one it cannot find.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_dialog_discount_info_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailDialogDiscountInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountContent;

  @NonNull
  public final GlideImageViewCompat discountIcon;

  private RestaurantDetailDialogDiscountInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountContent, @NonNull GlideImageViewCompat discountIcon) {
    this.rootView = rootView;
    this.discountContent = discountContent;
    this.discountIcon = discountIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailDialogDiscountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and supplies its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailDialogDiscountInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.restaurant_detail_dialog_discount_info_layout, parent,
        false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailDialogDiscountInfoLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // discount_content is checked before discount_icon, so with both missing, the message names
      // discount_content.
      id = R.id.discount_content;
      TextView discountContent = ViewBindings.findChildViewById(rootView, id);
      if (discountContent == null) {
        break missingId;
      }

      id = R.id.discount_icon;
      GlideImageViewCompat discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new RestaurantDetailDialogDiscountInfoLayoutBinding((LinearLayout) rootView,
          discountContent, discountIcon);
    }
    // The message uses the full package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
