/*
 * Binds four integral image and text views that the layout places straight into a caller-supplied
 * parent. Unlike the other bindings here, inflate always adds the inflated content to that parent
 * and then binds the parent itself. The root is therefore the container, and the fields point at
 * its new children; there is no way to inflate detached.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class RestaurantDetailIntegralViewLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts whatever view it is given, without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIntegralExplain;

  @NonNull
  public final AppCompatImageView ivIntegralScore;

  @NonNull
  public final AppCompatTextView tvIntegralExplain;

  @NonNull
  public final AppCompatTextView tvIntegralScore;

  private RestaurantDetailIntegralViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIntegralExplain, @NonNull AppCompatImageView ivIntegralScore,
      @NonNull AppCompatTextView tvIntegralExplain, @NonNull AppCompatTextView tvIntegralScore) {
    this.rootView = rootView;
    this.ivIntegralExplain = ivIntegralExplain;
    this.ivIntegralScore = ivIntegralScore;
    this.tvIntegralExplain = tvIntegralExplain;
    this.tvIntegralScore = tvIntegralScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailIntegralViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time. This check fails early with the
    // argument's name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the content becomes children of
    // parent. The returned view is not kept because bind then searches parent.
    inflater.inflate(R.layout.restaurant_detail_integral_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailIntegralViewLayoutBinding bind(@NonNull View rootView) {
    // When several ids are absent, the first one in this order is reported: iv_integral_explain,
    // iv_integral_score, tv_integral_explain, tv_integral_score.
    int id;
    missingId: {
      id = R.id.iv_integral_explain;
      AppCompatImageView ivIntegralExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralExplain == null) {
        break missingId;
      }

      id = R.id.iv_integral_score;
      AppCompatImageView ivIntegralScore = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralScore == null) {
        break missingId;
      }

      id = R.id.tv_integral_explain;
      AppCompatTextView tvIntegralExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExplain == null) {
        break missingId;
      }

      id = R.id.tv_integral_score;
      AppCompatTextView tvIntegralScore = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralScore == null) {
        break missingId;
      }

      return new RestaurantDetailIntegralViewLayoutBinding(rootView, ivIntegralExplain,
          ivIntegralScore, tvIntegralExplain, tvIntegralScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
