/*
 * Binds the views of a restaurant list entry, which is inflated directly into a caller-supplied
 * container that then serves as the binding's root. The bound views cover the name, score, status,
 * discount, promotion and label texts, a tag flow area, preferred and feedback views, a media
 * container with two ViewStubs, and a recommended-goods view. bind looks up every view beneath the
 * root, one at a time. It either returns a binding in which every field is non-null or throws,
 * naming the first missing ID. Callers then fill or show and hide these views through the public
 * fields.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view.EnRestaurantsListRecommendGoodsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Instances come only from bind, through inflate or a direct call. Because bind throws before
 * constructing if any lookup fails, every NonNull field here really holds a view.
 */
public final class EnRestaurantNormalViewLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate, or whatever view was passed to bind. It is not one of
   * the looked-up children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRestaurantStatusView;

  @NonNull
  public final ConstraintLayout clTagFlowView;

  @NonNull
  public final ConstraintLayout clTopPhotoView;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final AppCompatImageView ivPreferred;

  @NonNull
  public final AppCompatImageView ivRestaurantFeedback;

  @NonNull
  public final AppCompatImageView ivRestaurantStatusIcon;

  @NonNull
  public final AppCompatImageView ivScore;

  @NonNull
  public final LinearLayoutCompat llPreferred;

  @NonNull
  public final LinearLayoutCompat llRestaurantInfoView;

  @NonNull
  public final AppCompatImageView tagArrowIv;

  @NonNull
  public final MaterialTagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvDiscountInfo;

  @NonNull
  public final AppCompatTextView tvFeedbackUnlikeReason;

  @NonNull
  public final AppCompatTextView tvLabelInfo;

  @NonNull
  public final AppCompatTextView tvPreferred;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvRestaurantStatusInfo;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Typed as a project view class. If the view found under R.id.v_recommend_goods_view is of
   * another type, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EnRestaurantsListRecommendGoodsView vRecommendGoodsView;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so this field still points at
   * the stub afterwards and not at the view that replaced it. Calling inflate on it a second time
   * fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub vsImgView;

  /**
   * Follows the same rule as vsImgView. Use the view returned by the stub's inflate, not this
   * field, once the stub has been inflated.
   */
  @NonNull
  public final ViewStub vsVideoView;

  /**
   * Only stores the references and does no checking. All checking happens in bind before this is
   * called.
   */
  private EnRestaurantNormalViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRestaurantStatusView,
      @NonNull ConstraintLayout clTagFlowView,
      @NonNull ConstraintLayout clTopPhotoView,
      @NonNull FrameLayout flMediaContainer,
      @NonNull AppCompatImageView ivPreferred,
      @NonNull AppCompatImageView ivRestaurantFeedback,
      @NonNull AppCompatImageView ivRestaurantStatusIcon,
      @NonNull AppCompatImageView ivScore,
      @NonNull LinearLayoutCompat llPreferred,
      @NonNull LinearLayoutCompat llRestaurantInfoView,
      @NonNull AppCompatImageView tagArrowIv,
      @NonNull MaterialTagFlowLayout tagFlowLayout,
      @NonNull AppCompatTextView tvDiscountInfo,
      @NonNull AppCompatTextView tvFeedbackUnlikeReason,
      @NonNull AppCompatTextView tvLabelInfo,
      @NonNull AppCompatTextView tvPreferred,
      @NonNull AppCompatTextView tvPromotion,
      @NonNull AppCompatTextView tvRestaurantName,
      @NonNull AppCompatTextView tvRestaurantStatusInfo,
      @NonNull AppCompatTextView tvScore,
      @NonNull EnRestaurantsListRecommendGoodsView vRecommendGoodsView,
      @NonNull ViewStub vsImgView,
      @NonNull ViewStub vsVideoView) {
    this.rootView = rootView;
    this.clRestaurantStatusView = clRestaurantStatusView;
    this.clTagFlowView = clTagFlowView;
    this.clTopPhotoView = clTopPhotoView;
    this.flMediaContainer = flMediaContainer;
    this.ivPreferred = ivPreferred;
    this.ivRestaurantFeedback = ivRestaurantFeedback;
    this.ivRestaurantStatusIcon = ivRestaurantStatusIcon;
    this.ivScore = ivScore;
    this.llPreferred = llPreferred;
    this.llRestaurantInfoView = llRestaurantInfoView;
    this.tagArrowIv = tagArrowIv;
    this.tagFlowLayout = tagFlowLayout;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvFeedbackUnlikeReason = tvFeedbackUnlikeReason;
    this.tvLabelInfo = tvLabelInfo;
    this.tvPreferred = tvPreferred;
    this.tvPromotion = tvPromotion;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantStatusInfo = tvRestaurantStatusInfo;
    this.tvScore = tvScore;
    this.vRecommendGoodsView = vRecommendGoodsView;
    this.vsImgView = vsImgView;
    this.vsVideoView = vsVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required here, and there is no attach flag, because the layout's views are
   * always added straight into parent.
   */
  @NonNull
  public static EnRestaurantNormalViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation gives no runtime guarantee. This check stops a null container before any
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent and discards the return value. bind then searches from
    // parent, so parent must not already hold other views that reuse these IDs, or the first match
    // would be bound instead.
    inflater.inflate(R.layout.en_restaurant_normal_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EnRestaurantNormalViewLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always identifies the view whose lookup just failed.
    int id;
    // The lookups stop at the first null. A layout missing several of these views therefore
    // reports only the earliest one in this alphabetical order.
    missingId: {
      id = R.id.cl_restaurant_status_view;
      ConstraintLayout clRestaurantStatusView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantStatusView == null) {
        break missingId;
      }

      id = R.id.cl_tag_flow_view;
      ConstraintLayout clTagFlowView = ViewBindings.findChildViewById(rootView, id);
      if (clTagFlowView == null) {
        break missingId;
      }

      id = R.id.cl_top_photo_view;
      ConstraintLayout clTopPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (clTopPhotoView == null) {
        break missingId;
      }

      id = R.id.fl_media_container;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
        break missingId;
      }

      id = R.id.iv_preferred;
      AppCompatImageView ivPreferred = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferred == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_feedback;
      AppCompatImageView ivRestaurantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantFeedback == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_status_icon;
      AppCompatImageView ivRestaurantStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_score;
      AppCompatImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.ll_preferred;
      LinearLayoutCompat llPreferred = ViewBindings.findChildViewById(rootView, id);
      if (llPreferred == null) {
        break missingId;
      }

      id = R.id.ll_restaurant_info_view;
      LinearLayoutCompat llRestaurantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantInfoView == null) {
        break missingId;
      }

      id = R.id.tag_arrow_iv;
      AppCompatImageView tagArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (tagArrowIv == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      MaterialTagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      AppCompatTextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_feedback_unlike_reason;
      AppCompatTextView tvFeedbackUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUnlikeReason == null) {
        break missingId;
      }

      id = R.id.tv_label_info;
      AppCompatTextView tvLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInfo == null) {
        break missingId;
      }

      id = R.id.tv_preferred;
      AppCompatTextView tvPreferred = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferred == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_status_info;
      AppCompatTextView tvRestaurantStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantStatusInfo == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.v_recommend_goods_view;
      EnRestaurantsListRecommendGoodsView vRecommendGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendGoodsView == null) {
        break missingId;
      }

      // Both stubs must still be in the hierarchy when bind runs. If either has already been
      // inflated, it has removed itself, this lookup returns null, and bind throws.
      id = R.id.vs_img_view;
      ViewStub vsImgView = ViewBindings.findChildViewById(rootView, id);
      if (vsImgView == null) {
        break missingId;
      }

      id = R.id.vs_video_view;
      ViewStub vsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoView == null) {
        break missingId;
      }

      // This point is reached only when every lookup above found a view. The constructor therefore
      // never receives null.
      return new EnRestaurantNormalViewLayoutBinding(rootView, clRestaurantStatusView,
          clTagFlowView, clTopPhotoView, flMediaContainer, ivPreferred, ivRestaurantFeedback,
          ivRestaurantStatusIcon, ivScore, llPreferred, llRestaurantInfoView, tagArrowIv,
          tagFlowLayout, tvDiscountInfo, tvFeedbackUnlikeReason, tvLabelInfo, tvPreferred,
          tvPromotion, tvRestaurantName, tvRestaurantStatusInfo, tvScore, vRecommendGoodsView,
          vsImgView, vsVideoView);
    }
    // For example, if a layout change dropped tv_promotion but kept everything before it, id holds
    // R.id.tv_promotion here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
