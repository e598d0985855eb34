/*
 * Binds a layout whose root is a GroupCommodityCardView and which exposes no child views. inflate
 * produces the detached root, attaches it only on request, and bind wraps it after a cast.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.search.views.widgets.GroupCommodityCardView;

/**
 * Binding of recommend_result_group_commodity_water_fall_item_view: its root is the GroupCommodityCardView card itself.
 */
public final class RecommendResultGroupCommodityWaterFallItemViewBinding implements ViewBinding {
  @NonNull
  private final GroupCommodityCardView rootView;

  private RecommendResultGroupCommodityWaterFallItemViewBinding(
      @NonNull GroupCommodityCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GroupCommodityCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultGroupCommodityWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView. With false, the parent only shapes
   * the root's layout params.
   */
  @NonNull
  public static RecommendResultGroupCommodityWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the card itself, which bind casts. With attach true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.recommend_result_group_commodity_water_fall_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast is the only check made here: a root of any other view type throws ClassCastException.
   */
  @NonNull
  public static RecommendResultGroupCommodityWaterFallItemViewBinding bind(@NonNull View rootView) {
    return new RecommendResultGroupCommodityWaterFallItemViewBinding((GroupCommodityCardView) rootView);
  }
}
