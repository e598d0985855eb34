/*
 * Binds the item_recommend_goods layout: inflate creates it, and bind finds an image and a text
 * view under a LinearLayout root, returning both in a holder with final fields or throwing for the
 * first id not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class ItemRecommendGoodsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivRecommendGood;

  @NonNull
  public final TextView tvRecommendGood;

  /**
   * Called only from bind, once both views are found.
   */
  private ItemRecommendGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivRecommendGood, @NonNull TextView tvRecommendGood) {
    this.rootView = rootView;
    this.ivRecommendGood = ivRecommendGood;
    this.tvRecommendGood = tvRecommendGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false yields the layout root for bind; the parent, if given, only supplies
    // layout params, and attaching via addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendGoodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // id holds the lookup in progress, so a break reports it; a missing tv_recommend_good, for
    // example, is reported only after iv_recommend_good was found.
    missingId: {
      id = R.id.iv_recommend_good;
      GlideImageView ivRecommendGood = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGood == null) {
        break missingId;
      }

      id = R.id.tv_recommend_good;
      TextView tvRecommendGood = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGood == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ItemRecommendGoodsBinding((LinearLayout) rootView, ivRecommendGood, tvRecommendGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
