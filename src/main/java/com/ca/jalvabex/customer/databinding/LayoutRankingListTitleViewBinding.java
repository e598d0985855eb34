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

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_ranking_list_title_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class LayoutRankingListTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View rankingListBack;

  @NonNull
  public final TextView rankingListTitle;

  private LayoutRankingListTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View rankingListBack, @NonNull TextView rankingListTitle) {
    this.rootView = rootView;
    this.rankingListBack = rankingListBack;
    this.rankingListTitle = rankingListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankingListTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankingListTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ranking_list_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankingListTitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ranking_list_back;
      View rankingListBack = ViewBindings.findChildViewById(rootView, id);
      if (rankingListBack == null) {
        break missingId;
      }

      id = R.id.ranking_list_title;
      TextView rankingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTitle == null) {
        break missingId;
      }

      return new LayoutRankingListTitleViewBinding((ConstraintLayout) rootView, rankingListBack,
          rankingListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
