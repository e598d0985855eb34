package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendRestaurantsTitleView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_item_dine_in_group_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantItemDineInGroupViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView dineInGroupList;

  @NonNull
  public final RecommendRestaurantsTitleView dineInGroupTitle;

  private RestaurantItemDineInGroupViewBinding(@NonNull View rootView,
      @NonNull RecyclerView dineInGroupList, @NonNull RecommendRestaurantsTitleView dineInGroupTitle) {
    this.rootView = rootView;
    this.dineInGroupList = dineInGroupList;
    this.dineInGroupTitle = dineInGroupTitle;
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
  public static RestaurantItemDineInGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_item_dine_in_group_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantItemDineInGroupViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.dine_in_group_list;
      RecyclerView dineInGroupList = ViewBindings.findChildViewById(rootView, id);
      if (dineInGroupList == null) {
        break missingId;
      }

      id = R.id.dine_in_group_title;
      RecommendRestaurantsTitleView dineInGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (dineInGroupTitle == null) {
        break missingId;
      }

      return new RestaurantItemDineInGroupViewBinding(rootView, dineInGroupList, dineInGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
