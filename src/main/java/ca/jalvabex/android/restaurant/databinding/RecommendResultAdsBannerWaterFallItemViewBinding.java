package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of recommend_result_ads_banner_water_fall_item_view, which names no view of its own:
 * only its root ConstraintLayout.
 */
public final class RecommendResultAdsBannerWaterFallItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecommendResultAdsBannerWaterFallItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_result_ads_banner_water_fall_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding bind(@NonNull View rootView) {
    return new RecommendResultAdsBannerWaterFallItemViewBinding((ConstraintLayout) rootView);
  }
}
