/*
 * Wraps a layout whose root is a TakeAwayMerchantCardView and which exposes no child views. Each
 * inflate path creates the root detached, attaches it only when asked, and passes it to bind for a
 * cast.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.search.views.widgets.TakeAwayMerchantCardView;

/**
 * Binding of recommend_result_take_away_merchant_water_fall_item_view, which names no view of its
 * own: only its root, the merchant card (TakeAwayMerchantCardView).
 */
public final class RecommendResultTakeAwayMerchantWaterFallItemViewBinding implements ViewBinding {
  @NonNull
  private final TakeAwayMerchantCardView rootView;

  private RecommendResultTakeAwayMerchantWaterFallItemViewBinding(
      @NonNull TakeAwayMerchantCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TakeAwayMerchantCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendResultTakeAwayMerchantWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static RecommendResultTakeAwayMerchantWaterFallItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the merchant card, which bind casts. With attach
    // true the inflater would return the parent.
    View root = inflater.inflate(R.layout.recommend_result_take_away_merchant_water_fall_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast is the only check: a root of any other view type throws ClassCastException.
   */
  @NonNull
  public static RecommendResultTakeAwayMerchantWaterFallItemViewBinding bind(@NonNull View rootView) {
    return new RecommendResultTakeAwayMerchantWaterFallItemViewBinding((TakeAwayMerchantCardView) rootView);
  }
}
