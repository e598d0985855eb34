/*
 * Wraps the alliance_coupon_multiple_item_view layout in one object holding typed references to
 * its root and fourteen child views. Both inflate overloads end in bind, which looks each child up
 * by id under the root and calls the private constructor only after every lookup has succeeded.
 * Callers that already have an inflated view can call bind directly. Nothing is cached, so each
 * bind call searches the view tree again and returns a new binding.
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

import ca.jalvabex.common.ui.widgets.SuperCouponCountdownView;
import ca.jalvabex.common.ui.widgets.SuperCouponMarqueeView;
import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Typed handles for alliance_coupon_multiple_item_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AllianceCouponMultipleItemViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class. getRoot
   * returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponTag;

  @NonNull
  public final ConstraintLayout clUseTimeLayout;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ImageView ivSwelled;

  @NonNull
  public final LottieAnimationView lottSwellArrow;

  @NonNull
  public final SuperCouponMarqueeView marqueeView;

  @NonNull
  public final StreamerView streamerView;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  /**
   * Despite the tv prefix this field is a SuperCouponCountdownView, so the layout must place that
   * widget, or a subclass of it, at tv_coupon_time for bind to succeed.
   */
  @NonNull
  public final SuperCouponCountdownView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvUseCoupon;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned non-null.
   * It stores the references without checking them again.
   */
  private AllianceCouponMultipleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponTag, @NonNull ConstraintLayout clUseTimeLayout,
      @NonNull ImageView ivOverdue, @NonNull ImageView ivSwelled,
      @NonNull LottieAnimationView lottSwellArrow, @NonNull SuperCouponMarqueeView marqueeView,
      @NonNull StreamerView streamerView, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponPercent, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponRule, @NonNull SuperCouponCountdownView tvCouponTime,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvUseCoupon) {
    this.rootView = rootView;
    this.clCouponTag = clCouponTag;
    this.clUseTimeLayout = clUseTimeLayout;
    this.ivOverdue = ivOverdue;
    this.ivSwelled = ivSwelled;
    this.lottSwellArrow = lottSwellArrow;
    this.marqueeView = marqueeView;
    this.streamerView = streamerView;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
    this.tvUseCoupon = tvUseCoupon;
  }

  /**
   * Returns the view that was passed to bind. After inflate with attachToParent true, that view is
   * already a child of parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is returned unattached and
   * without LayoutParams built from its layout_ attributes, so whoever adds it later must supply
   * them.
   */
  @NonNull
  public static AllianceCouponMultipleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllianceCouponMultipleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.alliance_coupon_multiple_item_view, parent, false);
    // Attaching happens before bind runs. If a lookup then fails, the inflated root stays inside
    // parent even though the call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the newly inflated root rather than parent, so lookups cover only this item's own
    // subtree.
    return bind(root);
  }

  @NonNull
  public static AllianceCouponMultipleItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. For example, if iv_overdue
      // and tv_use_coupon are both absent, only iv_overdue is named in the exception.
      id = R.id.cl_coupon_tag;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type
      // at this assignment. A view of another class carrying this id therefore raises
      // ClassCastException here, not the missing-view error.
      ConstraintLayout clCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (clCouponTag == null) {
        break missingId;
      }

      id = R.id.cl_use_time_layout;
      ConstraintLayout clUseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUseTimeLayout == null) {
        break missingId;
      }

      id = R.id.iv_overdue;
      ImageView ivOverdue = ViewBindings.findChildViewById(rootView, id);
      if (ivOverdue == null) {
        break missingId;
      }

      id = R.id.iv_swelled;
      ImageView ivSwelled = ViewBindings.findChildViewById(rootView, id);
      if (ivSwelled == null) {
        break missingId;
      }

      id = R.id.lott_swell_arrow;
      LottieAnimationView lottSwellArrow = ViewBindings.findChildViewById(rootView, id);
      if (lottSwellArrow == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      SuperCouponMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.streamer_view;
      StreamerView streamerView = ViewBindings.findChildViewById(rootView, id);
      if (streamerView == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      TextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      SuperCouponCountdownView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      TextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root class
      // fails here with ClassCastException, even after all fourteen lookups succeeded.
      return new AllianceCouponMultipleItemViewBinding((ConstraintLayout) rootView, clCouponTag,
          clUseTimeLayout, ivOverdue, ivSwelled, lottSwellArrow, marqueeView, streamerView,
          tvCouponNumber, tvCouponPercent, tvCouponPrice, tvCouponRule, tvCouponTime, tvCouponTitle,
          tvUseCoupon);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into package:id/name form, for example ending in id/tv_coupon_rule.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying that resource name, not an inflation error, when
    // the layout lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
