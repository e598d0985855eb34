/*
 * Binds the restaurant_goods_ad_view_v2 layout into an existing container and exposes fifteen of
 * its child views as typed final fields. The fields cover photo, name, score, status and rank,
 * information, labels, promotional and preferred marks, a constraint barrier and a goods list.
 * inflate adds the layout's views straight into the caller's parent and then binds against that
 * parent, so the binding's root is that container. bind looks the children up by id in
 * alphabetical order. It builds the instance only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class RestaurantGoodsAdViewV2Binding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind; no cast is applied, so its concrete type is
   * never checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView restaurantGoodsApostrophe;

  @NonNull
  public final RestaurantItemInformationViewV2 restaurantGoodsInformation;

  @NonNull
  public final RestaurantItemLabelsView restaurantGoodsLabelsView;

  /**
   * The binding only finds this RecyclerView; it sets no adapter or layout manager, so callers
   * must attach both before it shows rows.
   */
  @NonNull
  public final RecyclerView restaurantGoodsList;

  @NonNull
  public final FrameLayout restaurantGoodsListFl;

  @NonNull
  public final AppCompatTextView restaurantGoodsMark;

  /**
   * A ConstraintLayout helper that positions siblings from the edges of the views it references.
   * It draws nothing but is still a child view with an id, so bind requires it like any other.
   */
  @NonNull
  public final Barrier restaurantGoodsMarkBottomBarrier;

  /**
   * Typed as plain View, so callers get only View methods such as visibility and background
   * without a cast.
   */
  @NonNull
  public final View restaurantGoodsMarkPromotionalBg;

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

  /**
   * Custom view from another package; bind fills it through the same generic lookup as the
   * platform views.
   */
  @NonNull
  public final RestaurantScoreAndStatusAndRankView restaurantGoodsScoreAndStatusAndRankView;

  private RestaurantGoodsAdViewV2Binding(@NonNull View rootView,
      @NonNull ImageView restaurantGoodsApostrophe,
      @NonNull RestaurantItemInformationViewV2 restaurantGoodsInformation,
      @NonNull RestaurantItemLabelsView restaurantGoodsLabelsView,
      @NonNull RecyclerView restaurantGoodsList, @NonNull FrameLayout restaurantGoodsListFl,
      @NonNull AppCompatTextView restaurantGoodsMark, @NonNull Barrier restaurantGoodsMarkBottomBarrier,
      @NonNull View restaurantGoodsMarkPromotionalBg,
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
    this.restaurantGoodsLabelsView = restaurantGoodsLabelsView;
    this.restaurantGoodsList = restaurantGoodsList;
    this.restaurantGoodsListFl = restaurantGoodsListFl;
    this.restaurantGoodsMark = restaurantGoodsMark;
    this.restaurantGoodsMarkBottomBarrier = restaurantGoodsMarkBottomBarrier;
    this.restaurantGoodsMarkPromotionalBg = restaurantGoodsMarkPromotionalBg;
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
    // Returns the container given to inflate or bind, since neither creates a separate root view
    // for this layout.
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsAdViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull contract at run time, so a null parent fails here with the message
    // parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate overload attach, so the layout's views are added to
    // parent directly and need no addView.
    inflater.inflate(R.layout.restaurant_goods_ad_view_v2, parent);
    // bind gets the parent, so every lookup below searches all of the parent's children, not only
    // the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static RestaurantGoodsAdViewV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Order decides which id the error reports: with both the apostrophe and the photo absent,
      // the break happens here and the message names restaurant_goods_apostrophe.
      id = R.id.restaurant_goods_apostrophe;
      ImageView restaurantGoodsApostrophe = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsApostrophe == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_information;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with this id of another class throws ClassCastException instead of breaking out.
      RestaurantItemInformationViewV2 restaurantGoodsInformation = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsInformation == null) {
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

      id = R.id.restaurant_goods_mark_bottom_barrier;
      // The barrier is found by id like any visible view; a layout without it fails the whole
      // bind.
      Barrier restaurantGoodsMarkBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkBottomBarrier == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_mark_promotional_bg;
      View restaurantGoodsMarkPromotionalBg = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsMarkPromotionalBg == null) {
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

      id = R.id.restaurant_goods_score_and_status_and_rank_view;
      RestaurantScoreAndStatusAndRankView restaurantGoodsScoreAndStatusAndRankView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsScoreAndStatusAndRankView == null) {
        break missingId;
      }

      // Each lookup above has succeeded once control reaches here, so every field is non-null for
      // the life of the instance.
      return new RestaurantGoodsAdViewV2Binding(rootView, restaurantGoodsApostrophe,
          restaurantGoodsInformation, restaurantGoodsLabelsView, restaurantGoodsList,
          restaurantGoodsListFl, restaurantGoodsMark, restaurantGoodsMarkBottomBarrier,
          restaurantGoodsMarkPromotionalBg, restaurantGoodsNameView, restaurantGoodsPhoto,
          restaurantGoodsPreferredIcon, restaurantGoodsPreferredMark, restaurantGoodsPreferredText,
          restaurantGoodsPromotional, restaurantGoodsScoreAndStatusAndRankView);
    }
    // Reached only through a break; getResourceName expands the id kept from the failed step into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
