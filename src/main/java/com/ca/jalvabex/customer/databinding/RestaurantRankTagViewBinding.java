/*
 * Gives typed access to the rank tag layout: a ConstraintLayout root containing a rank text, an
 * arrow icon, two rank images and a RelativeLayout icon container. inflate builds the tree and
 * passes its root to bind. bind resolves the five children by id and builds the binding only if
 * all are found; otherwise it throws a NullPointerException naming the first missing id. Each
 * field is final and fixed at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * rank标签
 */
public final class RestaurantRankTagViewBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 排名箭头
   */
  @NonNull
  public final AppCompatImageView ivRankArrow;

  /**
   * 排名中间图标
   */
  @NonNull
  public final GlideImageViewCompat ivRankCenter;

  /**
   * 排名上面图标
   */
  @NonNull
  public final GlideImageViewCompat ivRankTop;

  /**
   * 图标容器
   */
  @NonNull
  public final RelativeLayout rlIcon;

  /**
   * 排名文字
   */
  @NonNull
  public final TextView tvRank;

  /**
   * Private so that instances come only from bind, which passes non-null arguments only after
   * every lookup has succeeded.
   */
  private RestaurantRankTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRankArrow, @NonNull GlideImageViewCompat ivRankCenter,
      @NonNull GlideImageViewCompat ivRankTop, @NonNull RelativeLayout rlIcon,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRankArrow = ivRankArrow;
    this.ivRankCenter = ivRankCenter;
    this.ivRankTop = ivRankTop;
    this.rlIcon = rlIcon;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantRankTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no container layout params; the caller adds it to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantRankTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes layout params, and the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.restaurant_rank_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantRankTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order: arrow, center, top, container, text. id is overwritten before
      // each one, so a break leaves it at the view that failed.
      id = R.id.iv_rank_arrow;
      AppCompatImageView ivRankArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRankArrow == null) {
        break missingId;
      }

      id = R.id.iv_rank_center;
      // Both rank images are typed GlideImageViewCompat; if the layout declared either as another
      // class, the assignment here would fail with a ClassCastException.
      GlideImageViewCompat ivRankCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCenter == null) {
        break missingId;
      }

      id = R.id.iv_rank_top;
      GlideImageViewCompat ivRankTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRankTop == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only once all five children exist; the unchecked cast of the root is the last step
      // that can fail.
      return new RestaurantRankTagViewBinding((ConstraintLayout) rootView, ivRankArrow, ivRankCenter,
          ivRankTop, rlIcon, tvRank);
    }
    // Converts the failing id into its package-qualified resource name, for example one ending in
    // id/tv_rank if the rank text were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
