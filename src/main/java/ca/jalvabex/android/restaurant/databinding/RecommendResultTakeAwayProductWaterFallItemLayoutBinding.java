/*
 * Binds a layout whose root is a TakeAwayProductCardView and which exposes no child views. inflate
 * makes the detached root and attaches it on request, and bind wraps it after a cast.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.search.views.widgets.TakeAwayProductCardView;

/**
 * Binding of recommend_result_take_away_product_water_fall_item_layout: its root is the TakeAwayProductCardView card itself.
 */
public final class RecommendResultTakeAwayProductWaterFallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TakeAwayProductCardView rootView;

  private RecommendResultTakeAwayProductWaterFallItemLayoutBinding(
      @NonNull TakeAwayProductCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TakeAwayProductCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultTakeAwayProductWaterFallItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static RecommendResultTakeAwayProductWaterFallItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the product card. With attach true the parent would be returned,
    // and the cast in bind would fail.
    View root = inflater.inflate(R.layout.recommend_result_take_away_product_water_fall_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast is the only check made: any other root type throws ClassCastException.
   */
  @NonNull
  public static RecommendResultTakeAwayProductWaterFallItemLayoutBinding bind(@NonNull View rootView) {
    return new RecommendResultTakeAwayProductWaterFallItemLayoutBinding((TakeAwayProductCardView) rootView);
  }
}
