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
 * Binding for restaurant_detail_dialog_discount_title_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailDialogDiscountTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDiscountTypeTitle;

  @NonNull
  public final TextView tvRestaurantDiscountTag;

  private RestaurantDetailDialogDiscountTitleLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvDiscountTypeTitle, @NonNull TextView tvRestaurantDiscountTag) {
    this.rootView = rootView;
    this.tvDiscountTypeTitle = tvDiscountTypeTitle;
    this.tvRestaurantDiscountTag = tvRestaurantDiscountTag;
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
  public static RestaurantDetailDialogDiscountTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_dialog_discount_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailDialogDiscountTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_discount_type_title;
      TextView tvDiscountTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_discount_tag;
      TextView tvRestaurantDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantDiscountTag == null) {
        break missingId;
      }

      return new RestaurantDetailDialogDiscountTitleLayoutBinding(rootView, tvDiscountTypeTitle,
          tvRestaurantDiscountTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
