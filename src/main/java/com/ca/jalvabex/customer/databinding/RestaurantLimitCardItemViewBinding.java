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
 * Binding for restaurant_limit_card_item_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantLimitCardItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvLimitReason;

  @NonNull
  public final TextView tvLimitTime;

  private RestaurantLimitCardItemViewBinding(@NonNull View rootView, @NonNull TextView tvLimitReason,
      @NonNull TextView tvLimitTime) {
    this.rootView = rootView;
    this.tvLimitReason = tvLimitReason;
    this.tvLimitTime = tvLimitTime;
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
  public static RestaurantLimitCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_limit_card_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantLimitCardItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_limit_reason;
      TextView tvLimitReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitReason == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      return new RestaurantLimitCardItemViewBinding(rootView, tvLimitReason, tvLimitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
