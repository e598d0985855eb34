/*
 * Inflates restaurant_detail_points_explain_item and binds its LinearLayout root to the
 * AdapterLinearlayout under al_points_explain_item_subtitle and the TextView under
 * tv_points_explain_item_title. Instances are built only through bind, which checks both ids in
 * that order before creating the binding.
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

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_points_explain_item.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailPointsExplainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AdapterLinearlayout, so the layout element with this id must be that class or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdapterLinearlayout alPointsExplainItemSubtitle;

  @NonNull
  public final TextView tvPointsExplainItemTitle;

  /**
   * Private; the two views arrive from bind already found and not null.
   */
  private RestaurantDetailPointsExplainItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterLinearlayout alPointsExplainItemSubtitle, @NonNull TextView tvPointsExplainItemTitle) {
    this.rootView = rootView;
    this.alPointsExplainItemSubtitle = alPointsExplainItemSubtitle;
    this.tvPointsExplainItemTitle = tvPointsExplainItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailPointsExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailPointsExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params for that parent but still
    // returns the inflated root, which is what bind must receive.
    View root = inflater.inflate(R.layout.restaurant_detail_points_explain_item, parent, false);
    if (attachToParent) {
      // Requires a parent that is not null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailPointsExplainItemBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.al_points_explain_item_subtitle;
      AdapterLinearlayout alPointsExplainItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alPointsExplainItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_points_explain_item_title;
      TextView tvPointsExplainItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExplainItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RestaurantDetailPointsExplainItemBinding((LinearLayout) rootView,
          alPointsExplainItemSubtitle, tvPointsExplainItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
