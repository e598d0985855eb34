/*
 * Binds a layout whose root is itself the English bottom recommend card view, and exposes that
 * view as the typed root. inflate builds the layout and hands the root to bind, which only casts
 * and stores it, with no child lookups.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.detail.view.RestaurantBottomRecommendEnCardView;

/**
 * Binding of restaurant_detail_en_bottom_recommend_item_provider_layout, which names no view of
 * its own: its root is the English bottom recommend-restaurant card.
 */
public final class RestaurantDetailEnBottomRecommendItemProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final RestaurantBottomRecommendEnCardView rootView;

  private RestaurantDetailEnBottomRecommendItemProviderLayoutBinding(
      @NonNull RestaurantBottomRecommendEnCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RestaurantBottomRecommendEnCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailEnBottomRecommendItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailEnBottomRecommendItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root. A non-null parent still supplies
    // layout params, and attachment happens through addView only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.restaurant_detail_en_bottom_recommend_item_provider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailEnBottomRecommendItemProviderLayoutBinding bind(@NonNull View rootView) {
    // No lookup can fail here; the only failure is a ClassCastException when the view passed in is
    // not that card type.
    return new RestaurantDetailEnBottomRecommendItemProviderLayoutBinding((RestaurantBottomRecommendEnCardView) rootView);
  }
}
