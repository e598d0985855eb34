/*
 * Binds the cart panel layout and gives typed access to its eleven child views, including a list
 * view and several custom view classes. inflate loads the layout with the parent used only for
 * layout params, adds it to the parent by hand when asked, and then calls bind. bind fetches each
 * child by id in order, stops at the first one that is missing, and throws with its resource name.
 * When all are found, it casts the root to ConstraintLayout and stores every reference in final
 * fields.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.recyclerview.MaxHeightRecyclerView;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitBenefitView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MiniShopCartDiscountView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ConsolidationSlidingView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Instances only come from bind, and every public field is non-null and fixed for the life of the
 * instance.
 */
public final class RestaurantMiniShopcartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final FrameLayout cartDiscountContainer;

  @NonNull
  public final MiniShopCartDiscountView cartDiscountLayout;

  @NonNull
  public final AppCompatTextView clearShopCartTv;

  @NonNull
  public final ConsolidationSlidingView consolidationSlidingView;

  @NonNull
  public final AppCompatTextView goodsCountTv;

  @NonNull
  public final MaxHeightRecyclerView goodsListRv;

  @NonNull
  public final LinearLayoutCompat llGoodsInfo;

  @NonNull
  public final AdditionalOrderPursuitBenefitView pursuitBenefitView;

  @NonNull
  public final RelativeLayout rlSelectedInfo;

  @NonNull
  public final View viewSpaceConsolidation;

  /**
   * All arguments have already been checked for null by bind. The constructor only stores them in
   * their fields.
   */
  private RestaurantMiniShopcartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull FrameLayout cartDiscountContainer,
      @NonNull MiniShopCartDiscountView cartDiscountLayout,
      @NonNull AppCompatTextView clearShopCartTv,
      @NonNull ConsolidationSlidingView consolidationSlidingView,
      @NonNull AppCompatTextView goodsCountTv, @NonNull MaxHeightRecyclerView goodsListRv,
      @NonNull LinearLayoutCompat llGoodsInfo,
      @NonNull AdditionalOrderPursuitBenefitView pursuitBenefitView,
      @NonNull RelativeLayout rlSelectedInfo, @NonNull View viewSpaceConsolidation) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cartDiscountContainer = cartDiscountContainer;
    this.cartDiscountLayout = cartDiscountLayout;
    this.clearShopCartTv = clearShopCartTv;
    this.consolidationSlidingView = consolidationSlidingView;
    this.goodsCountTv = goodsCountTv;
    this.goodsListRv = goodsListRv;
    this.llGoodsInfo = llGoodsInfo;
    this.pursuitBenefitView = pursuitBenefitView;
    this.rlSelectedInfo = rlSelectedInfo;
    this.viewSpaceConsolidation = viewSpaceConsolidation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root has no container
   * layout params and stays detached.
   */
  @NonNull
  public static RestaurantMiniShopcartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantMiniShopcartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns this layout's root, not the parent, which
    // bind relies on. A caller that passes attachToParent true must also pass a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.restaurant_mini_shopcart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantMiniShopcartLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on null, so the throw after it always
    // reports the most recent id tried. A return from inside the block is the only way to build a
    // binding.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cart_discount_container;
      FrameLayout cartDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountContainer == null) {
        break missingId;
      }

      id = R.id.cart_discount_layout;
      MiniShopCartDiscountView cartDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartDiscountLayout == null) {
        break missingId;
      }

      id = R.id.clear_shop_cart_tv;
      AppCompatTextView clearShopCartTv = ViewBindings.findChildViewById(rootView, id);
      if (clearShopCartTv == null) {
        break missingId;
      }

      // The found view is assigned to a typed local. If the layout puts a view of another class
      // under this id, the cast fails with ClassCastException, not with the missing-view message.
      id = R.id.consolidation_sliding_view;
      ConsolidationSlidingView consolidationSlidingView = ViewBindings.findChildViewById(rootView, id);
      if (consolidationSlidingView == null) {
        break missingId;
      }

      id = R.id.goods_count_tv;
      AppCompatTextView goodsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountTv == null) {
        break missingId;
      }

      id = R.id.goods_list_rv;
      MaxHeightRecyclerView goodsListRv = ViewBindings.findChildViewById(rootView, id);
      if (goodsListRv == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayoutCompat llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_view;
      AdditionalOrderPursuitBenefitView pursuitBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitView == null) {
        break missingId;
      }

      id = R.id.rl_selected_info;
      RelativeLayout rlSelectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedInfo == null) {
        break missingId;
      }

      id = R.id.view_space_consolidation;
      View viewSpaceConsolidation = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceConsolidation == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups return non-null. A root that is not a
      // ConstraintLayout is caught only here, by the cast.
      return new RestaurantMiniShopcartLayoutBinding((ConstraintLayout) rootView, backgroundView,
          cartDiscountContainer, cartDiscountLayout, clearShopCartTv, consolidationSlidingView,
          goodsCountTv, goodsListRv, llGoodsInfo, pursuitBenefitView, rlSelectedInfo,
          viewSpaceConsolidation);
    }
    // Converts the failing id to its full resource name for the exception text. For example, a
    // layout without goods_list_rv fails after the first six lookups succeed and names
    // goods_list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
