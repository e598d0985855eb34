/*
 * Binds the inflated home layout to typed fields. inflate loads
 * R.layout.fragment_wm_module_home_layout and hands the root to bind. bind resolves each required
 * descendant by id and passes all of them to the private constructor. The root must be a
 * CustomRefreshLayout, and it is exposed twice, through getRoot and through homeFtRefresh. Every
 * field is assigned once, so a binding keeps references into one inflated tree for its whole life.
 * If any descendant is absent, bind throws a NullPointerException naming the first missing id, so
 * a partly filled binding is never returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.views.DailySpecialDealsNormalView;
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.views.DailySpecialDealsShrinkView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.ClickThroughAppBarLayout;
import com.ca.jalvabex.customer.app.main.view.widgets.TwoLevelHeaderCompat;
import com.ca.jalvabex.customer.app.main.view.widgets.WMHomeTopSearchView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeThreeGuideRedPackageView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.HomeEntranceView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.HomeLocalLifeIMView;
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.HomeSecondFloorRefreshHeader;
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.HomeSecondGroupContainer;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private; callers reach the views
 * through the public final fields.
 */
public final class FragmentWmModuleHomeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same reference on every call.
   */
  @NonNull
  private final CustomRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout appBarContentLayout;

  @NonNull
  public final ClickThroughAppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clHomeContent;

  @NonNull
  public final ConstraintLayout clRestaurantList;

  @NonNull
  public final ConstraintLayout clTopContentView;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final HomeSecondFloorRefreshHeader firstHeader;

  @NonNull
  public final MarketingAdsBannerView homeBigBannerV2;

  /**
   * Holds the ViewStub itself, not the view it inflates into. Once the stub is inflated it leaves
   * the hierarchy, but this field still points at the stub.
   */
  @NonNull
  public final ViewStub homeBottomFloatView;

  @NonNull
  public final HomeEntranceView homeEntrance;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than by an id lookup,
   * so it and getRoot always return one instance.
   */
  @NonNull
  public final CustomRefreshLayout homeFtRefresh;

  @NonNull
  public final HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage;

  @NonNull
  public final HomeLocalLifeIMView homeLocalLifeUnread;

  @NonNull
  public final ConstraintLayout homeLottieView;

  @NonNull
  public final LottieAnimationView homeRefreshHeaderLottie;

  @NonNull
  public final SimpleRestaurantFilterView homeRestFilter;

  @NonNull
  public final MaterialTagFlowLayout homeShortcutWordTag;

  @NonNull
  public final WMHomeTopSearchView homeTopSearchView;

  @NonNull
  public final GlideImageViewCompat ivHolidayBannerBehind;

  @NonNull
  public final GlideImageViewCompat ivHolidayBannerFront;

  @NonNull
  public final AppCompatImageView ivRefreshHeaderShadow;

  @NonNull
  public final RecyclerView rvRestaurantList;

  @NonNull
  public final HomeSecondGroupContainer secondFloorContent;

  @NonNull
  public final TwoLevelHeaderCompat secondFloorHeader;

  @NonNull
  public final View vBottomGradientRampView;

  @NonNull
  public final DailySpecialDealsNormalView vDailySpecialDealsNormalView;

  @NonNull
  public final FrameLayout vDailySpecialDealsNormalViewContainer;

  @NonNull
  public final GlideImageViewCompat vDailySpecialDealsShrinkAdView;

  @NonNull
  public final DailySpecialDealsShrinkView vDailySpecialDealsShrinkView;

  @NonNull
  public final View vNoBannerBg;

  @NonNull
  public final View vRestaurantTopLayer;

  /**
   * Stores each argument unchanged. Many parameters share a type: five ConstraintLayouts, three
   * GlideImageViewCompats, three plain Views and two FrameLayouts. Swapping two of them at the
   * call in bind would still compile but would silently bind the wrong views, so argument order
   * must follow the parameter order exactly.
   */
  private FragmentWmModuleHomeLayoutBinding(@NonNull CustomRefreshLayout rootView,
      @NonNull ConstraintLayout appBarContentLayout, @NonNull ClickThroughAppBarLayout appBarLayout,
      @NonNull ConstraintLayout clHomeContent, @NonNull ConstraintLayout clRestaurantList,
      @NonNull ConstraintLayout clTopContentView, @NonNull FrameLayout filterContainer,
      @NonNull HomeSecondFloorRefreshHeader firstHeader,
      @NonNull MarketingAdsBannerView homeBigBannerV2,
      @NonNull ViewStub homeBottomFloatView, @NonNull HomeEntranceView homeEntrance,
      @NonNull CustomRefreshLayout homeFtRefresh,
      @NonNull HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage,
      @NonNull HomeLocalLifeIMView homeLocalLifeUnread,
      @NonNull ConstraintLayout homeLottieView,
      @NonNull LottieAnimationView homeRefreshHeaderLottie,
      @NonNull SimpleRestaurantFilterView homeRestFilter,
      @NonNull MaterialTagFlowLayout homeShortcutWordTag,
      @NonNull WMHomeTopSearchView homeTopSearchView,
      @NonNull GlideImageViewCompat ivHolidayBannerBehind,
      @NonNull GlideImageViewCompat ivHolidayBannerFront,
      @NonNull AppCompatImageView ivRefreshHeaderShadow, @NonNull RecyclerView rvRestaurantList,
      @NonNull HomeSecondGroupContainer secondFloorContent,
      @NonNull TwoLevelHeaderCompat secondFloorHeader, @NonNull View vBottomGradientRampView,
      @NonNull DailySpecialDealsNormalView vDailySpecialDealsNormalView,
      @NonNull FrameLayout vDailySpecialDealsNormalViewContainer,
      @NonNull GlideImageViewCompat vDailySpecialDealsShrinkAdView,
      @NonNull DailySpecialDealsShrinkView vDailySpecialDealsShrinkView, @NonNull View vNoBannerBg,
      @NonNull View vRestaurantTopLayer) {
    this.rootView = rootView;
    this.appBarContentLayout = appBarContentLayout;
    this.appBarLayout = appBarLayout;
    this.clHomeContent = clHomeContent;
    this.clRestaurantList = clRestaurantList;
    this.clTopContentView = clTopContentView;
    this.filterContainer = filterContainer;
    this.firstHeader = firstHeader;
    this.homeBigBannerV2 = homeBigBannerV2;
    this.homeBottomFloatView = homeBottomFloatView;
    this.homeEntrance = homeEntrance;
    this.homeFtRefresh = homeFtRefresh;
    this.homeGroupThreeGuideRedPackage = homeGroupThreeGuideRedPackage;
    this.homeLocalLifeUnread = homeLocalLifeUnread;
    this.homeLottieView = homeLottieView;
    this.homeRefreshHeaderLottie = homeRefreshHeaderLottie;
    this.homeRestFilter = homeRestFilter;
    this.homeShortcutWordTag = homeShortcutWordTag;
    this.homeTopSearchView = homeTopSearchView;
    this.ivHolidayBannerBehind = ivHolidayBannerBehind;
    this.ivHolidayBannerFront = ivHolidayBannerFront;
    this.ivRefreshHeaderShadow = ivRefreshHeaderShadow;
    this.rvRestaurantList = rvRestaurantList;
    this.secondFloorContent = secondFloorContent;
    this.secondFloorHeader = secondFloorHeader;
    this.vBottomGradientRampView = vBottomGradientRampView;
    this.vDailySpecialDealsNormalView = vDailySpecialDealsNormalView;
    this.vDailySpecialDealsNormalViewContainer = vDailySpecialDealsNormalViewContainer;
    this.vDailySpecialDealsShrinkAdView = vDailySpecialDealsShrinkAdView;
    this.vDailySpecialDealsShrinkView = vDailySpecialDealsShrinkView;
    this.vNoBannerBg = vNoBannerBg;
    this.vRestaurantTopLayer = vRestaurantTopLayer;
  }

  @Override
  @NonNull
  public CustomRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no parent to build layout params from, so the
   * layout_ attributes on the XML root are not applied until the caller adds the root to a
   * container.
   */
  @NonNull
  public static FragmentWmModuleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWmModuleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; false is always passed and attaching is done
    // just below. Passing parent still lets the inflater build matching layout params for the
    // root. Because the root returned here is the inflated view itself and not the parent, bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_wm_module_home_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a lookup failure throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWmModuleHomeLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be reported below.
    int id;
    // Each lookup sets id first and breaks out of this block on null. Control then falls to the
    // code after the block, and no binding is built. The lookups run in field order, so the first
    // absent id in that order is the one reported, even when several are missing.
    missingId: {
      id = R.id.app_bar_content_layout;
      // findChildViewById searches only the root's descendants, not the root itself. The result
      // type is inferred from the local variable, so a view that has this id but belongs to a
      // different class fails with a ClassCastException, not with the missing-id error.
      ConstraintLayout appBarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarContentLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      ClickThroughAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_home_content;
      ConstraintLayout clHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (clHomeContent == null) {
        break missingId;
      }

      id = R.id.cl_restaurant_list;
      ConstraintLayout clRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantList == null) {
        break missingId;
      }

      id = R.id.cl_top_content_view;
      ConstraintLayout clTopContentView = ViewBindings.findChildViewById(rootView, id);
      if (clTopContentView == null) {
        break missingId;
      }

      id = R.id.filter_container;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.first_header;
      HomeSecondFloorRefreshHeader firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = R.id.home_big_banner_v2;
      MarketingAdsBannerView homeBigBannerV2 = ViewBindings.findChildViewById(rootView, id);
      if (homeBigBannerV2 == null) {
        break missingId;
      }

      id = R.id.home_bottom_float_view;
      // This lookup succeeds only while the stub is still in the tree. Calling bind on a tree
      // where the stub has already been inflated fails here with home_bottom_float_view as the
      // missing id.
      ViewStub homeBottomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomFloatView == null) {
        break missingId;
      }

      id = R.id.home_entrance;
      HomeEntranceView homeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (homeEntrance == null) {
        break missingId;
      }

      // Taken straight from the root by a cast, because findChildViewById never returns the root
      // itself. A root of any other type throws a ClassCastException here, but only after the ten
      // earlier lookups have succeeded.
      CustomRefreshLayout homeFtRefresh = (CustomRefreshLayout) rootView;

      id = R.id.home_group_three_guide_red_package;
      HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (homeGroupThreeGuideRedPackage == null) {
        break missingId;
      }

      id = R.id.home_local_life_unread;
      HomeLocalLifeIMView homeLocalLifeUnread = ViewBindings.findChildViewById(rootView, id);
      if (homeLocalLifeUnread == null) {
        break missingId;
      }

      id = R.id.home_lottie_view;
      ConstraintLayout homeLottieView = ViewBindings.findChildViewById(rootView, id);
      if (homeLottieView == null) {
        break missingId;
      }

      id = R.id.home_refresh_header_lottie;
      LottieAnimationView homeRefreshHeaderLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshHeaderLottie == null) {
        break missingId;
      }

      id = R.id.home_rest_filter;
      SimpleRestaurantFilterView homeRestFilter = ViewBindings.findChildViewById(rootView, id);
      if (homeRestFilter == null) {
        break missingId;
      }

      id = R.id.home_shortcut_word_tag;
      MaterialTagFlowLayout homeShortcutWordTag = ViewBindings.findChildViewById(rootView, id);
      if (homeShortcutWordTag == null) {
        break missingId;
      }

      id = R.id.home_top_search_view;
      WMHomeTopSearchView homeTopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopSearchView == null) {
        break missingId;
      }

      id = R.id.iv_holiday_banner_behind;
      GlideImageViewCompat ivHolidayBannerBehind = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayBannerBehind == null) {
        break missingId;
      }

      id = R.id.iv_holiday_banner_front;
      GlideImageViewCompat ivHolidayBannerFront = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayBannerFront == null) {
        break missingId;
      }

      id = R.id.iv_refresh_header_shadow;
      AppCompatImageView ivRefreshHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshHeaderShadow == null) {
        break missingId;
      }

      id = R.id.rv_restaurant_list;
      RecyclerView rvRestaurantList = ViewBindings.findChildViewById(rootView, id);
      if (rvRestaurantList == null) {
        break missingId;
      }

      id = R.id.second_floor_content;
      HomeSecondGroupContainer secondFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorContent == null) {
        break missingId;
      }

      id = R.id.second_floor_header;
      TwoLevelHeaderCompat secondFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorHeader == null) {
        break missingId;
      }

      id = R.id.v_bottom_gradient_ramp_view;
      View vBottomGradientRampView = ViewBindings.findChildViewById(rootView, id);
      if (vBottomGradientRampView == null) {
        break missingId;
      }

      id = R.id.v_daily_special_deals_normal_view;
      DailySpecialDealsNormalView vDailySpecialDealsNormalView = ViewBindings.findChildViewById(rootView, id);
      if (vDailySpecialDealsNormalView == null) {
        break missingId;
      }

      id = R.id.v_daily_special_deals_normal_view_container;
      FrameLayout vDailySpecialDealsNormalViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vDailySpecialDealsNormalViewContainer == null) {
        break missingId;
      }

      id = R.id.v_daily_special_deals_shrink_ad_view;
      GlideImageViewCompat vDailySpecialDealsShrinkAdView = ViewBindings.findChildViewById(rootView, id);
      if (vDailySpecialDealsShrinkAdView == null) {
        break missingId;
      }

      id = R.id.v_daily_special_deals_shrink_view;
      DailySpecialDealsShrinkView vDailySpecialDealsShrinkView = ViewBindings.findChildViewById(rootView, id);
      if (vDailySpecialDealsShrinkView == null) {
        break missingId;
      }

      id = R.id.v_no_banner_bg;
      View vNoBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (vNoBannerBg == null) {
        break missingId;
      }

      id = R.id.v_restaurant_top_layer;
      View vRestaurantTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantTopLayer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast a second time for
      // the rootView argument, so the first argument and homeFtRefresh are the same object.
      return new FragmentWmModuleHomeLayoutBinding((CustomRefreshLayout) rootView,
          appBarContentLayout, appBarLayout, clHomeContent, clRestaurantList, clTopContentView,
          filterContainer, firstHeader, homeBigBannerV2, homeBottomFloatView, homeEntrance,
          homeFtRefresh, homeGroupThreeGuideRedPackage, homeLocalLifeUnread, homeLottieView,
          homeRefreshHeaderLottie, homeRestFilter, homeShortcutWordTag, homeTopSearchView,
          ivHolidayBannerBehind, ivHolidayBannerFront, ivRefreshHeaderShadow, rvRestaurantList,
          secondFloorContent, secondFloorHeader, vBottomGradientRampView,
          vDailySpecialDealsNormalView, vDailySpecialDealsNormalViewContainer,
          vDailySpecialDealsShrinkAdView, vDailySpecialDealsShrinkView, vNoBannerBg,
          vRestaurantTopLayer);
    }
    // Turns the numeric id into a readable resource name. For example, if the home_entrance lookup
    // failed, id still holds R.id.home_entrance, and getResourceName returns a name of the form
    // package:id/home_entrance.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the exception tells which layout
    // id is missing rather than printing a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
