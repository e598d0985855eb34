/*
 * Gives typed, final references to the views of the order_create_activity_layout resource, whose
 * root is a LinearLayoutCompat. Callers either go through one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind resolves every
 * required child by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when all views were found. The first missing id aborts with a
 * NullPointerException naming that id's resource. After construction the object holds no other
 * state and does no further lookups.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateBenefitZhCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateChExpiryDiscountView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateExchangePurchaseFloatingView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateGroupPurchaseCombinedCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreatePreferredCardView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateTipSelectCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderAgreementCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderBottomPayCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCouponPackageCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateExtraGroupCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderCreateVoucherPackageCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderDeityPackCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPayMethodDiscountCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderPayMethodGroupCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderRestaurantGroupCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTopGroupCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderUserPartGroupCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderVipCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.AddressFloatingLayout;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.BottomVipCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.DiffResultLinearLayout;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.ShippingTypeTabLayout;
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.TopSpaceView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderCreateActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind casts the view it receives to LinearLayoutCompat, and
   * getRoot hands it back with that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and refers to the view found at bind time, so views added to or
   * replaced in the hierarchy later are not reflected here; none can be null, because bind throws
   * before construction when any lookup fails.
   */
  @NonNull
  public final AdditionalOrderPursuitBenefitView additionalOrderPursuitBenefitView;

  @NonNull
  public final BottomVipCardView bottomVipView;

  @NonNull
  public final ConstraintLayout clBackLayout;

  /**
   * Holds the stub itself, not the layout it may inflate; once ViewStub.inflate runs, the stub is
   * removed from its parent, so the inflated content has to be taken from inflate's return value
   * rather than from this field.
   */
  @NonNull
  public final ViewStub errorLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AddressFloatingLayout llAddressFloating;

  @NonNull
  public final OrderAgreementCardView orderAgreementCardView;

  @NonNull
  public final OrderCreateBenefitZhCardView orderBenefitZhCardView;

  @NonNull
  public final View orderBottomEmptyView;

  @NonNull
  public final DiffResultLinearLayout orderCardGroupLayout;

  @NonNull
  public final ConstraintLayout orderContentLayout;

  @NonNull
  public final OrderCouponPackageCardView orderCouponPackageCardView;

  @NonNull
  public final OrderCreatePreferredCardView orderCreatePreferredView;

  @NonNull
  public final OrderDeityPackCardView orderDeityPackCardView;

  @NonNull
  public final OrderCreateExchangePurchaseCardView orderExchangePurchaseCardView;

  @NonNull
  public final OrderCreateExchangePurchaseFloatingView orderExchangePurchaseFloatingView;

  @NonNull
  public final OrderCreateExtraGroupCardView orderExtraGroupCardView;

  @NonNull
  public final OrderCreateGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView;

  @NonNull
  public final OrderPayMethodDiscountCardView orderPayMethodDiscountCardView;

  @NonNull
  public final OrderPayMethodGroupCardView orderPayMethodGroupCardView;

  @NonNull
  public final OrderRestaurantGroupCardView orderRestaurantGroupCardView;

  @NonNull
  public final OrderCreateTipSelectCardView orderTipSelectCard;

  @NonNull
  public final OrderTopGroupCardView orderTopGroupCardView;

  @NonNull
  public final OrderUserPartGroupCardView orderUserPartGroupCardView;

  @NonNull
  public final OrderVipCardView orderVipCardView;

  @NonNull
  public final OrderCreateVoucherPackageCardView orderVoucherPackageCardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShippingTypeTabLayout shippingTypeTabLayout;

  /**
   * Typed as a plain View, like orderBottomEmptyView, so a view of any class carrying this id
   * satisfies the lookup in bind, and only the base View API is available without a cast.
   */
  @NonNull
  //骨架屏
  public final View skeletonLayout;

  @NonNull
  public final OrderBottomPayCardView submitOrderView;

  @NonNull
  public final TopSpaceView topSpaceView;

  @NonNull
  public final AppCompatTextView tvBottomTipMessage;

  @NonNull
  public final OrderCreateChExpiryDiscountView vExpiryDiscountView;

  /**
   * Stores each argument in the field of the same name without checks; only bind calls it. Several
   * parameters share a type, such as clBackLayout and orderContentLayout (both ConstraintLayout)
   * or orderBottomEmptyView and skeletonLayout (both View), so swapping them in the argument list
   * in bind still compiles but binds the wrong views.
   */
  private OrderCreateActivityLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdditionalOrderPursuitBenefitView additionalOrderPursuitBenefitView,
      @NonNull BottomVipCardView bottomVipView, @NonNull ConstraintLayout clBackLayout,
      @NonNull ViewStub errorLayout, @NonNull AppCompatImageView ivBack,
      @NonNull AddressFloatingLayout llAddressFloating,
      @NonNull OrderAgreementCardView orderAgreementCardView,
      @NonNull OrderCreateBenefitZhCardView orderBenefitZhCardView,
      @NonNull View orderBottomEmptyView, @NonNull DiffResultLinearLayout orderCardGroupLayout,
      @NonNull ConstraintLayout orderContentLayout,
      @NonNull OrderCouponPackageCardView orderCouponPackageCardView,
      @NonNull OrderCreatePreferredCardView orderCreatePreferredView,
      @NonNull OrderDeityPackCardView orderDeityPackCardView,
      @NonNull OrderCreateExchangePurchaseCardView orderExchangePurchaseCardView,
      @NonNull OrderCreateExchangePurchaseFloatingView orderExchangePurchaseFloatingView,
      @NonNull OrderCreateExtraGroupCardView orderExtraGroupCardView,
      @NonNull OrderCreateGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView,
      @NonNull OrderPayMethodDiscountCardView orderPayMethodDiscountCardView,
      @NonNull OrderPayMethodGroupCardView orderPayMethodGroupCardView,
      @NonNull OrderRestaurantGroupCardView orderRestaurantGroupCardView,
      @NonNull OrderCreateTipSelectCardView orderTipSelectCard,
      @NonNull OrderTopGroupCardView orderTopGroupCardView,
      @NonNull OrderUserPartGroupCardView orderUserPartGroupCardView,
      @NonNull OrderVipCardView orderVipCardView,
      @NonNull OrderCreateVoucherPackageCardView orderVoucherPackageCardView,
      @NonNull NestedScrollView scrollView, @NonNull ShippingTypeTabLayout shippingTypeTabLayout,
      @NonNull View skeletonLayout, @NonNull OrderBottomPayCardView submitOrderView,
      @NonNull TopSpaceView topSpaceView, @NonNull AppCompatTextView tvBottomTipMessage,
      @NonNull OrderCreateChExpiryDiscountView vExpiryDiscountView) {
    this.rootView = rootView;
    this.additionalOrderPursuitBenefitView = additionalOrderPursuitBenefitView;
    this.bottomVipView = bottomVipView;
    this.clBackLayout = clBackLayout;
    this.errorLayout = errorLayout;
    this.ivBack = ivBack;
    this.llAddressFloating = llAddressFloating;
    this.orderAgreementCardView = orderAgreementCardView;
    this.orderBenefitZhCardView = orderBenefitZhCardView;
    this.orderBottomEmptyView = orderBottomEmptyView;
    this.orderCardGroupLayout = orderCardGroupLayout;
    this.orderContentLayout = orderContentLayout;
    this.orderCouponPackageCardView = orderCouponPackageCardView;
    this.orderCreatePreferredView = orderCreatePreferredView;
    this.orderDeityPackCardView = orderDeityPackCardView;
    this.orderExchangePurchaseCardView = orderExchangePurchaseCardView;
    this.orderExchangePurchaseFloatingView = orderExchangePurchaseFloatingView;
    this.orderExtraGroupCardView = orderExtraGroupCardView;
    this.orderGroupPurchaseCombinedCardView = orderGroupPurchaseCombinedCardView;
    this.orderPayMethodDiscountCardView = orderPayMethodDiscountCardView;
    this.orderPayMethodGroupCardView = orderPayMethodGroupCardView;
    this.orderRestaurantGroupCardView = orderRestaurantGroupCardView;
    this.orderTipSelectCard = orderTipSelectCard;
    this.orderTopGroupCardView = orderTopGroupCardView;
    this.orderUserPartGroupCardView = orderUserPartGroupCardView;
    this.orderVipCardView = orderVipCardView;
    this.orderVoucherPackageCardView = orderVoucherPackageCardView;
    this.scrollView = scrollView;
    this.shippingTypeTabLayout = shippingTypeTabLayout;
    this.skeletonLayout = skeletonLayout;
    this.submitOrderView = submitOrderView;
    this.topSpaceView = topSpaceView;
    this.tvBottomTipMessage = tvBottomTipMessage;
    this.vExpiryDiscountView = vExpiryDiscountView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayoutCompat; this is the view to
   * pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so LayoutInflater
   * generates no LayoutParams for the root and the layout_ attributes on the root element are
   * dropped.
   */
  @NonNull
  public static OrderCreateActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build LayoutParams from the root element's
   * layout_ attributes, even though attaching is done separately. Passing attachToParent true with
   * a null parent fails with a NullPointerException at parent.addView.
   */
  @NonNull
  public static OrderCreateActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent rather
    // than the layout root, and bind would then search under the wrong view and cast the parent to
    // LinearLayoutCompat.
    View root = inflater.inflate(R.layout.order_create_activity_layout, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation and before bind, has the same effect as inflating with
      // attachToRoot true while root still points at the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already contains these ids, such as one inflated elsewhere.
   * ViewBindings.findChildViewById searches only the descendants of rootView, so the ids must sit
   * below the root, not on it. The cast to LinearLayoutCompat comes after all lookups, so a root
   * of another class that has every child fails with ClassCastException only once every lookup has
   * passed.
   */
  @NonNull
  public static OrderCreateActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The success path returns from inside this block, so the statements after it run only after a
    // break, with id holding the id that failed.
    missingId: {
      id = R.id.additional_order_pursuit_benefit_view;
      // findChildViewById is generic and its result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here instead of taking
      // the missing-view path.
      AdditionalOrderPursuitBenefitView additionalOrderPursuitBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderPursuitBenefitView == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported: if both bottom_vip_view and
      // scroll_view were absent, the exception names only bottom_vip_view, since the first break
      // skips every later lookup.
      id = R.id.bottom_vip_view;
      BottomVipCardView bottomVipView = ViewBindings.findChildViewById(rootView, id);
      if (bottomVipView == null) {
        break missingId;
      }

      id = R.id.cl_back_layout;
      ConstraintLayout clBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBackLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // ViewStub.inflate removes the stub from the hierarchy, so this lookup can only return the
      // stub while it has not yet been inflated.
      ViewStub errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_address_floating;
      AddressFloatingLayout llAddressFloating = ViewBindings.findChildViewById(rootView, id);
      if (llAddressFloating == null) {
        break missingId;
      }

      id = R.id.order_agreement_card_view;
      OrderAgreementCardView orderAgreementCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderAgreementCardView == null) {
        break missingId;
      }

      id = R.id.order_benefit_zh_card_view;
      OrderCreateBenefitZhCardView orderBenefitZhCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderBenefitZhCardView == null) {
        break missingId;
      }

      id = R.id.order_bottom_empty_view;
      View orderBottomEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (orderBottomEmptyView == null) {
        break missingId;
      }

      id = R.id.order_card_group_layout;
      DiffResultLinearLayout orderCardGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCardGroupLayout == null) {
        break missingId;
      }

      id = R.id.order_content_layout;
      ConstraintLayout orderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderContentLayout == null) {
        break missingId;
      }

      id = R.id.order_coupon_package_card_view;
      OrderCouponPackageCardView orderCouponPackageCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponPackageCardView == null) {
        break missingId;
      }

      id = R.id.order_create_preferred_view;
      OrderCreatePreferredCardView orderCreatePreferredView = ViewBindings.findChildViewById(rootView, id);
      if (orderCreatePreferredView == null) {
        break missingId;
      }

      id = R.id.order_deity_pack_card_view;
      OrderDeityPackCardView orderDeityPackCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderDeityPackCardView == null) {
        break missingId;
      }

      id = R.id.order_exchange_purchase_card_view;
      OrderCreateExchangePurchaseCardView orderExchangePurchaseCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderExchangePurchaseCardView == null) {
        break missingId;
      }

      id = R.id.order_exchange_purchase_floating_view;
      OrderCreateExchangePurchaseFloatingView orderExchangePurchaseFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (orderExchangePurchaseFloatingView == null) {
        break missingId;
      }

      id = R.id.order_extra_group_card_view;
      OrderCreateExtraGroupCardView orderExtraGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderExtraGroupCardView == null) {
        break missingId;
      }

      id = R.id.order_group_purchase_combined_card_view;
      OrderCreateGroupPurchaseCombinedCardView orderGroupPurchaseCombinedCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderGroupPurchaseCombinedCardView == null) {
        break missingId;
      }

      id = R.id.order_pay_method_discount_card_view;
      OrderPayMethodDiscountCardView orderPayMethodDiscountCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderPayMethodDiscountCardView == null) {
        break missingId;
      }

      id = R.id.order_pay_method_group_card_view;
      OrderPayMethodGroupCardView orderPayMethodGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderPayMethodGroupCardView == null) {
        break missingId;
      }

      id = R.id.order_restaurant_group_card_view;
      OrderRestaurantGroupCardView orderRestaurantGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderRestaurantGroupCardView == null) {
        break missingId;
      }

      id = R.id.order_tip_select_card;
      OrderCreateTipSelectCardView orderTipSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (orderTipSelectCard == null) {
        break missingId;
      }

      id = R.id.order_top_group_card_view;
      OrderTopGroupCardView orderTopGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderTopGroupCardView == null) {
        break missingId;
      }

      id = R.id.order_user_part_group_card_view;
      OrderUserPartGroupCardView orderUserPartGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderUserPartGroupCardView == null) {
        break missingId;
      }

      id = R.id.order_vip_card_view;
      OrderVipCardView orderVipCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderVipCardView == null) {
        break missingId;
      }

      id = R.id.order_voucher_package_card_view;
      OrderCreateVoucherPackageCardView orderVoucherPackageCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderVoucherPackageCardView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shipping_type_tab_layout;
      ShippingTypeTabLayout shippingTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.submit_order_view;
      OrderBottomPayCardView submitOrderView = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderView == null) {
        break missingId;
      }

      id = R.id.top_space_view;
      TopSpaceView topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip_message;
      AppCompatTextView tvBottomTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipMessage == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required view exists, so the constructor
      // below receives only non-null references.
      id = R.id.v_expiry_discount_view;
      OrderCreateChExpiryDiscountView vExpiryDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (vExpiryDiscountView == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayoutCompat happens here; the arguments follow the
      // constructor's parameter order one for one.
      return new OrderCreateActivityLayoutBinding((LinearLayoutCompat) rootView,
          additionalOrderPursuitBenefitView, bottomVipView, clBackLayout, errorLayout, ivBack,
          llAddressFloating, orderAgreementCardView, orderBenefitZhCardView, orderBottomEmptyView,
          orderCardGroupLayout, orderContentLayout, orderCouponPackageCardView,
          orderCreatePreferredView, orderDeityPackCardView, orderExchangePurchaseCardView,
          orderExchangePurchaseFloatingView, orderExtraGroupCardView,
          orderGroupPurchaseCombinedCardView, orderPayMethodDiscountCardView,
          orderPayMethodGroupCardView, orderRestaurantGroupCardView, orderTipSelectCard,
          orderTopGroupCardView, orderUserPartGroupCardView, orderVipCardView,
          orderVoucherPackageCardView, scrollView, shippingTypeTabLayout, skeletonLayout,
          submitOrderView, topSpaceView, tvBottomTipMessage, vExpiryDiscountView);
    }
    // getResourceName returns the full package:type/entry name, for example
    // <package>:id/scroll_view, so the message names the missing view's id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
