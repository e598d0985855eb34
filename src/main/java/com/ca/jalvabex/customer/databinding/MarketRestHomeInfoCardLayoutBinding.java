/*
 * Gives typed access to the fourteen child views of the restaurant home info card layout, several
 * of them custom widget classes from other packages. Either inflate overload produces the root and
 * passes it to bind, which looks up each id in declaration order and builds the binding only once
 * all fourteen are found. The class holds only final references, which stay usable for as long as
 * that view tree is kept.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantCouponTagsView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardView;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantRemarkInfoView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.RestaurantCellingStatusPromptView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_rest_home_info_card_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestHomeInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clRestContent;

  @NonNull
  public final ConstraintLayout clRestName;

  /**
   * Declared with a custom type, so bind's lookup casts to it and the view with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final RestaurantCouponTagsView couponTagsView;

  @NonNull
  public final GlideImageViewCompat ivIcon;

  @NonNull
  public final JoinVipView joinVipCard;

  @NonNull
  public final LinearLayout llRestStatus;

  @NonNull
  public final RestaurantStorePointsCardView redeemIntegralCard;

  @NonNull
  public final RestaurantRemarkInfoView remarkInfoCard;

  /**
   * status_view is also bound as a plain View by the landing top binding; R ids are shared across
   * layouts, but each lookup is confined to its own root, so the two never collide.
   */
  @NonNull
  public final RestaurantCellingStatusPromptView statusView;

  @NonNull
  public final TextView tvRestName;

  @NonNull
  public final TextView tvRestStatusTitle;

  @NonNull
  public final RestaurantIdentityTagsView vIdentityTagsView;

  /**
   * Argument order must match the new expression in bind; several parameters share a type, so a
   * swapped pair of ConstraintLayout arguments would still compile.
   */
  private MarketRestHomeInfoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clRestContent,
      @NonNull ConstraintLayout clRestName, @NonNull RestaurantCouponTagsView couponTagsView,
      @NonNull GlideImageViewCompat ivIcon, @NonNull JoinVipView joinVipCard,
      @NonNull LinearLayout llRestStatus, @NonNull RestaurantStorePointsCardView redeemIntegralCard,
      @NonNull RestaurantRemarkInfoView remarkInfoCard, @NonNull RestaurantCellingStatusPromptView statusView, @NonNull TextView tvRestName,
      @NonNull TextView tvRestStatusTitle, @NonNull RestaurantIdentityTagsView vIdentityTagsView) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.clRestContent = clRestContent;
    this.clRestName = clRestName;
    this.couponTagsView = couponTagsView;
    this.ivIcon = ivIcon;
    this.joinVipCard = joinVipCard;
    this.llRestStatus = llRestStatus;
    this.redeemIntegralCard = redeemIntegralCard;
    this.remarkInfoCard = remarkInfoCard;
    this.statusView = statusView;
    this.tvRestName = tvRestName;
    this.tvRestStatusTitle = tvRestStatusTitle;
    this.vIdentityTagsView = vIdentityTagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to produce layout params, so
    // they are dropped until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from parent's
    // type, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.market_rest_home_info_card_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // A break from any lookup exits the labeled block with id set to the failing id; for example a
    // layout lacking join_vip_card gets through five lookups, breaks on the sixth, and the error
    // names join_vip_card.
    missingId: {
      id = R.id.cl_icon;
      // Lookups search beneath rootView, so the root's own id is never matched by any of these.
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      id = R.id.cl_rest_content;
      ConstraintLayout clRestContent = ViewBindings.findChildViewById(rootView, id);
      if (clRestContent == null) {
        break missingId;
      }

      id = R.id.cl_rest_name;
      ConstraintLayout clRestName = ViewBindings.findChildViewById(rootView, id);
      if (clRestName == null) {
        break missingId;
      }

      id = R.id.coupon_tags_view;
      RestaurantCouponTagsView couponTagsView = ViewBindings.findChildViewById(rootView, id);
      if (couponTagsView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GlideImageViewCompat ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.join_vip_card;
      JoinVipView joinVipCard = ViewBindings.findChildViewById(rootView, id);
      if (joinVipCard == null) {
        break missingId;
      }

      id = R.id.ll_rest_status;
      LinearLayout llRestStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRestStatus == null) {
        break missingId;
      }

      id = R.id.redeem_integral_card;
      // A view with this id but a different class fails with ClassCastException from the cast on
      // assignment, not with the missing-view message.
      RestaurantStorePointsCardView redeemIntegralCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemIntegralCard == null) {
        break missingId;
      }

      id = R.id.remark_info_card;
      RestaurantRemarkInfoView remarkInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (remarkInfoCard == null) {
        break missingId;
      }

      id = R.id.status_view;
      RestaurantCellingStatusPromptView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_rest_name;
      TextView tvRestName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestName == null) {
        break missingId;
      }

      id = R.id.tv_rest_status_title;
      TextView tvRestStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStatusTitle == null) {
        break missingId;
      }

      id = R.id.v_identity_tags_view;
      RestaurantIdentityTagsView vIdentityTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityTagsView == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a non-LinearLayout root throws ClassCastException
      // only when every child was found.
      return new MarketRestHomeInfoCardLayoutBinding((LinearLayout) rootView, clIcon, clRestContent,
          clRestName, couponTagsView, ivIcon, joinVipCard, llRestStatus, redeemIntegralCard,
          remarkInfoCard, statusView, tvRestName, tvRestStatusTitle, vIdentityTagsView);
    }
    // The resource name gives the readable package:type/entry form for the message; an id absent
    // from these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
