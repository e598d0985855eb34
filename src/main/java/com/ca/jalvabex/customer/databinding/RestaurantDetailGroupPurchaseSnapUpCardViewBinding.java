/*
 * Inflates restaurant_detail_group_purchase_snap_up_card_view, a LinearLayout with the TextViews
 * tv_snap_up and tv_sold_count, and returns a binding for it. bind is the only path to the private
 * constructor, so both fields are set once and are never null.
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
 * Typed handles for restaurant_detail_group_purchase_snap_up_card_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailGroupPurchaseSnapUpCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSnapUp;

  @NonNull
  public final TextView tvSoldCount;

  private RestaurantDetailGroupPurchaseSnapUpCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSnapUp, @NonNull TextView tvSoldCount) {
    this.rootView = rootView;
    this.tvSnapUp = tvSnapUp;
    this.tvSoldCount = tvSoldCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseSnapUpCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseSnapUpCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, which is what bind needs;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.restaurant_detail_group_purchase_snap_up_card_view, parent,
        false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseSnapUpCardViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_snap_up;
      TextView tvSnapUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapUp == null) {
        break missingId;
      }

      // Checked only after tv_snap_up was found, so with both views missing the exception reports
      // tv_snap_up.
      id = R.id.tv_sold_count;
      TextView tvSoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RestaurantDetailGroupPurchaseSnapUpCardViewBinding((LinearLayout) rootView,
          tvSnapUp, tvSoldCount);
    }
    // The message carries the full resource name of the missing id, in the form
    // package:id/tv_sold_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
