/*
 * Binds the inflated order_pay_success_pop_activity_layout view tree to typed fields, one for each
 * required child view, so callers reach the ad banner and video, reward card, vote and task status
 * views and the text views without their own lookups. Callers get an instance either from inflate,
 * which inflates the layout and hands its root to bind, or from bind directly on a tree that is
 * already inflated. bind looks up every child id in a fixed order. It builds the binding only when
 * all twelve children are found and throws otherwise, so a constructed binding never holds a null
 * view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.widgets.ordertask.OrderTaskStatusView;

import com.ca.jalvabex.android.orders.complete.view.widgets.OrderPaySuccessRewardCardView;
import com.ca.jalvabex.android.orders.complete.view.widgets.OrderPaySuccessVoteView;
import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessAdsBannerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.widget.OrderSuccessAdsVideoView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderPaySuccessPopActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * interface's return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderSuccessAdsBannerView adBanner;

  @NonNull
  public final OrderSuccessAdsVideoView adsVideo;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final AppCompatImageView ivAnnualHonoraryUserMedal;

  @NonNull
  public final LinearLayoutCompat llCardView;

  @NonNull
  public final OrderPaySuccessRewardCardView orderPaySuccessRewardCard;

  @NonNull
  public final AppCompatTextView tvAnnualHonoraryUserDesc;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitleDiscount;

  @NonNull
  public final AppCompatTextView tvTitleStatus;

  @NonNull
  public final OrderTaskStatusView vOrderTaskStatusView;

  @NonNull
  public final OrderPaySuccessVoteView vOrderVoteView;

  /**
   * Private, so instances come only from bind after every view has been found; each field is final
   * and assigned once here.
   */
  private OrderPaySuccessPopActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderSuccessAdsBannerView adBanner, @NonNull OrderSuccessAdsVideoView adsVideo,
      @NonNull ConstraintLayout clContentLayout,
      @NonNull AppCompatImageView ivAnnualHonoraryUserMedal,
      @NonNull LinearLayoutCompat llCardView,
      @NonNull OrderPaySuccessRewardCardView orderPaySuccessRewardCard,
      @NonNull AppCompatTextView tvAnnualHonoraryUserDesc, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTitleDiscount, @NonNull AppCompatTextView tvTitleStatus,
      @NonNull OrderTaskStatusView vOrderTaskStatusView,
      @NonNull OrderPaySuccessVoteView vOrderVoteView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adsVideo = adsVideo;
    this.clContentLayout = clContentLayout;
    this.ivAnnualHonoraryUserMedal = ivAnnualHonoraryUserMedal;
    this.llCardView = llCardView;
    this.orderPaySuccessRewardCard = orderPaySuccessRewardCard;
    this.tvAnnualHonoraryUserDesc = tvAnnualHonoraryUserDesc;
    this.tvSure = tvSure;
    this.tvTitleDiscount = tvTitleDiscount;
    this.tvTitleStatus = tvTitleStatus;
    this.vOrderTaskStatusView = vOrderTaskStatusView;
    this.vOrderVoteView = vOrderVoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root is created without
   * LayoutParams derived from any container.
   */
  @NonNull
  public static OrderPaySuccessPopActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPaySuccessPopActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build the root's LayoutParams from it, but attachToRoot
    // stays false; attaching, when asked for, happens only through the explicit addView below, and
    // the same root goes to bind either way.
    View root = inflater.inflate(R.layout.order_pay_success_pop_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPaySuccessPopActivityLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; after a break out of the labeled block it still
    // names the view that was not found, which the error message below reports.
    int id;
    missingId: {
      id = R.id.ad_banner;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      OrderSuccessAdsBannerView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ads_video;
      OrderSuccessAdsVideoView adsVideo = ViewBindings.findChildViewById(rootView, id);
      if (adsVideo == null) {
        break missingId;
      }

      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_annual_honorary_user_medal;
      AppCompatImageView ivAnnualHonoraryUserMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualHonoraryUserMedal == null) {
        break missingId;
      }

      id = R.id.ll_card_view;
      LinearLayoutCompat llCardView = ViewBindings.findChildViewById(rootView, id);
      if (llCardView == null) {
        break missingId;
      }

      id = R.id.order_pay_success_reward_card;
      OrderPaySuccessRewardCardView orderPaySuccessRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (orderPaySuccessRewardCard == null) {
        break missingId;
      }

      id = R.id.tv_annual_honorary_user_desc;
      AppCompatTextView tvAnnualHonoraryUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualHonoraryUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title_discount;
      AppCompatTextView tvTitleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title_status;
      AppCompatTextView tvTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatus == null) {
        break missingId;
      }

      id = R.id.v_order_task_status_view;
      OrderTaskStatusView vOrderTaskStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderTaskStatusView == null) {
        break missingId;
      }

      id = R.id.v_order_vote_view;
      OrderPaySuccessVoteView vOrderVoteView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderVoteView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type makes
      // this throw ClassCastException rather than the missing-id error.
      return new OrderPaySuccessPopActivityLayoutBinding((ConstraintLayout) rootView, adBanner,
          adsVideo, clContentLayout, ivAnnualHonoraryUserMedal, llCardView, orderPaySuccessRewardCard,
          tvAnnualHonoraryUserDesc, tvSure, tvTitleDiscount, tvTitleStatus, vOrderTaskStatusView,
          vOrderVoteView);
    }
    // Reached only through a break, so id is the first required view, in the lookup order above,
    // that was missing. getResourceName turns it into a package:type/entry name. For example, if
    // only tv_sure is absent, the seven lookups before it succeed, id holds R.id.tv_sure, and the
    // message ends in id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
