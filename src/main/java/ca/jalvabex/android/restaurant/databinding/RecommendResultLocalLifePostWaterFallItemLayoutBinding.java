/*
 * Binds a layout whose root is a LocalLifePostCardView and which exposes no child views. inflate
 * builds the detached root and attaches it on request, and bind wraps it after a cast.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.search.views.widgets.LocalLifePostCardView;

/**
 * Binding of recommend_result_local_life_post_water_fall_item_layout: its root is the LocalLifePostCardView card itself.
 */
public final class RecommendResultLocalLifePostWaterFallItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LocalLifePostCardView rootView;

  private RecommendResultLocalLifePostWaterFallItemLayoutBinding(
      @NonNull LocalLifePostCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LocalLifePostCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultLocalLifePostWaterFallItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static RecommendResultLocalLifePostWaterFallItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the card view itself, which is what bind casts. With attach true the
    // parent would be returned instead.
    View root = inflater.inflate(R.layout.recommend_result_local_life_post_water_fall_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast is the only validation: any other root type throws ClassCastException.
   */
  @NonNull
  public static RecommendResultLocalLifePostWaterFallItemLayoutBinding bind(@NonNull View rootView) {
    return new RecommendResultLocalLifePostWaterFallItemLayoutBinding((LocalLifePostCardView) rootView);
  }
}
