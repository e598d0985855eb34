/*
 * Gives typed access to the root constraint layout of home_mine_fragment_layout and the twenty
 * views inside it: card views, images, a scroll view, a recycler view and a floating view. A
 * caller either inflates the layout through one of the inflate overloads, which create a fresh
 * root and bind it, or passes an existing root straight to bind. bind looks up each view by id in
 * alphabetical order and stops at the first one missing, throwing with its resource name.
 * Otherwise it casts the root and builds the binding, whose fields are each set once and are
 * final.
 */
package com.ca.jalvabex.customer.databinding;

import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineUserInfoCardView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineVipCardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationBottomView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.scrollview.IncludeRecyclerViewNestedScrollView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineBenefitCardView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineCeilingTopView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineCooperationCardView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineFavouriteCardView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineFixedFunctionCardLayout;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineFunctionCardLayout;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineInStorePayCardLayout;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineOneRowTwoBannerView;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineWalletRechargeCardView;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OrderFloatView;

/**
 * Typed handles for home_mine_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class HomeMineFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout because bind casts the root to that type, so getRoot can return it
   * without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineBenefitCardView benefitCard;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View bottomPaddingView;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final MineCooperationCardView cooperationCard;

  @NonNull
  public final MineFavouriteCardView favouriteCard;

  @NonNull
  public final MineFixedFunctionCardLayout fixedFunctionCard;

  @NonNull
  public final MineFunctionCardLayout functionCard;

  /**
   * ivMineVipBottomBg, ivMineVipTopBg and ivToTop are all ImageView; only their argument position
   * in the constructor call tells them apart.
   */
  @NonNull
  public final ImageView ivMineVipBottomBg;

  @NonNull
  public final ImageView ivMineVipTopBg;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MineOneRowTwoBannerView mineDoubleBanner;

  @NonNull
  public final OrderFloatView mineFloatView;

  @NonNull
  public final MineInStorePayCardLayout mineInStorePay;

  @NonNull
  public final MineVipCardView mineMember;

  @NonNull
  public final CustomNotificationBottomView mineNotificationBottomView;

  @NonNull
  public final IncludeRecyclerViewNestedScrollView mineScrollView;

  @NonNull
  public final MineWalletRechargeCardView mineWalletRecharge;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final MineUserInfoCardView userInfoCard;

  @NonNull
  public final MineCeilingTopView vCeilingTopView;

  /**
   * Arguments come in alphabetical id order, matching the field declarations. The list holds three
   * ImageViews and two ConstraintLayouts (the root and the header), so a swap of same-typed
   * arguments compiles but binds the wrong view.
   */
  private HomeMineFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineBenefitCardView benefitCard, @NonNull View bottomPaddingView,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull MineCooperationCardView cooperationCard,
      @NonNull MineFavouriteCardView favouriteCard, @NonNull MineFixedFunctionCardLayout fixedFunctionCard,
      @NonNull MineFunctionCardLayout functionCard, @NonNull ImageView ivMineVipBottomBg,
      @NonNull ImageView ivMineVipTopBg, @NonNull ImageView ivToTop, @NonNull MineOneRowTwoBannerView mineDoubleBanner,
      @NonNull OrderFloatView mineFloatView, @NonNull MineInStorePayCardLayout mineInStorePay, @NonNull MineVipCardView mineMember,
      @NonNull CustomNotificationBottomView mineNotificationBottomView, @NonNull IncludeRecyclerViewNestedScrollView mineScrollView,
      @NonNull MineWalletRechargeCardView mineWalletRecharge, @NonNull RecyclerView rvRecommend,
      @NonNull MineUserInfoCardView userInfoCard, @NonNull MineCeilingTopView vCeilingTopView) {
    this.rootView = rootView;
    this.benefitCard = benefitCard;
    this.bottomPaddingView = bottomPaddingView;
    this.clHeaderContainer = clHeaderContainer;
    this.cooperationCard = cooperationCard;
    this.favouriteCard = favouriteCard;
    this.fixedFunctionCard = fixedFunctionCard;
    this.functionCard = functionCard;
    this.ivMineVipBottomBg = ivMineVipBottomBg;
    this.ivMineVipTopBg = ivMineVipTopBg;
    this.ivToTop = ivToTop;
    this.mineDoubleBanner = mineDoubleBanner;
    this.mineFloatView = mineFloatView;
    this.mineInStorePay = mineInStorePay;
    this.mineMember = mineMember;
    this.mineNotificationBottomView = mineNotificationBottomView;
    this.mineScrollView = mineScrollView;
    this.mineWalletRecharge = mineWalletRecharge;
    this.rvRecommend = rvRecommend;
    this.userInfoCard = userInfoCard;
    this.vCeilingTopView = vCeilingTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives the inflater no container, so the root's layout_ attributes produce no
    // LayoutParams, and the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_mine_fragment_layout, parent, false);
    // The root is added to parent before bind runs, so if bind throws for a missing view, the root
    // is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so lookups stay within this layout's own views even
    // when parent holds other children with the same ids.
    return bind(root);
  }

  @NonNull
  public static HomeMineFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.benefit_card;
      // findChildViewById returns a generic type, so this assignment casts: a view with this id
      // but of an unrelated class throws ClassCastException here, not on the missing-id path.
      MineBenefitCardView benefitCard = ViewBindings.findChildViewById(rootView, id);
      if (benefitCard == null) {
        break missingId;
      }

      id = R.id.bottom_padding_view;
      View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cooperation_card;
      MineCooperationCardView cooperationCard = ViewBindings.findChildViewById(rootView, id);
      if (cooperationCard == null) {
        break missingId;
      }

      id = R.id.favourite_card;
      MineFavouriteCardView favouriteCard = ViewBindings.findChildViewById(rootView, id);
      if (favouriteCard == null) {
        break missingId;
      }

      id = R.id.fixed_function_card;
      MineFixedFunctionCardLayout fixedFunctionCard = ViewBindings.findChildViewById(rootView, id);
      if (fixedFunctionCard == null) {
        break missingId;
      }

      id = R.id.function_card;
      MineFunctionCardLayout functionCard = ViewBindings.findChildViewById(rootView, id);
      if (functionCard == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_bottom_bg;
      ImageView ivMineVipBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_top_bg;
      ImageView ivMineVipTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipTopBg == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.mine_double_banner;
      MineOneRowTwoBannerView mineDoubleBanner = ViewBindings.findChildViewById(rootView, id);
      if (mineDoubleBanner == null) {
        break missingId;
      }

      id = R.id.mine_float_view;
      OrderFloatView mineFloatView = ViewBindings.findChildViewById(rootView, id);
      if (mineFloatView == null) {
        break missingId;
      }

      id = R.id.mine_in_store_pay;
      MineInStorePayCardLayout mineInStorePay = ViewBindings.findChildViewById(rootView, id);
      if (mineInStorePay == null) {
        break missingId;
      }

      id = R.id.mine_member;
      MineVipCardView mineMember = ViewBindings.findChildViewById(rootView, id);
      if (mineMember == null) {
        break missingId;
      }

      id = R.id.mine_notification_bottom_view;
      CustomNotificationBottomView mineNotificationBottomView = ViewBindings.findChildViewById(rootView, id);
      if (mineNotificationBottomView == null) {
        break missingId;
      }

      // The scroll view and everything nested inside it are found from rootView, because each
      // lookup searches every level beneath the root, not only direct children.
      id = R.id.mine_scroll_view;
      IncludeRecyclerViewNestedScrollView mineScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mineScrollView == null) {
        break missingId;
      }

      id = R.id.mine_wallet_recharge;
      MineWalletRechargeCardView mineWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (mineWalletRecharge == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.user_info_card;
      MineUserInfoCardView userInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCard == null) {
        break missingId;
      }

      id = R.id.v_ceiling_top_view;
      MineCeilingTopView vCeilingTopView = ViewBindings.findChildViewById(rootView, id);
      if (vCeilingTopView == null) {
        break missingId;
      }

      // The cast comes only after all twenty lookups succeed. A root that is not a
      // ConstraintLayout but contains every id fails here with ClassCastException, while a root
      // missing an id fails first with the NullPointerException below.
      return new HomeMineFragmentLayoutBinding((ConstraintLayout) rootView, benefitCard,
          bottomPaddingView, clHeaderContainer, cooperationCard, favouriteCard, fixedFunctionCard,
          functionCard, ivMineVipBottomBg, ivMineVipTopBg, ivToTop, mineDoubleBanner, mineFloatView,
          mineInStorePay, mineMember, mineNotificationBottomView, mineScrollView,
          mineWalletRecharge, rvRecommend, userInfoCard, vCeilingTopView);
    }
    // id still holds the failed lookup because every break comes right after its own assignment.
    // For example, if the first seventeen lookups succeed and rv_recommend is missing, the message
    // names rv_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
