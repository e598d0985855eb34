/*
 * Attaches the order VIP card's views from a <merge> layout into a caller-supplied parent and
 * collects typed references to seventeen of them, ranging from the select icon and price text to
 * the rights views and a gradient background view. inflate puts the children straight into parent
 * and then hands parent to bind, so the binding root is the caller's own ViewGroup rather than a
 * view from the layout. bind can also be called on an existing parent that already holds these
 * children. Lookups run in a fixed order, and the private constructor is called only after all of
 * them succeed.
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
import com.ca.jalvabex.customer.app.p_restaurant.vip.common.VipRightsDoubleCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for vip_order_vip_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VipOrderVipCardViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever the caller passed to bind; no cast is made, so any
   * view type is accepted as root.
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
  public final RelativeLayout rlPayMethodTips;

  /**
   * Held as OrderCreateVipCreateBubbleWidget, so callers reach that widget's own methods without a
   * cast.
   */
  @NonNull
  public final OrderCreateVipCreateBubbleWidget tvBubbleView;

  @NonNull
  public final TextView tvOrderVipPrice;

  @NonNull
  public final TextView tvOrderVipSubTitle;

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

  /**
   * Held as a bare View, so only View methods such as setBackground or setVisibility are available
   * on it without a cast.
   */
  @NonNull
  public final View vGradientBg;

  @NonNull
  public final OrderVipAllRightsView vipAllRightsView;

  @NonNull
  public final VipRightsDoubleCardView vipRightsDoubleCardView;

  /**
   * bind is the only caller and passes the seventeen views in this order. Many neighbouring
   * parameters share the TextView or ImageView type, so a swapped argument would still compile and
   * put a view in the wrong field.
   */
  private VipOrderVipCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivOrderVipSelect, @NonNull ImageView ivViewMoreRights,
      @NonNull LinearLayout llPaySwitch, @NonNull RelativeLayout rlPayMethodTips,
      @NonNull OrderCreateVipCreateBubbleWidget tvBubbleView, @NonNull TextView tvOrderVipPrice,
      @NonNull TextView tvOrderVipSubTitle, @NonNull TextView tvOrderVipTitle,
      @NonNull TextView tvOrderVipTitleDesc, @NonNull TextView tvPayMethodTipsTitle,
      @NonNull TextView tvViewMoreRights, @NonNull TextView tvVipPayAuthTips,
      @NonNull TextView tvVipRenewalInstructions, @NonNull TextView tvVipSlogan,
      @NonNull View vGradientBg, @NonNull OrderVipAllRightsView vipAllRightsView,
      @NonNull VipRightsDoubleCardView vipRightsDoubleCardView) {
    this.rootView = rootView;
    this.ivOrderVipSelect = ivOrderVipSelect;
    this.ivViewMoreRights = ivViewMoreRights;
    this.llPaySwitch = llPaySwitch;
    this.rlPayMethodTips = rlPayMethodTips;
    this.tvBubbleView = tvBubbleView;
    this.tvOrderVipPrice = tvOrderVipPrice;
    this.tvOrderVipSubTitle = tvOrderVipSubTitle;
    this.tvOrderVipTitle = tvOrderVipTitle;
    this.tvOrderVipTitleDesc = tvOrderVipTitleDesc;
    this.tvPayMethodTipsTitle = tvPayMethodTipsTitle;
    this.tvViewMoreRights = tvViewMoreRights;
    this.tvVipPayAuthTips = tvVipPayAuthTips;
    this.tvVipRenewalInstructions = tvVipRenewalInstructions;
    this.tvVipSlogan = tvVipSlogan;
    this.vGradientBg = vGradientBg;
    this.vipAllRightsView = vipAllRightsView;
    this.vipRightsDoubleCardView = vipRightsDoubleCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent supplied to inflate, or the view passed to bind, so it may also hold
    // views that are not part of this layout.
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static VipOrderVipCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with a
    // NullPointerException labelled "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches, which a <merge> layout needs because
    // its children go straight into parent; the return value is parent itself, so it is not kept.
    inflater.inflate(R.layout.vip_order_vip_card_view_layout, parent);
    // bind searches the whole parent, so views with any of these ids that the parent already held
    // before this call can be matched instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static VipOrderVipCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: a parent holding every view but v_gradient_bg passes the first fourteen checks and
    // breaks at the fifteenth. The last two lookups are skipped, and the exception names
    // v_gradient_bg.
    missingId: {
      id = R.id.iv_order_vip_select;
      // Lookups start below rootView, so rootView itself never matches. A found view that is not
      // of the declared class fails here with ClassCastException rather than breaking to the
      // throw.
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

      id = R.id.rl_pay_method_tips;
      RelativeLayout rlPayMethodTips = ViewBindings.findChildViewById(rootView, id);
      if (rlPayMethodTips == null) {
        break missingId;
      }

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

      id = R.id.tv_order_vip_sub_title;
      TextView tvOrderVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipSubTitle == null) {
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

      id = R.id.v_gradient_bg;
      View vGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBg == null) {
        break missingId;
      }

      id = R.id.vip_all_rights_view;
      OrderVipAllRightsView vipAllRightsView = ViewBindings.findChildViewById(rootView, id);
      if (vipAllRightsView == null) {
        break missingId;
      }

      id = R.id.vip_rights_double_card_view;
      VipRightsDoubleCardView vipRightsDoubleCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsDoubleCardView == null) {
        break missingId;
      }

      // rootView is passed on without a cast, unlike the bindings in this document whose root is a
      // fixed layout type.
      return new VipOrderVipCardViewLayoutBinding(rootView, ivOrderVipSelect, ivViewMoreRights,
          llPaySwitch, rlPayMethodTips, tvBubbleView, tvOrderVipPrice, tvOrderVipSubTitle,
          tvOrderVipTitle, tvOrderVipTitleDesc, tvPayMethodTipsTitle, tvViewMoreRights,
          tvVipPayAuthTips, tvVipRenewalInstructions, tvVipSlogan, vGradientBg, vipAllRightsView,
          vipRightsDoubleCardView);
    }
    // Resolves the failed id through rootView's resources into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
