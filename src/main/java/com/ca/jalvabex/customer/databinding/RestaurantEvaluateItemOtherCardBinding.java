/*
 * Binds a review card's lower section, a LinearLayout root holding a recommend area, restaurant
 * reply texts, a like control with both an ImageView and a Lottie animation, a recommended-goods
 * list and a translate label. bind resolves all eleven children before the object exists, so
 * callers can use every field without null checks. The inflate overloads differ only in whether a
 * parent supplies layout params and receives the view; both end in bind.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;

public final class RestaurantEvaluateItemOtherCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llRestaurant;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final RelativeLayout rlLayoutLike;

  @NonNull
  public final RecyclerView rvRecommendGoods;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRestaurantReply;

  @NonNull
  public final TextView tvRestaurantTitle;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private RestaurantEvaluateItemOtherCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRecommend, @NonNull ImageView ivLike,
      @NonNull LinearLayout llRestaurant, @NonNull LottieAnimationView lottieLike,
      @NonNull RelativeLayout rlLayoutLike, @NonNull RecyclerView rvRecommendGoods,
      @NonNull TextView tvLikeNum, @NonNull TextView tvRecommend,
      @NonNull TextView tvRestaurantReply, @NonNull TextView tvRestaurantTitle,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clRecommend = clRecommend;
    this.ivLike = ivLike;
    this.llRestaurant = llRestaurant;
    this.lottieLike = lottieLike;
    this.rlLayoutLike = rlLayoutLike;
    this.rvRecommendGoods = rvRecommendGoods;
    this.tvLikeNum = tvLikeNum;
    this.tvRecommend = tvRecommend;
    this.tvRestaurantReply = tvRestaurantReply;
    this.tvRestaurantTitle = tvRestaurantTitle;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind; every child field sits beneath it.
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemOtherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself; with attachment the inflater would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_other_card, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemOtherCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in field order: if cl_recommend and iv_like are found but ll_restaurant is not,
    // the break leaves id set to ll_restaurant and the later eight ids are never checked.
    missingId: {
      id = R.id.cl_recommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_restaurant;
      LinearLayout llRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurant == null) {
        break missingId;
      }

      id = R.id.lottie_like;
      // The Lottie view is required like any other child; a layout without it fails bind even when
      // iv_like is present.
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.rl_layout_like;
      RelativeLayout rlLayoutLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutLike == null) {
        break missingId;
      }

      id = R.id.rv_recommend_goods;
      // Only the RecyclerView is bound; no adapter or layout manager is set here.
      RecyclerView rvRecommendGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendGoods == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_reply;
      TextView tvRestaurantReply = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantReply == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_title;
      TextView tvRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout, even after all eleven lookups
      // passed.
      return new RestaurantEvaluateItemOtherCardBinding((LinearLayout) rootView, clRecommend, ivLike,
          llRestaurant, lottieLike, rlLayoutLike, rvRecommendGoods, tvLikeNum, tvRecommend,
          tvRestaurantReply, tvRestaurantTitle, tvTranslate);
    }
    // The message carries the resource name of the first missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
