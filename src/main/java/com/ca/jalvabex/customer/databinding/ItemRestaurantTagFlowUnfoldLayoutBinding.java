/*
 * Binds the item_restaurant_tag_flow_unfold_layout layout: inflate produces a LinearLayout root,
 * and bind finds a MaterialTagFlowLayout and a text view below it by id. Both must be present, or
 * bind throws with the resource name of the first absent one. The result keeps final references
 * into that one view tree.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemRestaurantTagFlowUnfoldLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated item; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTagFlowLayout restaurantItemTagFlowAll;

  @NonNull
  public final AppCompatTextView restaurantItemTagTitle;

  /**
   * Private, so instances come from bind after both lookups succeed.
   */
  private ItemRestaurantTagFlowUnfoldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTagFlowLayout restaurantItemTagFlowAll,
      @NonNull AppCompatTextView restaurantItemTagTitle) {
    this.rootView = rootView;
    this.restaurantItemTagFlowAll = restaurantItemTagFlowAll;
    this.restaurantItemTagTitle = restaurantItemTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantTagFlowUnfoldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantTagFlowUnfoldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind needs; attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_restaurant_tag_flow_unfold_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantTagFlowUnfoldLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // id tracks the current lookup; if restaurant_item_tag_title is missing, the flow layout was
    // found first and the error names the title id.
    missingId: {
      id = R.id.restaurant_item_tag_flow_all;
      MaterialTagFlowLayout restaurantItemTagFlowAll = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagFlowAll == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tag_title;
      AppCompatTextView restaurantItemTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemTagTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRestaurantTagFlowUnfoldLayoutBinding((LinearLayout) rootView,
          restaurantItemTagFlowAll, restaurantItemTagTitle);
    }
    // Reached only by a break; converts id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
