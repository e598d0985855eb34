/*
 * Holds typed references to the seventeen views of the goods_reviews_item_layout item, rooted in a
 * LinearLayout. They include an icon and name for the user, a ScaleRatingBar with a text view
 * beside it, text and photo-list views, a praise section with an image, a Lottie animation and a
 * count text, a translate text, and a restaurant block with title and reply texts. Both inflate
 * overloads build a detached root and pass it to bind. bind resolves every view by id in
 * alphabetical order of the id names and returns a binding only if all are present; otherwise it
 * throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;

public final class GoodsReviewsItemLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it is given, letting getRoot return that
   * type without a caller-side cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llRestaurant;

  @NonNull
  public final LottieAnimationView lottiePraise;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final ScaleRatingBar rbEvaluateScore;

  @NonNull
  public final TextView reviewsContentTv;

  @NonNull
  public final RecyclerView reviewsPhotoList;

  @NonNull
  public final RelativeLayout rlPraiseLike;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvRestaurantReply;

  @NonNull
  public final TextView tvRestaurantTitle;

  @NonNull
  public final TextView tvScoreDescribe;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final GlideImageView userIconIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so a binding exists only after bind has found all seventeen views; every field is
   * then non-null.
   */
  private GoodsReviewsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPraise, @NonNull LinearLayout llRestaurant,
      @NonNull LottieAnimationView lottiePraise, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout praiseLayout, @NonNull ScaleRatingBar rbEvaluateScore,
      @NonNull TextView reviewsContentTv, @NonNull RecyclerView reviewsPhotoList,
      @NonNull RelativeLayout rlPraiseLike, @NonNull TextView timeTv, @NonNull TextView tvPraiseNum,
      @NonNull TextView tvRestaurantReply, @NonNull TextView tvRestaurantTitle,
      @NonNull TextView tvScoreDescribe, @NonNull TextView tvTranslate,
      @NonNull GlideImageView userIconIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.ivPraise = ivPraise;
    this.llRestaurant = llRestaurant;
    this.lottiePraise = lottiePraise;
    this.nameLayout = nameLayout;
    this.praiseLayout = praiseLayout;
    this.rbEvaluateScore = rbEvaluateScore;
    this.reviewsContentTv = reviewsContentTv;
    this.reviewsPhotoList = reviewsPhotoList;
    this.rlPraiseLike = rlPraiseLike;
    this.timeTv = timeTv;
    this.tvPraiseNum = tvPraiseNum;
    this.tvRestaurantReply = tvRestaurantReply;
    this.tvRestaurantTitle = tvRestaurantTitle;
    this.tvScoreDescribe = tvScoreDescribe;
    this.tvTranslate = tvTranslate;
    this.userIconIv = userIconIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsReviewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsReviewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching still yields layout params matching that parent, which
    // matters when the root is later added to it.
    View root = inflater.inflate(R.layout.goods_reviews_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsReviewsItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_praise;
      // findChildViewById looks through the root's descendants but not the root itself, so none of
      // these ids may belong to the root view.
      ImageView ivPraise = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_restaurant;
      // Three ids here must resolve to LinearLayouts; a view of another class under any of them
      // raises ClassCastException instead of the missing-view error.
      LinearLayout llRestaurant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRestaurant == null) {
        break missingId;
      }

      id = R.id.lottie_praise;
      // The cast requires the layout to declare a LottieAnimationView, or a subclass of it, under
      // this id.
      LottieAnimationView lottiePraise = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottiePraise == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.praise_layout;
      LinearLayout praiseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      id = R.id.rb_evaluate_score;
      // The cast requires this id to hold a ScaleRatingBar.
      ScaleRatingBar rbEvaluateScore = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbEvaluateScore == null) {
        break missingId;
      }

      id = R.id.reviews_content_tv;
      TextView reviewsContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewsContentTv == null) {
        break missingId;
      }

      id = R.id.reviews_photo_list;
      // The photo list must be a RecyclerView; the binding only exposes it, and any adapter setup
      // is left to the caller.
      RecyclerView reviewsPhotoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reviewsPhotoList == null) {
        break missingId;
      }

      id = R.id.rl_praise_like;
      // The praise area is split across three ids checked in different places of the sequence:
      // lottie_praise, praise_layout and rl_praise_like.
      RelativeLayout rlPraiseLike = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPraiseLike == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_reply;
      TextView tvRestaurantReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantReply == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_title;
      TextView tvRestaurantTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_describe;
      TextView tvScoreDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDescribe == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.user_icon_iv;
      // The icon view must be a GlideImageView; a plain ImageView under this id would fail the
      // cast.
      GlideImageView userIconIv = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a wrong root
      // type surfaces last.
      return new GoodsReviewsItemLayoutBinding((LinearLayout) rootView, ivPraise, llRestaurant,
          lottiePraise, nameLayout, praiseLayout, rbEvaluateScore, reviewsContentTv,
          reviewsPhotoList, rlPraiseLike, timeTv, tvPraiseNum, tvRestaurantReply,
          tvRestaurantTitle, tvScoreDescribe, tvTranslate, userIconIv, userNameTv);
    }
    // If both tv_praise_num and user_name_tv are absent, the search stops at tv_praise_num, and
    // only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
