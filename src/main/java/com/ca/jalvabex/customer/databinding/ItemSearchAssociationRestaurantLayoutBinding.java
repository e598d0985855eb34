/*
 * Wraps one inflated item_search_association_restaurant_layout tree in final, typed view handles.
 * The one-argument inflate delegates to the three-argument one, which inflates the layout and
 * hands the root to bind. bind can also be called directly on a tree inflated elsewhere. It
 * resolves six ids in a fixed order and either builds the binding in a single constructor call or
 * throws on the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for item_search_association_restaurant_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemSearchAssociationRestaurantLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llRestaurantStatusLayout;

  @NonNull
  public final TextView tvRestaurantDiscountTag;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantStatus;

  @NonNull
  public final TextView tvRestaurantStatusDesc;

  @NonNull
  public final TextView tvSearchName;

  private ItemSearchAssociationRestaurantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llRestaurantStatusLayout, @NonNull TextView tvRestaurantDiscountTag,
      @NonNull TextView tvRestaurantInfo, @NonNull TextView tvRestaurantStatus,
      @NonNull TextView tvRestaurantStatusDesc, @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.llRestaurantStatusLayout = llRestaurantStatusLayout;
    this.tvRestaurantDiscountTag = tvRestaurantDiscountTag;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantStatus = tvRestaurantStatus;
    this.tvRestaurantStatusDesc = tvRestaurantStatusDesc;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssociationRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the layout_
    // attributes on the root element are dropped until some container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociationRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_association_restaurant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociationRestaurantLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_restaurant_status_layout;
      // findChildViewById searches the children of rootView and their descendants, but not
      // rootView itself, and returns null when rootView is not a ViewGroup. Its generic result is
      // cast to the assigned type, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      LinearLayout llRestaurantStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantStatusLayout == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_discount_tag;
      TextView tvRestaurantDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_status;
      TextView tvRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatus == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_status_desc;
      TextView tvRestaurantStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is handed some other tree that happens to contain all six ids.
      return new ItemSearchAssociationRestaurantLayoutBinding((ConstraintLayout) rootView,
          llRestaurantStatusLayout, tvRestaurantDiscountTag, tvRestaurantInfo, tvRestaurantStatus,
          tvRestaurantStatusDesc, tvSearchName);
    }
    // Lookups run in field order, so only the first missing id is reported. If tv_restaurant_info
    // and tv_search_name are both absent, the message names tv_restaurant_info, in the full
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
