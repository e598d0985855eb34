/*
 * Inflates a layout's children straight into a caller-supplied parent, then exposes its two text
 * views. Because inflate adds the content to parent and binds parent itself, getRoot returns that
 * parent rather than a view of its own.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ChRestaurantDetailAbnormalConditionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView restaurantStatusLeftInfo;

  @NonNull
  public final AppCompatTextView restaurantStatusRightInfo;

  private ChRestaurantDetailAbnormalConditionViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView restaurantStatusLeftInfo,
      @NonNull AppCompatTextView restaurantStatusRightInfo) {
    this.rootView = rootView;
    this.restaurantStatusLeftInfo = restaurantStatusLeftInfo;
    this.restaurantStatusRightInfo = restaurantStatusRightInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailAbnormalConditionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a clear
    // message before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent, which is why bind then
    // runs on parent rather than on a returned child.
    inflater.inflate(R.layout.ch_restaurant_detail_abnormal_condition_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailAbnormalConditionViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run left, then right; a break leaves id on the one that failed, so the exception
    // names it.
    missingId: {
      id = R.id.restaurant_status_left_info;
      AppCompatTextView restaurantStatusLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusLeftInfo == null) {
        break missingId;
      }

      id = R.id.restaurant_status_right_info;
      AppCompatTextView restaurantStatusRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusRightInfo == null) {
        break missingId;
      }

      return new ChRestaurantDetailAbnormalConditionViewLayoutBinding(rootView,
          restaurantStatusLeftInfo, restaurantStatusRightInfo);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
