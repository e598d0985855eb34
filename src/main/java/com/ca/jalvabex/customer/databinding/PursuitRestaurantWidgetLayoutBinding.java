/*
 * Binds the children of pursuit_restaurant_widget_layout, a <merge> layout that has no root of its
 * own. inflate adds its views straight into the caller's parent, and bind then finds five views by
 * id under that parent. The parent becomes the binding root and is held only as a View. Unlike the
 * LinearLayout-rooted bindings, there is therefore no cast and no inflate overload that works
 * without a parent. A binding is returned only once all five lookups succeed.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.time.PursuitRestaurantHorizontalTimeView;

/**
 * Binding for pursuit_restaurant_widget_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class PursuitRestaurantWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PursuitRestaurantHorizontalTimeView countDownView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RecyclerView rvRestaurant;

  @NonNull
  public final TextView tvWidgetMore;

  @NonNull
  public final TextView tvWidgetTitle;

  private PursuitRestaurantWidgetLayoutBinding(@NonNull View rootView,
      @NonNull PursuitRestaurantHorizontalTimeView countDownView, @NonNull LinearLayout llLayout,
      @NonNull RecyclerView rvRestaurant, @NonNull TextView tvWidgetMore,
      @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.llLayout = llLayout;
    this.rvRestaurant = rvRestaurant;
    this.tvWidgetMore = tvWidgetMore;
    this.tvWidgetTitle = tvWidgetTitle;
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
  public static PursuitRestaurantWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the message "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; a <merge> layout
    // cannot be inflated without a parent to attach to.
    inflater.inflate(R.layout.pursuit_restaurant_widget_layout, parent);
    // bind receives parent itself, so the lookups also see any children parent already had, not
    // only those just added.
    return bind(parent);
  }

  @NonNull
  public static PursuitRestaurantWidgetLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups run in the order count_down_view, ll_layout, rv_restaurant, tv_widget_more,
      // tv_widget_title. For example, if only rv_restaurant and tv_widget_title are missing, the
      // exception names rv_restaurant.
      id = R.id.count_down_view;
      PursuitRestaurantHorizontalTimeView countDownView = ViewBindings.findChildViewById(rootView,
          id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.rv_restaurant;
      RecyclerView rvRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_widget_more;
      TextView tvWidgetMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetMore == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // No cast is applied: rootView is kept as the plain View that was passed in, whatever its
      // type.
      return new PursuitRestaurantWidgetLayoutBinding(rootView, countDownView, llLayout,
          rvRestaurant, tvWidgetMore, tvWidgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id held when the first failed lookup broke out
    // of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
