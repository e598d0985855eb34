/*
 * Holds typed references to every view of one restaurant goods item layout whose views are added
 * straight into a caller's parent. inflate adds the layout's views to the given parent and then
 * binds that parent, so the binding's root is the parent and not a view of its own. bind looks up
 * twenty required children in a fixed order, and the first one it cannot find ends it with a
 * NullPointerException that names that view's resource. Callers get the views through the public
 * final fields and must not bind a parent that lacks any of them.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemInformationViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemPhotoViewV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantScoreAndStatusAndRankView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantGoodsViewV2Binding implements ViewBinding {
  /**
   * The container passed to inflate or bind; when created through inflate this is the caller's
   * parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView restaurantGoodsApostrophe;

  @NonNull
  public final RestaurantItemInformationViewV2 restaurantGoodsInformation;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so it is kept here
   * as a view even though it draws nothing.
   */
  @NonNull
  public final Barrier restaurantGoodsInformationBottom;

  @NonNull
  public final RestaurantItemLabelsView restaurantGoodsLabelsView;

  /**
   * The RecyclerView found at bind time; its adapter and layout manager are not set here and are
   * left for the caller.
   */
  @NonNull
  public final RecyclerView restaurantGoodsList;

  @NonNull
  public final FrameLayout restaurantGoodsListFl;

  @NonNull
  public final AppCompatTextView restaurantGoodsMark;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to every view it references, so
   * toggling the mark and promotional views together goes through this one field.
   */
  @NonNull
  public final Group restaurantGoodsMarkAndPromotional;

  @NonNull
  public final Barrier restaurantGoodsMarkBottomBarrier;

  /**
   * Plain View fields like this and the two below are bound by ID only, with no type narrower than
   * View.
   */
  @NonNull
  public final View restaurantGoodsMarkPromotionalBg;

  @NonNull
  public final View restaurantGoodsMarkPromotionalBgLeft;

  @NonNull
  public final View restaurantGoodsMarkPromotionalBgRight;

  @NonNull
  public final RestaurantItemNameViewV2 restaurantGoodsNameView;

  @NonNull
  public final RestaurantItemPhotoViewV2 restaurantGoodsPhoto;

  @NonNull
  public final AppCompatImageView restaurantGoodsPreferredIcon;

  @NonNull
  public final LinearLayout restaurantGoodsPreferredMark;

  @NonNull
  public final AppCompatTextView restaurantGoodsPreferredText;

  @NonNull
  public final AppCompatTextView restaurantGoodsPromotional;

  @NonNull
  public final RestaurantScoreAndStatusAndRankView restaurantGoodsScoreAndStatusAndRankView;

  /**
   * Takes every child already found by bind; nothing is checked here, so it is private and bind is
   * the only way to build an instance.
   */
  private RestaurantGoodsViewV2Binding(@NonNull View rootView,
      @NonNull ImageView restaurantGoodsApostrophe,
      @NonNull RestaurantItemInformationViewV2 restaurantGoodsInformation,
      @NonNull Barrier restaurantGoodsInformationBottom,
      @NonNull RestaurantItemLabelsView restaurantGoodsLabelsView,
      @NonNull RecyclerView restaurantGoodsList, @NonNull FrameLayout restaurantGoodsListFl,
      @NonNull AppCompatTextView restaurantGoodsMark,
      @NonNull Group restaurantGoodsMarkAndPromotional,
      @NonNull Barrier restaurantGoodsMarkBottomBarrier, @NonNull View restaurantGoodsMarkPromotionalBg,
      @NonNull View restaurantGoodsMarkPromotionalBgLeft,
      @NonNull View restaurantGoodsMarkPromotionalBgRight,
      @NonNull RestaurantItemNameViewV2 restaurantGoodsNameView,
      @NonNull RestaurantItemPhotoViewV2 restaurantGoodsPhoto,
      @NonNull AppCompatImageView restaurantGoodsPreferredIcon,
      @NonNull LinearLayout restaurantGoodsPreferredMark,
      @NonNull AppCompatTextView restaurantGoodsPreferredText,
      @NonNull AppCompatTextView restaurantGoodsPromotional,
      @NonNull RestaurantScoreAndStatusAndRankView restaurantGoodsScoreAndStatusAndRankView) {
    this.rootView = rootView;
    this.restaurantGoodsApostrophe = restaurantGoodsApostrophe;
    this.restaurantGoodsInformation = restaurantGoodsInformation;
    this.restaurantGoodsInformationBottom = restaurantGoodsInformationBottom;
    this.restaurantGoodsLabelsView = restaurantGoodsLabelsView;
    this.restaurantGoodsList = restaurantGoodsList;
    this.restaurantGoodsListFl = restaurantGoodsListFl;
    this.restaurantGoodsMark = restaurantGoodsMark;
    this.restaurantGoodsMarkAndPromotional = restaurantGoodsMarkAndPromotional;
    this.restaurantGoodsMarkBottomBarrier = restaurantGoodsMarkBottomBarrier;
    this.restaurantGoodsMarkPromotionalBg = restaurantGoodsMarkPromotionalBg;
    this.restaurantGoodsMarkPromotionalBgLeft = restaurantGoodsMarkPromotionalBgLeft;
    this.restaurantGoodsMarkPromotionalBgRight = restaurantGoodsMarkPromotionalBgRight;
    this.restaurantGoodsNameView = restaurantGoodsNameView;
    this.restaurantGoodsPhoto = restaurantGoodsPhoto;
    this.restaurantGoodsPreferredIcon = restaurantGoodsPreferredIcon;
    this.restaurantGoodsPreferredMark = restaurantGoodsPreferredMark;
    this.restaurantGoodsPreferredText = restaurantGoodsPreferredText;
    this.restaurantGoodsPromotional = restaurantGoodsPromotional;
    this.restaurantGoodsScoreAndStatusAndRankView = restaurantGoodsScoreAndStatusAndRankView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Null-checks parent even though it is annotated NonNull, so a Java caller that passes null gets
   * a NullPointerException with the message "parent" before anything is inflated.
   */
  @NonNull
  public static RestaurantGoodsViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the layout's views
    // end up in parent's hierarchy before the lookups run.
    inflater.inflate(R.layout.restaurant_goods_view_v2, parent);
    // Binding the parent means every lookup searches the whole parent subtree, including any views
    // it held before, so an ID that already exists there may resolve to the older view.
    return RestaurantGoodsViewV2Binding.bind(parent);
  }

  @NonNull
  public static RestaurantGoodsViewV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block turns the chain of null checks into one exit: any missing view breaks
    // straight to the throw below, and only a full set of twenty reaches the constructor.
    missingId: {
      // IDs are checked in this written order, so when several are missing only the first is
      // reported; with both name view and photo absent, the error names restaurant_goods_name_view
      // because it is checked first.
      id = R.id.restaurant_goods_apostrophe;
      ImageView restaurantGoodsApostrophe = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsApostrophe == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_information;
      RestaurantItemInformationViewV2 restaurantGoodsInformation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsInformation == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_information_bottom;
      Barrier restaurantGoodsInformationBottom = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsInformationBottom == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_labels_view;
      RestaurantItemLabelsView restaurantGoodsLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsLabelsView == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_list;
      RecyclerView restaurantGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsList == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_list_fl;
      FrameLayout restaurantGoodsListFl = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsListFl == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark;
      AppCompatTextView restaurantGoodsMark = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMark == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_and_promotional;
      // findChildViewById returns null for any ID not found under the root, so each check below
      // stops at the first gap.
      Group restaurantGoodsMarkAndPromotional = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkAndPromotional == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_bottom_barrier;
      Barrier restaurantGoodsMarkBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkBottomBarrier == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_promotional_bg;
      View restaurantGoodsMarkPromotionalBg = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkPromotionalBg == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_promotional_bg_left;
      View restaurantGoodsMarkPromotionalBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkPromotionalBgLeft == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_promotional_bg_right;
      View restaurantGoodsMarkPromotionalBgRight = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkPromotionalBgRight == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_name_view;
      RestaurantItemNameViewV2 restaurantGoodsNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsNameView == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_photo;
      RestaurantItemPhotoViewV2 restaurantGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_preferred_icon;
      AppCompatImageView restaurantGoodsPreferredIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPreferredIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_preferred_mark;
      LinearLayout restaurantGoodsPreferredMark = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPreferredMark == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_preferred_text;
      AppCompatTextView restaurantGoodsPreferredText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPreferredText == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_promotional;
      AppCompatTextView restaurantGoodsPromotional = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPromotional == null) {
        break missingId;
      }

      // Last required view; getting past this check means all twenty lookups succeeded.
      id = R.id.restaurant_goods_score_and_status_and_rank_view;
      RestaurantScoreAndStatusAndRankView restaurantGoodsScoreAndStatusAndRankView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsScoreAndStatusAndRankView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // parameters share a type and a swap would still compile.
      return new RestaurantGoodsViewV2Binding(rootView, restaurantGoodsApostrophe,
          restaurantGoodsInformation, restaurantGoodsInformationBottom, restaurantGoodsLabelsView,
          restaurantGoodsList, restaurantGoodsListFl, restaurantGoodsMark,
          restaurantGoodsMarkAndPromotional, restaurantGoodsMarkBottomBarrier,
          restaurantGoodsMarkPromotionalBg, restaurantGoodsMarkPromotionalBgLeft,
          restaurantGoodsMarkPromotionalBgRight, restaurantGoodsNameView, restaurantGoodsPhoto,
          restaurantGoodsPreferredIcon, restaurantGoodsPreferredMark, restaurantGoodsPreferredText,
          restaurantGoodsPromotional, restaurantGoodsScoreAndStatusAndRankView);
    }
    // id still holds the ID of the lookup that failed, so the resource name turns it into text
    // like "...:id/restaurant_goods_photo" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
