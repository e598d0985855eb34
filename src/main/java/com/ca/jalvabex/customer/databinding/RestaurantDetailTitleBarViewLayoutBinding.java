/*
 * Holds typed references to the nine child views of the restaurant detail title bar layout, so
 * callers use fields instead of looking each view up. inflate adds the layout's views straight
 * into a given parent and then passes that same parent to bind, so the parent becomes the
 * binding's root. bind looks up each child by id in a fixed order and builds the binding only when
 * every one is found. The first missing id ends the lookup with a NullPointerException that names
 * it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MarketingShareRedPacketIcon;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailTitleBarViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final GlideImageView ivCollectRedPacket;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MarketingShareRedPacketIcon ivShareRedPacket;

  @NonNull
  public final LinearLayout llSearchParentLayout;

  @NonNull
  public final RelativeLayout rlSearchClickLayout;

  @NonNull
  public final AppCompatTextView tvSearchInput;

  private RestaurantDetailTitleBarViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull GlideImageView ivCollectRedPacket,
      @NonNull ImageView ivSearch, @NonNull ImageView ivShare,
      @NonNull MarketingShareRedPacketIcon ivShareRedPacket,
      @NonNull LinearLayout llSearchParentLayout, @NonNull RelativeLayout rlSearchClickLayout,
      @NonNull AppCompatTextView tvSearchInput) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivCollectRedPacket = ivCollectRedPacket;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivShareRedPacket = ivShareRedPacket;
    this.llSearchParentLayout = llSearchParentLayout;
    this.rlSearchClickLayout = rlSearchClickLayout;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailTitleBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it rather than returned as its own
    // root; a null parent fails here, before any inflation, with a NullPointerException whose
    // message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent,
    // so no addView call follows.
    inflater.inflate(R.layout.restaurant_detail_title_bar_view_layout, parent);
    // The lookups then search under parent, because no separate root view was created for this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailTitleBarViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below with id still set. For example, if iv_collect is absent,
    // ivBack has been found but is dropped, and the error names iv_collect.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_collect_red_packet;
      GlideImageView ivCollectRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_red_packet;
      MarketingShareRedPacketIcon ivShareRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRedPacket == null) {
        break missingId;
      }

      id = R.id.ll_search_parent_layout;
      LinearLayout llSearchParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSearchParentLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_click_layout;
      RelativeLayout rlSearchClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchClickLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      AppCompatTextView tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every @NonNull field is
      // filled.
      return new RestaurantDetailTitleBarViewLayoutBinding(rootView, ivBack, ivCollect,
          ivCollectRedPacket, ivSearch, ivShare, ivShareRedPacket, llSearchParentLayout,
          rlSearchClickLayout, tvSearchInput);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
