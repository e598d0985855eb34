/*
 * Holds typed references into activity_evaluate_success_layout, a ConstraintLayout-rooted page
 * with thirteen children, including a rating bar and two card views from the evaluate package.
 * inflate builds the root and passes it to bind. bind looks up each id in field order and
 * constructs the holder only when every lookup returned a view of the declared class. A missing id
 * ends in a NullPointerException that names it; a view of the wrong class ends in a
 * ClassCastException at its lookup.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;
import com.ca.jalvabex.android.evaluate.view.card.EvaluateRefundTipsCardView;
import com.ca.jalvabex.android.evaluate.view.card.EvaluateSuccessRewardPointCardView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for activity_evaluate_success_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityEvaluateSuccessLayoutBinding implements ViewBinding {
  /**
   * Root container, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom card view; bind checks only that it exists with this class.
   */
  @NonNull
  public final EvaluateSuccessRewardPointCardView cvRewardPoint;

  /**
   * FrameLayout container; the lookup needs only the id and the class, not any content inside it.
   */
  @NonNull
  public final FrameLayout delivererContainerLayout;

  @NonNull
  public final LinearLayout llNotEvaluate;

  @NonNull
  public final LinearLayout llPageContent;

  @NonNull
  public final ScaleRatingBar rbEvaluateScore;

  @NonNull
  public final EvaluateRefundTipsCardView refundTipCardView;

  @NonNull
  public final RecyclerView rvEvaluateList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSeeEvaluate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six parameters are TextViews and two are LinearLayouts, so swapping same-typed arguments still
   * compiles yet points fields at the wrong views; keep the order aligned with bind.
   */
  private ActivityEvaluateSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EvaluateSuccessRewardPointCardView cvRewardPoint, @NonNull FrameLayout delivererContainerLayout,
      @NonNull LinearLayout llNotEvaluate, @NonNull LinearLayout llPageContent,
      @NonNull ScaleRatingBar rbEvaluateScore,
      @NonNull EvaluateRefundTipsCardView refundTipCardView, @NonNull RecyclerView rvEvaluateList,
      @NonNull TextView tvBack, @NonNull TextView tvEvaluateContent,
      @NonNull TextView tvEvaluateTitle, @NonNull TextView tvMore, @NonNull TextView tvSeeEvaluate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRewardPoint = cvRewardPoint;
    this.delivererContainerLayout = delivererContainerLayout;
    this.llNotEvaluate = llNotEvaluate;
    this.llPageContent = llPageContent;
    this.rbEvaluateScore = rbEvaluateScore;
    this.refundTipCardView = refundTipCardView;
    this.rvEvaluateList = rvEvaluateList;
    this.tvBack = tvBack;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateTitle = tvEvaluateTitle;
    this.tvMore = tvMore;
    this.tvSeeEvaluate = tvSeeEvaluate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_evaluate_success_layout, parent, false);
    // Attaching happens before bind, so if a child is missing, bind throws after the root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these ids, for example one inflated elsewhere.
   */
  @NonNull
  public static ActivityEvaluateSuccessLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // First of thirteen lookups; each later one runs only if all the earlier ones found their
      // view.
      id = R.id.cv_reward_point;
      EvaluateSuccessRewardPointCardView cvRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (cvRewardPoint == null) {
        break missingId;
      }

      id = R.id.deliverer_container_layout;
      FrameLayout delivererContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (delivererContainerLayout == null) {
        break missingId;
      }

      id = R.id.ll_not_evaluate;
      LinearLayout llNotEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llNotEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_page_content;
      LinearLayout llPageContent = ViewBindings.findChildViewById(rootView, id);
      if (llPageContent == null) {
        break missingId;
      }

      id = R.id.rb_evaluate_score;
      // The generic lookup casts to ScaleRatingBar on assignment; a different class under this id
      // throws ClassCastException.
      ScaleRatingBar rbEvaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (rbEvaluateScore == null) {
        break missingId;
      }

      id = R.id.refund_tip_card_view;
      EvaluateRefundTipsCardView refundTipCardView = ViewBindings.findChildViewById(rootView, id);
      if (refundTipCardView == null) {
        break missingId;
      }

      id = R.id.rv_evaluate_list;
      RecyclerView rvEvaluateList = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluateList == null) {
        break missingId;
      }

      // tv_back must be a TextView; bind requires only the class named here.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_title;
      TextView tvEvaluateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_see_evaluate;
      TextView tvSeeEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeEvaluate == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen views were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked last, so a root that is not a ConstraintLayout fails only after
      // every child lookup passes.
      return new ActivityEvaluateSuccessLayoutBinding((ConstraintLayout) rootView, cvRewardPoint,
          delivererContainerLayout, llNotEvaluate, llPageContent, rbEvaluateScore,
          refundTipCardView, rvEvaluateList, tvBack, tvEvaluateContent, tvEvaluateTitle, tvMore,
          tvSeeEvaluate, tvTitle);
    }
    // Resource name of the first missing id; for example, tv_title is reported only if all twelve
    // earlier ids were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
