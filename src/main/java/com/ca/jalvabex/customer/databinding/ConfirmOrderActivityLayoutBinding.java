/*
 * Holds the views of the order confirmation layout. inflate builds
 * R.layout.confirm_order_activity_layout, and bind looks up 31 required child views by id under a
 * ConstraintLayout root. The private constructor stores those views in public final fields
 * alongside the root. Both inflate overloads end in bind, and bind is the only caller of the
 * constructor, so every instance has every field non-null. The lookups run one after another and
 * stop at the first missing id, which is reported through a NullPointerException naming that
 * resource. getRoot exposes the root so the whole tree can be shown or attached.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateEnExpiryDiscountView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseFloatingView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreatePreferredCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.customerview.AuthenticationView;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderBottomPayView;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderVoucherPackageCardView;
import com.ca.jalvabex.customer.app.order.customerview.CouponsPackageView;
import com.ca.jalvabex.customer.app.order.customerview.CreateOrderBottomDiscountView;
import com.ca.jalvabex.customer.app.order.customerview.DeityPackCouponsPackageView;
import com.ca.jalvabex.customer.app.order.customerview.GoodsDiscountView;
import com.ca.jalvabex.customer.app.order.customerview.MagicTabView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnBenefitCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnExchangePurchaseCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateEnGroupPurchaseCombinedCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderEnTipSelectCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderUserAgreementView;
import com.ca.jalvabex.customer.app.order.customerview.OutOfStockView;
import com.ca.jalvabex.customer.app.order.customerview.RemarkView;
import com.ca.jalvabex.customer.app.order.customerview.SelectionInformationView;
import com.ca.jalvabex.customer.app.order.customerview.SharedDeliveryView;
import com.ca.jalvabex.customer.app.order.customerview.TablewareView;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.BottomVipCardView;
import com.ca.jalvabex.customer.app.p_vip.order.widget.OrderVipCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.OrderRestaurantCellingStatusPromptView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Implements ViewBinding, whose one method is getRoot; everything else here is static factories
 * plus final references into one inflated tree.
 */
public final class ConfirmOrderActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is typed as ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and set once in the constructor. They point into the live view
   * tree, and nothing here queries the tree again later.
   */
  @NonNull
  public final CreateOrderBottomDiscountView bottomDiscountView;

  @NonNull
  public final BottomVipCardView bottomVipView;

  @NonNull
  public final CouponsPackageView confirmCouponsPackage;

  @NonNull
  public final DeityPackCouponsPackageView confirmDeityPackCouponsPackage;

  @NonNull
  public final OrderUserAgreementView confirmOrderAgreement;

  @NonNull
  public final AuthenticationView confirmOrderAuthentication;

  @NonNull
  public final OrderCreateEnBenefitCardView confirmOrderBenefitCard;

  /**
   * Declared as plain View, so a view of any class under this id passes the lookup. Every other
   * field fails with ClassCastException in bind if its id belongs to a view of an incompatible
   * class.
   */
  @NonNull
  public final View confirmOrderBottomEmptyView;

  @NonNull
  public final ConfirmOrderBottomPayView confirmOrderBottomPayView;

  /**
   * Like magicTabLayout, this is a ConstraintLayout found by id below the root; it is a separate
   * view from the root and must not be the root itself.
   */
  @NonNull
  public final ConstraintLayout confirmOrderCardViews;

  @NonNull
  public final OrderCreateEnExpiryDiscountView confirmOrderExpiryDiscountView;

  @NonNull
  public final GoodsDiscountView confirmOrderGoodsDiscount;

  @NonNull
  public final MagicTabView confirmOrderIndicator;

  @NonNull
  public final OutOfStockView confirmOrderOutOfStock;

  @NonNull
  public final AdditionalOrderPursuitBenefitView confirmOrderPursuitBenefitView;

  @NonNull
  public final RemarkView confirmOrderRemark;

  /**
   * Views nested inside this scroll view are still found by bind, because each lookup searches
   * whole subtrees rather than only direct children.
   */
  @NonNull
  public final NestedScrollView confirmOrderScrollView;

  @NonNull
  public final SelectionInformationView confirmOrderSelectionInformation;

  @NonNull
  public final SharedDeliveryView confirmOrderSharedDelivery;

  @NonNull
  public final TablewareView confirmOrderTableware;

  @NonNull
  public final OrderEnTipSelectCardView confirmOrderTipSelectCard;

  @NonNull
  public final ConfirmOrderVoucherPackageCardView confirmVoucherPackage;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ConstraintLayout magicTabLayout;

  @NonNull
  public final OrderCreateExchangePurchaseFloatingView orderCreateExchangePurchaseFloatingView;

  @NonNull
  public final OrderCreatePreferredCardView orderCreatePreferredView;

  @NonNull
  public final OrderCreateEnExchangePurchaseCardView orderExchangePurchaseCard;

  @NonNull
  public final OrderCreateEnGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView;

  @NonNull
  public final OrderVipCardView orderVipCard;

  @NonNull
  public final OrderRestaurantCellingStatusPromptView restaurantStatusView;

  /**
   * This AppCompatTextView comes from the shared widgets package, not from androidx, so a view of
   * the androidx class under this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvBottomTipMessage;

  /**
   * Private and called only from bind, which has already rejected null for each argument. The
   * parameters follow the field order, so adding a view means adding it to the field list, to this
   * signature, to bind's lookups and to the final call, in the same position each time.
   */
  private ConfirmOrderActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreateOrderBottomDiscountView bottomDiscountView,
      @NonNull BottomVipCardView bottomVipView,
      @NonNull CouponsPackageView confirmCouponsPackage,
      @NonNull DeityPackCouponsPackageView confirmDeityPackCouponsPackage,
      @NonNull OrderUserAgreementView confirmOrderAgreement,
      @NonNull AuthenticationView confirmOrderAuthentication,
      @NonNull OrderCreateEnBenefitCardView confirmOrderBenefitCard,
      @NonNull View confirmOrderBottomEmptyView,
      @NonNull ConfirmOrderBottomPayView confirmOrderBottomPayView,
      @NonNull ConstraintLayout confirmOrderCardViews,
      @NonNull OrderCreateEnExpiryDiscountView confirmOrderExpiryDiscountView,
      @NonNull GoodsDiscountView confirmOrderGoodsDiscount, @NonNull MagicTabView confirmOrderIndicator,
      @NonNull OutOfStockView confirmOrderOutOfStock,
      @NonNull AdditionalOrderPursuitBenefitView confirmOrderPursuitBenefitView,
      @NonNull RemarkView confirmOrderRemark, @NonNull NestedScrollView confirmOrderScrollView,
      @NonNull SelectionInformationView confirmOrderSelectionInformation,
      @NonNull SharedDeliveryView confirmOrderSharedDelivery,
      @NonNull TablewareView confirmOrderTableware,
      @NonNull OrderEnTipSelectCardView confirmOrderTipSelectCard,
      @NonNull ConfirmOrderVoucherPackageCardView confirmVoucherPackage,
      @NonNull CusToolBar cusTitle, @NonNull ConstraintLayout magicTabLayout,
      @NonNull OrderCreateExchangePurchaseFloatingView orderCreateExchangePurchaseFloatingView,
      @NonNull OrderCreatePreferredCardView orderCreatePreferredView,
      @NonNull OrderCreateEnExchangePurchaseCardView orderExchangePurchaseCard,
      @NonNull OrderCreateEnGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView,
      @NonNull OrderVipCardView orderVipCard,
      @NonNull OrderRestaurantCellingStatusPromptView restaurantStatusView,
      @NonNull AppCompatTextView tvBottomTipMessage) {
    this.rootView = rootView;
    this.bottomDiscountView = bottomDiscountView;
    this.bottomVipView = bottomVipView;
    this.confirmCouponsPackage = confirmCouponsPackage;
    this.confirmDeityPackCouponsPackage = confirmDeityPackCouponsPackage;
    this.confirmOrderAgreement = confirmOrderAgreement;
    this.confirmOrderAuthentication = confirmOrderAuthentication;
    this.confirmOrderBenefitCard = confirmOrderBenefitCard;
    this.confirmOrderBottomEmptyView = confirmOrderBottomEmptyView;
    this.confirmOrderBottomPayView = confirmOrderBottomPayView;
    this.confirmOrderCardViews = confirmOrderCardViews;
    this.confirmOrderExpiryDiscountView = confirmOrderExpiryDiscountView;
    this.confirmOrderGoodsDiscount = confirmOrderGoodsDiscount;
    this.confirmOrderIndicator = confirmOrderIndicator;
    this.confirmOrderOutOfStock = confirmOrderOutOfStock;
    this.confirmOrderPursuitBenefitView = confirmOrderPursuitBenefitView;
    this.confirmOrderRemark = confirmOrderRemark;
    this.confirmOrderScrollView = confirmOrderScrollView;
    this.confirmOrderSelectionInformation = confirmOrderSelectionInformation;
    this.confirmOrderSharedDelivery = confirmOrderSharedDelivery;
    this.confirmOrderTableware = confirmOrderTableware;
    this.confirmOrderTipSelectCard = confirmOrderTipSelectCard;
    this.confirmVoucherPackage = confirmVoucherPackage;
    this.cusTitle = cusTitle;
    this.magicTabLayout = magicTabLayout;
    this.orderCreateExchangePurchaseFloatingView = orderCreateExchangePurchaseFloatingView;
    this.orderCreatePreferredView = orderCreatePreferredView;
    this.orderExchangePurchaseCard = orderExchangePurchaseCard;
    this.orderGroupPurchaseCombinedCardView = orderGroupPurchaseCombinedCardView;
    this.orderVipCard = orderVipCard;
    this.restaurantStatusView = restaurantStatusView;
    this.tvBottomTipMessage = tvBottomTipMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so any container it is placed into holds exactly the
    // views these fields reference.
    return rootView;
  }

  @NonNull
  public static ConfirmOrderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root gets no layout params from a
    // container, so whatever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout's root takes layout params from it, and attaching
    // happens separately. That way root is always the layout's top view; inflating with attach set
    // to true would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.confirm_order_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a child is missing, root is already added to parent at
    // the moment the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout with all 31 ids somewhere below it, whether
   * this class inflated it or not.
   */
  @NonNull
  public static ConfirmOrderActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below with id still
    // set, so the throw is written once instead of 31 times.
    missingId: {
      id = R.id.bottom_discount_view;
      // findChildViewById checks each child of rootView and that child's subtree, never rootView
      // itself. It returns null for a root that is not a ViewGroup, in which case this first check
      // already fails.
      CreateOrderBottomDiscountView bottomDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiscountView == null) {
        break missingId;
      }

      id = R.id.bottom_vip_view;
      BottomVipCardView bottomVipView = ViewBindings.findChildViewById(rootView, id);
      if (bottomVipView == null) {
        break missingId;
      }

      id = R.id.confirm_coupons_package;
      CouponsPackageView confirmCouponsPackage = ViewBindings.findChildViewById(rootView, id);
      if (confirmCouponsPackage == null) {
        break missingId;
      }

      id = R.id.confirm_deity_pack_coupons_package;
      DeityPackCouponsPackageView confirmDeityPackCouponsPackage = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeityPackCouponsPackage == null) {
        break missingId;
      }

      id = R.id.confirm_order_agreement;
      OrderUserAgreementView confirmOrderAgreement = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAgreement == null) {
        break missingId;
      }

      id = R.id.confirm_order_authentication;
      AuthenticationView confirmOrderAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAuthentication == null) {
        break missingId;
      }

      id = R.id.confirm_order_benefit_card;
      OrderCreateEnBenefitCardView confirmOrderBenefitCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBenefitCard == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_empty_view;
      // This is a plain View lookup, so only absence can make this step fail.
      View confirmOrderBottomEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomEmptyView == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_pay_view;
      ConfirmOrderBottomPayView confirmOrderBottomPayView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomPayView == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so a break always reports the id that just
      // failed, never an earlier one.
      id = R.id.confirm_order_card_views;
      ConstraintLayout confirmOrderCardViews = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderCardViews == null) {
        break missingId;
      }

      id = R.id.confirm_order_expiry_discount_view;
      OrderCreateEnExpiryDiscountView confirmOrderExpiryDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderExpiryDiscountView == null) {
        break missingId;
      }

      id = R.id.confirm_order_goods_discount;
      GoodsDiscountView confirmOrderGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.confirm_order_indicator;
      MagicTabView confirmOrderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderIndicator == null) {
        break missingId;
      }

      id = R.id.confirm_order_out_of_stock;
      OutOfStockView confirmOrderOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderOutOfStock == null) {
        break missingId;
      }

      id = R.id.confirm_order_pursuit_benefit_view;
      AdditionalOrderPursuitBenefitView confirmOrderPursuitBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPursuitBenefitView == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark;
      RemarkView confirmOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemark == null) {
        break missingId;
      }

      id = R.id.confirm_order_scroll_view;
      NestedScrollView confirmOrderScrollView = ViewBindings.findChildViewById(rootView, id);
      // Once one id is missing, the later ids stay unchecked, so adding back one missing view can
      // expose the next missing one on the following run.
      if (confirmOrderScrollView == null) {
        break missingId;
      }

      id = R.id.confirm_order_selection_information;
      SelectionInformationView confirmOrderSelectionInformation = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSelectionInformation == null) {
        break missingId;
      }

      id = R.id.confirm_order_shared_delivery;
      SharedDeliveryView confirmOrderSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSharedDelivery == null) {
        break missingId;
      }

      id = R.id.confirm_order_tableware;
      TablewareView confirmOrderTableware = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTableware == null) {
        break missingId;
      }

      id = R.id.confirm_order_tip_select_card;
      OrderEnTipSelectCardView confirmOrderTipSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTipSelectCard == null) {
        break missingId;
      }

      id = R.id.confirm_voucher_package;
      ConfirmOrderVoucherPackageCardView confirmVoucherPackage = ViewBindings.findChildViewById(rootView, id);
      if (confirmVoucherPackage == null) {
        break missingId;
      }

      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.magic_tab_layout;
      ConstraintLayout magicTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicTabLayout == null) {
        break missingId;
      }

      id = R.id.order_create_exchange_purchase_floating_view;
      OrderCreateExchangePurchaseFloatingView orderCreateExchangePurchaseFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (orderCreateExchangePurchaseFloatingView == null) {
        break missingId;
      }

      id = R.id.order_create_preferred_view;
      OrderCreatePreferredCardView orderCreatePreferredView = ViewBindings.findChildViewById(rootView, id);
      if (orderCreatePreferredView == null) {
        break missingId;
      }

      id = R.id.order_exchange_purchase_card;
      OrderCreateEnExchangePurchaseCardView orderExchangePurchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (orderExchangePurchaseCard == null) {
        break missingId;
      }

      id = R.id.order_group_purchase_combined_card_view;
      OrderCreateEnGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderGroupPurchaseCombinedCardView == null) {
        break missingId;
      }

      id = R.id.order_vip_card;
      OrderVipCardView orderVipCard = ViewBindings.findChildViewById(rootView, id);
      if (orderVipCard == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the id names, which decides which id is
      // reported when several are missing. For example, with both restaurant_status_view and
      // tv_bottom_tip_message absent, only restaurant_status_view appears in the message.
      id = R.id.restaurant_status_view;
      OrderRestaurantCellingStatusPromptView restaurantStatusView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip_message;
      AppCompatTextView tvBottomTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipMessage == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast then requires the root itself
      // to be a ConstraintLayout, and a root of another type throws ClassCastException here
      // instead of NullPointerException.
      return new ConfirmOrderActivityLayoutBinding((ConstraintLayout) rootView, bottomDiscountView,
          bottomVipView, confirmCouponsPackage, confirmDeityPackCouponsPackage,
          confirmOrderAgreement, confirmOrderAuthentication, confirmOrderBenefitCard,
          confirmOrderBottomEmptyView, confirmOrderBottomPayView, confirmOrderCardViews,
          confirmOrderExpiryDiscountView, confirmOrderGoodsDiscount, confirmOrderIndicator,
          confirmOrderOutOfStock, confirmOrderPursuitBenefitView, confirmOrderRemark,
          confirmOrderScrollView, confirmOrderSelectionInformation, confirmOrderSharedDelivery,
          confirmOrderTableware, confirmOrderTipSelectCard, confirmVoucherPackage, cusTitle,
          magicTabLayout, orderCreateExchangePurchaseFloatingView, orderCreatePreferredView,
          orderExchangePurchaseCard, orderGroupPurchaseCombinedCardView, orderVipCard,
          restaurantStatusView, tvBottomTipMessage);
    }
    // getResourceName turns the int id back into a package:type/entry string. If
    // tv_bottom_tip_message is the first view absent, the message reads Missing required view with
    // ID: followed by <package>:id/tv_bottom_tip_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise; a caller that binds a tree
    // which may lack some of these ids has to catch the exception itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
