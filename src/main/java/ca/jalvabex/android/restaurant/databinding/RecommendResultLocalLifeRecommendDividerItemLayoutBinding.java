/*
 * Binds a layout that exposes no child views, only its root ConstraintLayout. inflate builds the
 * detached root, optionally attaches it, and bind wraps it after a cast.
 */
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
 * Binding of recommend_result_local_life_recommend_divider_item_layout, which names no view of its
 * own: only its root ConstraintLayout.
 */
public final class RecommendResultLocalLifeRecommendDividerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecommendResultLocalLifeRecommendDividerItemLayoutBinding(
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultLocalLifeRecommendDividerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RecommendResultLocalLifeRecommendDividerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the layout's own ConstraintLayout rather than the parent, which
    // attach true would return.
    View root = inflater.inflate(R.layout.recommend_result_local_life_recommend_divider_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to look up. A root that is not a ConstraintLayout throws
   * ClassCastException here.
   */
  @NonNull
  public static RecommendResultLocalLifeRecommendDividerItemLayoutBinding bind(@NonNull View rootView) {
    return new RecommendResultLocalLifeRecommendDividerItemLayoutBinding((ConstraintLayout) rootView);
  }
}
