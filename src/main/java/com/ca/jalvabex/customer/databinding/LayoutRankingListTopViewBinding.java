/*
 * Turns the ranking list top layout into one object that holds its root and four child views.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and builds the instance only after all four are found. The fields
 * are final, so the instance never changes, and getRoot returns the same root that bind received.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_ranking_list_top_view. bind throws unless every view below is found, so
 * no field is ever null.
 */
public final class LayoutRankingListTopViewBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankingListTopArea;

  /**
   * The view under ranking_list_top_bg must be a GlideImageViewCompat, or the generic lookup in
   * bind throws ClassCastException when its result is assigned.
   */
  @NonNull
  public final GlideImageViewCompat rankingListTopBg;

  @NonNull
  public final TextView rankingListTopCategory;

  @NonNull
  public final TextView rankingListTopTitle;

  private LayoutRankingListTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rankingListTopArea, @NonNull GlideImageViewCompat rankingListTopBg,
      @NonNull TextView rankingListTopCategory, @NonNull TextView rankingListTopTitle) {
    this.rootView = rootView;
    this.rankingListTopArea = rankingListTopArea;
    this.rankingListTopBg = rankingListTopBg;
    this.rankingListTopCategory = rankingListTopCategory;
    this.rankingListTopTitle = rankingListTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankingListTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and no parent supplies
    // LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankingListTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies
    // LayoutParams. When attachToParent is true, parent must be non-null, or the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ranking_list_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankingListTopViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    // For example, if ranking_list_top_bg and ranking_list_top_title are both absent, the message
    // names ranking_list_top_bg.
    int id;
    missingId: {
      id = R.id.ranking_list_top_area;
      TextView rankingListTopArea = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTopArea == null) {
        break missingId;
      }

      id = R.id.ranking_list_top_bg;
      GlideImageViewCompat rankingListTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTopBg == null) {
        break missingId;
      }

      id = R.id.ranking_list_top_category;
      TextView rankingListTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTopCategory == null) {
        break missingId;
      }

      id = R.id.ranking_list_top_title;
      TextView rankingListTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTopTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutRankingListTopViewBinding((ConstraintLayout) rootView, rankingListTopArea,
          rankingListTopBg, rankingListTopCategory, rankingListTopTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
