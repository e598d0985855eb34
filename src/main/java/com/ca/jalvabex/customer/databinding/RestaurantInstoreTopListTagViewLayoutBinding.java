package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_instore_top_list_tag_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantInstoreTopListTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTopList;

  private RestaurantInstoreTopListTagViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvTopList) {
    this.rootView = rootView;
    this.tvTopList = tvTopList;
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
  public static RestaurantInstoreTopListTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_instore_top_list_tag_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInstoreTopListTagViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_top_list;
      TextView tvTopList = ViewBindings.findChildViewById(rootView, id);
      if (tvTopList == null) {
        break missingId;
      }

      return new RestaurantInstoreTopListTagViewLayoutBinding(rootView, tvTopList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
