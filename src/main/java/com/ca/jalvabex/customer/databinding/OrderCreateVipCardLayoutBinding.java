/*
 * Binds the views of the order VIP card, whose children are merged straight into a caller's
 * ViewGroup, to sixteen typed fields. inflate adds the layout's children to the parent and hands
 * that same parent to bind. bind looks up each id among the parent's descendants in a fixed order
 * and builds the binding only when all sixteen are found. The binding holds view references and no
 * other state. Each call to inflate adds another set of children to the parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVipCreateBubbleWidget;
import com.ca.jalvabex.customer.app.p_vip.order.widget.OrderVipAllRightsView;
import com.ca.jalvabex.android.vip.restaurant.view.widget.VipBenefitsListCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_vip_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateVipCardLayoutBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, not a view created from the layout file, so
   * getRoot returns a container that may also hold views unrelated to this card.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOrderVipSelect;

  @NonNull
  public final ImageView ivViewMoreRights;

  @NonNull
  public final LinearLayout llPaySwitch;

  @NonNull
  public final VipBenefitsListCardView orderVipRightsOverviewSubCardView;

  @NonNull
  public final OrderVipAllRightsView orderVipRightsSubCardView;

  @NonNull
  public final RelativeLayout rlPayMethodTips;

  @NonNull
  public final OrderCreateVipCreateBubbleWidget tvBubbleView;

  @NonNull
  public final TextView tvOrderVipPrice;

  @NonNull
  public final TextView tvOrderVipTitle;

  @NonNull
  public final TextView tvOrderVipTitleDesc;

  @NonNull
  public final TextView tvPayMethodTipsTitle;

  @NonNull
  public final TextView tvViewMoreRights;

  @NonNull
  public final TextView tvVipPayAuthTips;

  @NonNull
  public final TextView tvVipRenewalInstructions;

  @NonNull
  public final TextView tvVipSlogan;

  @NonNull
  public final LinearLayout vipSloganLayout;

  private OrderCreateVipCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivOrderVipSelect, @NonNull ImageView ivViewMoreRights,
      @NonNull LinearLayout llPaySwitch, @NonNull VipBenefitsListCardView orderVipRightsOverviewSubCardView,
      @NonNull OrderVipAllRightsView orderVipRightsSubCardView, @NonNull RelativeLayout rlPayMethodTips,
      @NonNull OrderCreateVipCreateBubbleWidget tvBubbleView, @NonNull TextView tvOrderVipPrice,
      @NonNull TextView tvOrderVipTitle, @NonNull TextView tvOrderVipTitleDesc,
      @NonNull TextView tvPayMethodTipsTitle, @NonNull TextView tvViewMoreRights,
      @NonNull TextView tvVipPayAuthTips, @NonNull TextView tvVipRenewalInstructions,
      @NonNull TextView tvVipSlogan, @NonNull LinearLayout vipSloganLayout) {
    this.rootView = rootView;
    this.ivOrderVipSelect = ivOrderVipSelect;
    this.ivViewMoreRights = ivViewMoreRights;
    this.llPaySwitch = llPaySwitch;
    this.orderVipRightsOverviewSubCardView = orderVipRightsOverviewSubCardView;
    this.orderVipRightsSubCardView = orderVipRightsSubCardView;
    this.rlPayMethodTips = rlPayMethodTips;
    this.tvBubbleView = tvBubbleView;
    this.tvOrderVipPrice = tvOrderVipPrice;
    this.tvOrderVipTitle = tvOrderVipTitle;
    this.tvOrderVipTitleDesc = tvOrderVipTitleDesc;
    this.tvPayMethodTipsTitle = tvPayMethodTipsTitle;
    this.tvViewMoreRights = tvViewMoreRights;
    this.tvVipPayAuthTips = tvVipPayAuthTips;
    this.tvVipRenewalInstructions = tvVipRenewalInstructions;
    this.tvVipSlogan = tvVipSlogan;
    this.vipSloganLayout = vipSloganLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // parent before LayoutInflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the non-null parent, which a merge layout needs; the view
    // it returns is the parent itself, so it is not kept and the parent is bound instead.
    inflater.inflate(R.layout.order_create_vip_card_layout, parent);
    // Inflating twice into one parent adds a second copy of the children, but bind still returns
    // the first copy, because each lookup stops at the earliest match in child order.
    return bind(parent);
  }

  /**
   * Lookups search only the descendants of rootView, never rootView itself, and a view that is not
   * a ViewGroup has none, so bind on such a view throws on the first id.
   */
  @NonNull
  public static OrderCreateVipCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // the code after the block runs only on failure.
    missingId: {
      // The order of lookups fixes which id is reported: if both iv_order_vip_select and
      // tv_vip_slogan are absent, the message names only iv_order_vip_select.
      id = R.id.iv_order_vip_select;
      ImageView ivOrderVipSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderVipSelect == null) {
        break missingId;
      }

      id = R.id.iv_view_more_rights;
      ImageView ivViewMoreRights = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMoreRights == null) {
        break missingId;
      }

      id = R.id.ll_pay_switch;
      LinearLayout llPaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPaySwitch == null) {
        break missingId;
      }

      id = R.id.order_vip_rights_overview_sub_card_view;
      // The declared type makes the generic lookup cast its result, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view exception.
      VipBenefitsListCardView orderVipRightsOverviewSubCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderVipRightsOverviewSubCardView == null) {
        break missingId;
      }

      id = R.id.order_vip_rights_sub_card_view;
      OrderVipAllRightsView orderVipRightsSubCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderVipRightsSubCardView == null) {
        break missingId;
      }

      id = R.id.rl_pay_method_tips;
      RelativeLayout rlPayMethodTips = ViewBindings.findChildViewById(rootView, id);
      if (rlPayMethodTips == null) {
        break missingId;
      }

      // The voucher package card binding looks up the same tv_bubble_view id, so if both cards are
      // merged into one parent, each bind takes whichever match comes first in child order.
      id = R.id.tv_bubble_view;
      OrderCreateVipCreateBubbleWidget tvBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleView == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_price;
      TextView tvOrderVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_title;
      TextView tvOrderVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_title_desc;
      TextView tvOrderVipTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_method_tips_title;
      TextView tvPayMethodTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_more_rights;
      TextView tvViewMoreRights = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreRights == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_auth_tips;
      TextView tvVipPayAuthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayAuthTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_renewal_instructions;
      TextView tvVipRenewalInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewalInstructions == null) {
        break missingId;
      }

      id = R.id.tv_vip_slogan;
      TextView tvVipSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSlogan == null) {
        break missingId;
      }

      id = R.id.vip_slogan_layout;
      LinearLayout vipSloganLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSloganLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return views, so no field of the binding holds
      // null.
      return new OrderCreateVipCardLayoutBinding(rootView, ivOrderVipSelect, ivViewMoreRights,
          llPaySwitch, orderVipRightsOverviewSubCardView, orderVipRightsSubCardView, rlPayMethodTips,
          tvBubbleView, tvOrderVipPrice, tvOrderVipTitle, tvOrderVipTitleDesc, tvPayMethodTipsTitle,
          tvViewMoreRights, tvVipPayAuthTips, tvVipRenewalInstructions, tvVipSlogan,
          vipSloganLayout);
    }
    // getResourceName returns the full name in the form package:id/name, so a missing
    // tv_vip_slogan appears in the message under that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
