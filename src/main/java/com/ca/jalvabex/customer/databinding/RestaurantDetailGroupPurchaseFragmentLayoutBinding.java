/*
 * Inflates restaurant_detail_group_purchase_fragment_layout and exposes its LinearLayout root plus
 * the GroupPurchaseInfoListView with id cus_info_list_view. The inflate overloads build the view
 * tree, and bind then checks it and wraps it, in that order.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseInfoListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_group_purchase_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailGroupPurchaseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GroupPurchaseInfoListView, so the layout element with this id must be of that class
   * or a subclass of it.
   */
  @NonNull
  public final GroupPurchaseInfoListView cusInfoListView;

  private RestaurantDetailGroupPurchaseFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GroupPurchaseInfoListView cusInfoListView) {
    this.rootView = rootView;
    this.cusInfoListView = cusInfoListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_detail_group_purchase_fragment_layout, parent,
        false);
    // Attaching happens only after inflating with attachToRoot false, so root stays the inflated
    // view rather than the parent; parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGroupPurchaseFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cus_info_list_view;
      // findChildViewById is generic, so the cast to GroupPurchaseInfoListView happens at this
      // assignment and throws ClassCastException if the view found is of another type.
      GroupPurchaseInfoListView cusInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (cusInfoListView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // handed some other container.
      return new RestaurantDetailGroupPurchaseFragmentLayoutBinding((LinearLayout) rootView,
          cusInfoListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
