/*
 * Binds a layout whose root is itself a MarketingAdsBannerView and which exposes no child views.
 * inflate creates the root detached, optionally adds it to the parent, and passes it to bind,
 * which only checks it and casts it.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;

/**
 * View binding for recommend_result_ads_banner_water_fall_item_view: the root and the views its callers use, all non-null after bind.
 */
public final class RecommendResultAdsBannerWaterFallItemViewBinding implements ViewBinding {
  @NonNull
  private final MarketingAdsBannerView rootView;

  private RecommendResultAdsBannerWaterFallItemViewBinding(@NonNull MarketingAdsBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MarketingAdsBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps root as the banner view. With attach true the inflater
    // would return parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.recommend_result_ads_banner_water_fall_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendResultAdsBannerWaterFallItemViewBinding bind(@NonNull View rootView) {
    // There are no children to resolve, so the only checks are this null test and the cast below.
    // A root of any other type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RecommendResultAdsBannerWaterFallItemViewBinding((MarketingAdsBannerView) rootView);
  }
}
