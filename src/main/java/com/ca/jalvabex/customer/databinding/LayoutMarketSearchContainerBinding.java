/*
 * Wraps a layout_market_search_container root in an object holding nine final, typed child views:
 * the red-packet share icon, the search input text and its two enclosing layouts, four images and
 * the shipping-type tab. inflate creates the row, optionally attaches it, then defers to bind.
 * LayoutMarketHomeSearchViewBinding instead calls bind directly on the row it found under its own
 * root. bind checks the nine ids one after another and builds the object only once all are present
 * and the root is a ConstraintLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MarketingShareRedPacketIcon;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketShippingTypeView;

/**
 * Typed handles for layout_market_search_container, the search bar row that
 * layout_market_home_search_view includes as search_container. bind throws unless every view
 * below is found, so no field is ever null.
 */
public final class LayoutMarketSearchContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom MarketingShareRedPacketIcon, so the id must resolve to a view of that
   * class or a subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MarketingShareRedPacketIcon ivShareRedPacket;

  @NonNull
  public final LinearLayout llSearchParentLayout;

  @NonNull
  public final ImageView marketSearchBack;

  @NonNull
  public final ImageView marketSearchCollect;

  @NonNull
  public final ImageView marketSearchFind;

  @NonNull
  public final ImageView marketSearchShare;

  @NonNull
  public final MarketShippingTypeView marketShippingTypeTab;

  @NonNull
  public final RelativeLayout rlSearchClickLayout;

  @NonNull
  public final TextView tvSearchInput;

  private LayoutMarketSearchContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketingShareRedPacketIcon ivShareRedPacket,
      @NonNull LinearLayout llSearchParentLayout,
      @NonNull ImageView marketSearchBack,
      @NonNull ImageView marketSearchCollect,
      @NonNull ImageView marketSearchFind,
      @NonNull ImageView marketSearchShare,
      @NonNull MarketShippingTypeView marketShippingTypeTab,
      @NonNull RelativeLayout rlSearchClickLayout,
      @NonNull TextView tvSearchInput) {
    this.rootView = rootView;
    this.ivShareRedPacket = ivShareRedPacket;
    this.llSearchParentLayout = llSearchParentLayout;
    this.marketSearchBack = marketSearchBack;
    this.marketSearchCollect = marketSearchCollect;
    this.marketSearchFind = marketSearchFind;
    this.marketSearchShare = marketSearchShare;
    this.marketShippingTypeTab = marketShippingTypeTab;
    this.rlSearchClickLayout = rlSearchClickLayout;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the row is returned detached, for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the row root. The attach step, if
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_market_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketSearchContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id stops the search and is the one
      // reported. A layout missing both iv_share_red_packet and tv_search_input reports only
      // iv_share_red_packet.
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

      id = R.id.market_search_back;
      ImageView marketSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchBack == null) {
        break missingId;
      }

      id = R.id.market_search_collect;
      ImageView marketSearchCollect = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchCollect == null) {
        break missingId;
      }

      id = R.id.market_search_find;
      ImageView marketSearchFind = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchFind == null) {
        break missingId;
      }

      id = R.id.market_search_share;
      ImageView marketSearchShare = ViewBindings.findChildViewById(rootView, id);
      if (marketSearchShare == null) {
        break missingId;
      }

      id = R.id.market_shipping_type_tab;
      MarketShippingTypeView marketShippingTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (marketShippingTypeTab == null) {
        break missingId;
      }

      id = R.id.rl_search_click_layout;
      // The views under this id and ll_search_parent_layout must be a RelativeLayout and a
      // LinearLayout (or subclasses). Changing either tag in the layout without changing the type
      // here makes the lookup throw ClassCastException.
      RelativeLayout rlSearchClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchClickLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      TextView tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only after all nine children
      // were found.
      return new LayoutMarketSearchContainerBinding((ConstraintLayout) rootView, ivShareRedPacket, llSearchParentLayout, marketSearchBack, marketSearchCollect, marketSearchFind, marketSearchShare, marketShippingTypeTab, rlSearchClickLayout, tvSearchInput);
    }
    // getResourceName turns the failed id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
