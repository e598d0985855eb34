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
 * Binding for restaurant_detail_adapter_cut_down_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailAdapterCutDownViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGoodCutDownHour;

  @NonNull
  public final TextView tvGoodCutDownMinute;

  @NonNull
  public final TextView tvGoodCutDownSecond;

  private RestaurantDetailAdapterCutDownViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvGoodCutDownHour, @NonNull TextView tvGoodCutDownMinute,
      @NonNull TextView tvGoodCutDownSecond) {
    this.rootView = rootView;
    this.tvGoodCutDownHour = tvGoodCutDownHour;
    this.tvGoodCutDownMinute = tvGoodCutDownMinute;
    this.tvGoodCutDownSecond = tvGoodCutDownSecond;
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
  public static RestaurantDetailAdapterCutDownViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_adapter_cut_down_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailAdapterCutDownViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_good_cut_down_hour;
      TextView tvGoodCutDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCutDownHour == null) {
        break missingId;
      }

      id = R.id.tv_good_cut_down_minute;
      TextView tvGoodCutDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCutDownMinute == null) {
        break missingId;
      }

      id = R.id.tv_good_cut_down_second;
      TextView tvGoodCutDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCutDownSecond == null) {
        break missingId;
      }

      return new RestaurantDetailAdapterCutDownViewLayoutBinding(rootView, tvGoodCutDownHour,
          tvGoodCutDownMinute, tvGoodCutDownSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
