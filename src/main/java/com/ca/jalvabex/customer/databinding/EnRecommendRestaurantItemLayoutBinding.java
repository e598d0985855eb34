/*
 * Binds en_recommend_restaurant_item_layout, a ConstraintLayout holding a restaurant photo, a
 * score icon and six TextViews. Each inflate overload inflates the tree and hands its root to
 * bind, the only caller of the private constructor. bind looks the eight views up one at a time.
 * It either returns a binding with every field set or throws on the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_recommend_restaurant_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class EnRecommendRestaurantItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as GlideImageViewCompat, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivRecommendRestaurantPhoto;

  /**
   * A separate view from tvRecommendRestaurantScore below; the two score fields have different ids
   * and different types.
   */
  @NonNull
  public final ImageView ivRecommendRestaurantScore;

  @NonNull
  public final TextView tvRecommendRestaurantDiscount;

  @NonNull
  public final TextView tvRecommendRestaurantLabelInfo;

  @NonNull
  public final TextView tvRecommendRestaurantName;

  @NonNull
  public final TextView tvRecommendRestaurantPriceInfo;

  @NonNull
  public final TextView tvRecommendRestaurantPriceVip;

  @NonNull
  public final TextView tvRecommendRestaurantScore;

  private EnRecommendRestaurantItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivRecommendRestaurantPhoto,
      @NonNull ImageView ivRecommendRestaurantScore,
      @NonNull TextView tvRecommendRestaurantDiscount,
      @NonNull TextView tvRecommendRestaurantLabelInfo, @NonNull TextView tvRecommendRestaurantName,
      @NonNull TextView tvRecommendRestaurantPriceInfo,
      @NonNull TextView tvRecommendRestaurantPriceVip,
      @NonNull TextView tvRecommendRestaurantScore) {
    this.rootView = rootView;
    this.ivRecommendRestaurantPhoto = ivRecommendRestaurantPhoto;
    this.ivRecommendRestaurantScore = ivRecommendRestaurantScore;
    this.tvRecommendRestaurantDiscount = tvRecommendRestaurantDiscount;
    this.tvRecommendRestaurantLabelInfo = tvRecommendRestaurantLabelInfo;
    this.tvRecommendRestaurantName = tvRecommendRestaurantName;
    this.tvRecommendRestaurantPriceInfo = tvRecommendRestaurantPriceInfo;
    this.tvRecommendRestaurantPriceVip = tvRecommendRestaurantPriceVip;
    this.tvRecommendRestaurantScore = tvRecommendRestaurantScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnRecommendRestaurantItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnRecommendRestaurantItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.en_recommend_restaurant_item_layout, parent, false);
    // A true flag with a null parent throws at addView, after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnRecommendRestaurantItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and that order decides which id is reported. If both name and
    // score text are missing, name is found absent first and score text is never searched for.
    missingId: {
      id = R.id.iv_recommend_restaurant_photo;
      // findChildViewById is generic, so the cast to each field's type happens at assignment. A
      // view of the wrong type throws there rather than breaking out.
      GlideImageViewCompat ivRecommendRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.iv_recommend_restaurant_score;
      ImageView ivRecommendRestaurantScore = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRestaurantScore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_discount;
      TextView tvRecommendRestaurantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantDiscount == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_label_info;
      TextView tvRecommendRestaurantLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantLabelInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_name;
      TextView tvRecommendRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_price_info;
      TextView tvRecommendRestaurantPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_price_vip;
      TextView tvRecommendRestaurantPriceVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantPriceVip == null) {
        break missingId;
      }

      id = R.id.tv_recommend_restaurant_score;
      TextView tvRecommendRestaurantScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRestaurantScore == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast then requires the root itself to be
      // a ConstraintLayout.
      return new EnRecommendRestaurantItemLayoutBinding((ConstraintLayout) rootView,
          ivRecommendRestaurantPhoto, ivRecommendRestaurantScore, tvRecommendRestaurantDiscount,
          tvRecommendRestaurantLabelInfo, tvRecommendRestaurantName, tvRecommendRestaurantPriceInfo,
          tvRecommendRestaurantPriceVip, tvRecommendRestaurantScore);
    }
    // For example, a missing discount label yields a message ending in
    // id/tv_recommend_restaurant_discount. getResourceName throws its own exception if the id has
    // no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
