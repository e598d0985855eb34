/*
 * Binds activity_ranking_list: eight views under a ConstraintLayout root, including an app bar, a
 * pager, an empty-state container and three ranking-list widgets. Both inflate overloads end in
 * bind, which resolves the ids one by one in a fixed order. The first absent id stops the search
 * and becomes the exception message. The fields are final and assigned once in the private
 * constructor, so callers read them directly and cannot swap views through the binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.widgets.RankingListMagicIndicatorView;
import com.ca.jalvabex.customer.app.rankinglist.view.widgets.RankingListTitleView;
import com.ca.jalvabex.customer.app.rankinglist.view.widgets.RankingListTopView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for activity_ranking_list. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityRankingListBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, exposed through getRoot. The ids below are searched among its
   * descendants, not on the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout rankingListAppBar;

  /**
   * Typed only as View, so any behaviour beyond View needs a cast by the caller.
   */
  @NonNull
  public final View rankingListBackBlack;

  /**
   * Also held as a plain View. bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View rankingListCtl;

  @NonNull
  public final FrameLayout rankingListEmptyView;

  @NonNull
  public final RankingListMagicIndicatorView rankingListMagicIndicator;

  @NonNull
  public final RankingListTitleView rankingListTitleView;

  @NonNull
  public final RankingListTopView rankingListTopView;

  @NonNull
  public final ViewPager2 rankingListVp;

  /**
   * Private and called only from bind, with arguments in field order. A new view must be added
   * here, in the field list and in bind together.
   */
  private ActivityRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout rankingListAppBar, @NonNull View rankingListBackBlack,
      @NonNull View rankingListCtl, @NonNull FrameLayout rankingListEmptyView,
      @NonNull RankingListMagicIndicatorView rankingListMagicIndicator,
      @NonNull RankingListTitleView rankingListTitleView, @NonNull RankingListTopView rankingListTopView,
      @NonNull ViewPager2 rankingListVp) {
    this.rootView = rootView;
    this.rankingListAppBar = rankingListAppBar;
    this.rankingListBackBlack = rankingListBackBlack;
    this.rankingListCtl = rankingListCtl;
    this.rankingListEmptyView = rankingListEmptyView;
    this.rankingListMagicIndicator = rankingListMagicIndicator;
    this.rankingListTitleView = rankingListTitleView;
    this.rankingListTopView = rankingListTopView;
    this.rankingListVp = rankingListVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy.
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams and the view is left for the caller to place.
   */
  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches before binding, so a failure in bind leaves the inflated root already added to
   * parent.
   */
  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if it is a ConstraintLayout with all eight ids among its
   * descendants. Otherwise it throws and returns nothing.
   */
  @NonNull
  public static ActivityRankingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so a break reports the right view. For example, if
      // ranking_list_empty_view is absent, the first three lookups pass, the fourth breaks, and
      // the message names ranking_list_empty_view.
      id = R.id.ranking_list_app_bar;
      AppBarLayout rankingListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (rankingListAppBar == null) {
        break missingId;
      }

      id = R.id.ranking_list_back_black;
      View rankingListBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (rankingListBackBlack == null) {
        break missingId;
      }

      id = R.id.ranking_list_ctl;
      View rankingListCtl = ViewBindings.findChildViewById(rootView, id);
      if (rankingListCtl == null) {
        break missingId;
      }

      id = R.id.ranking_list_empty_view;
      FrameLayout rankingListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rankingListEmptyView == null) {
        break missingId;
      }

      id = R.id.ranking_list_magic_indicator;
      // The declared type fixes the generic result, so a view with this id but of another class
      // fails here with ClassCastException, not via the missing-id path.
      RankingListMagicIndicatorView rankingListMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rankingListMagicIndicator == null) {
        break missingId;
      }

      id = R.id.ranking_list_title_view;
      RankingListTitleView rankingListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTitleView == null) {
        break missingId;
      }

      id = R.id.ranking_list_top_view;
      RankingListTopView rankingListTopView = ViewBindings.findChildViewById(rootView, id);
      if (rankingListTopView == null) {
        break missingId;
      }

      id = R.id.ranking_list_vp;
      ViewPager2 rankingListVp = ViewBindings.findChildViewById(rootView, id);
      if (rankingListVp == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root is cast here, after the
      // lookups, so a root of the wrong type still fails, but only at this point.
      return new ActivityRankingListBinding((ConstraintLayout) rootView, rankingListAppBar,
          rankingListBackBlack, rankingListCtl, rankingListEmptyView, rankingListMagicIndicator,
          rankingListTitleView, rankingListTopView, rankingListVp);
    }
    // Looks up the entry name of the id that failed, so the message shows a readable name instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
