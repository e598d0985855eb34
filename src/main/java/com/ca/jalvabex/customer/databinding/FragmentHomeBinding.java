/*
 * Inflates the fragment_home layout and keeps typed references to its FrameLayout root and 18
 * required descendant views, so callers read them as fields rather than searching the tree each
 * time. Both inflate overloads end in bind, which looks the views up by id under the root in a
 * fixed order and builds the binding only when every lookup succeeds. The first id without a
 * matching view stops the search and is reported by resource name in a NullPointerException, so a
 * layout that drops or renames one of these ids fails at bind time. Every field is final and set
 * once by the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeAddressAndSearchView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeBottomFloatView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeQuickAccessView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeAddressBubbleView;
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.HomeSecondFloorRefreshHeader;
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.HomeSecondGroupContainer;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.TwoLevelHeader;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to FrameLayout, so
   * the root element of fragment_home must be a FrameLayout or binding ends in a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarHome;

  @NonNull
  public final CoordinatorLayout ciHomeContent;

  @NonNull
  public final HomeSecondFloorRefreshHeader firstHeader;

  @NonNull
  public final HomeAddressBubbleView homeAddressBubbleView;

  @NonNull
  public final HomeAddressAndSearchView homeAddressSearchView;

  @NonNull
  public final HomeBottomFloatView homeBottomFloatView;

  @NonNull
  public final CollapsingToolbarLayout homeCtl;

  @NonNull
  public final FrameLayout homeFlowFilterContainer;

  @NonNull
  public final FrameLayout homeFlowListContainer;

  /**
   * The typed local in bind casts whatever view has id home_ft_refresh to this class, so changing
   * that view's class in the layout means changing this type too.
   */
  @NonNull
  public final CustomRefreshLayout homeFtRefresh;

  @NonNull
  public final ConstraintLayout homeLottieView;

  @NonNull
  public final HomeQuickAccessView homeQuickAccessView;

  @NonNull
  public final LottieAnimationView homeRefreshHeaderLottie;

  @NonNull
  public final SimpleRestaurantFilterView homeRestFilter;

  /**
   * Typed as plain View, so any view class carrying id home_top_view satisfies bind.
   */
  @NonNull
  public final View homeTopView;

  @NonNull
  public final AppCompatImageView ivRefreshHeaderShadow;

  @NonNull
  public final HomeSecondGroupContainer secondFloorContent;

  @NonNull
  public final TwoLevelHeader secondFloorHeader;

  /**
   * Private, so bind is the only way to build a binding; each argument has already passed a null
   * check there, which is what the NonNull marks on the fields rely on.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarHome,
      @NonNull CoordinatorLayout ciHomeContent,
      @NonNull HomeSecondFloorRefreshHeader firstHeader,
      @NonNull HomeAddressBubbleView homeAddressBubbleView,
      @NonNull HomeAddressAndSearchView homeAddressSearchView,
      @NonNull HomeBottomFloatView homeBottomFloatView,
      @NonNull CollapsingToolbarLayout homeCtl,
      @NonNull FrameLayout homeFlowFilterContainer,
      @NonNull FrameLayout homeFlowListContainer, @NonNull CustomRefreshLayout homeFtRefresh,
      @NonNull ConstraintLayout homeLottieView,
      @NonNull HomeQuickAccessView homeQuickAccessView,
      @NonNull LottieAnimationView homeRefreshHeaderLottie,
      @NonNull SimpleRestaurantFilterView homeRestFilter, @NonNull View homeTopView,
      @NonNull AppCompatImageView ivRefreshHeaderShadow,
      @NonNull HomeSecondGroupContainer secondFloorContent,
      @NonNull TwoLevelHeader secondFloorHeader) {
    this.rootView = rootView;
    this.appBarHome = appBarHome;
    this.ciHomeContent = ciHomeContent;
    this.firstHeader = firstHeader;
    this.homeAddressBubbleView = homeAddressBubbleView;
    this.homeAddressSearchView = homeAddressSearchView;
    this.homeBottomFloatView = homeBottomFloatView;
    this.homeCtl = homeCtl;
    this.homeFlowFilterContainer = homeFlowFilterContainer;
    this.homeFlowListContainer = homeFlowListContainer;
    this.homeFtRefresh = homeFtRefresh;
    this.homeLottieView = homeLottieView;
    this.homeQuickAccessView = homeQuickAccessView;
    this.homeRefreshHeaderLottie = homeRefreshHeaderLottie;
    this.homeRestFilter = homeRestFilter;
    this.homeTopView = homeTopView;
    this.ivRefreshHeaderShadow = ivRefreshHeaderShadow;
    this.secondFloorContent = secondFloorContent;
    this.secondFloorHeader = secondFloorHeader;
  }

  /**
   * Returns the view that bind received; after inflate with attachToParent true it is already a
   * child of that parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to produce layout
   * params, and the root comes back detached for the caller to add.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent build layout params for the root while
    // the call returns the layout's own root, not parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // The view is added before bind runs, so if a required view is missing the exception is thrown
    // with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on its own for a view already inflated from fragment_home; rootView must be that
   * layout's root, since lookups search below it and the last step casts it to FrameLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the view that
    // failed; with both app_bar_home and home_ctl absent, only app_bar_home is reported because it
    // is checked first.
    missingId: {
      id = R.id.app_bar_home;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches; assigning to a typed local casts the result, so a view with this id but
      // an incompatible class throws ClassCastException rather than breaking out.
      AppBarLayout appBarHome = ViewBindings.findChildViewById(rootView, id);
      if (appBarHome == null) {
        break missingId;
      }

      id = R.id.ci_home_content;
      CoordinatorLayout ciHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (ciHomeContent == null) {
        break missingId;
      }

      id = R.id.first_header;
      HomeSecondFloorRefreshHeader firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = R.id.home_address_bubble_view;
      HomeAddressBubbleView homeAddressBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressBubbleView == null) {
        break missingId;
      }

      id = R.id.home_address_search_view;
      HomeAddressAndSearchView homeAddressSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressSearchView == null) {
        break missingId;
      }

      id = R.id.home_bottom_float_view;
      HomeBottomFloatView homeBottomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomFloatView == null) {
        break missingId;
      }

      id = R.id.home_ctl;
      CollapsingToolbarLayout homeCtl = ViewBindings.findChildViewById(rootView, id);
      if (homeCtl == null) {
        break missingId;
      }

      id = R.id.home_flow_filter_container;
      FrameLayout homeFlowFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFlowFilterContainer == null) {
        break missingId;
      }

      id = R.id.home_flow_list_container;
      FrameLayout homeFlowListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFlowListContainer == null) {
        break missingId;
      }

      id = R.id.home_ft_refresh;
      CustomRefreshLayout homeFtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeFtRefresh == null) {
        break missingId;
      }

      id = R.id.home_lottie_view;
      ConstraintLayout homeLottieView = ViewBindings.findChildViewById(rootView, id);
      if (homeLottieView == null) {
        break missingId;
      }

      id = R.id.home_quick_access_view;
      HomeQuickAccessView homeQuickAccessView = ViewBindings.findChildViewById(rootView, id);
      if (homeQuickAccessView == null) {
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

      id = R.id.home_top_view;
      View homeTopView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopView == null) {
        break missingId;
      }

      id = R.id.iv_refresh_header_shadow;
      AppCompatImageView ivRefreshHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshHeaderShadow == null) {
        break missingId;
      }

      id = R.id.second_floor_content;
      HomeSecondGroupContainer secondFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorContent == null) {
        break missingId;
      }

      id = R.id.second_floor_header;
      TwoLevelHeader secondFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondFloorHeader == null) {
        break missingId;
      }

      // Reached only when all 18 lookups returned a view, so no field can be null.
      return new FragmentHomeBinding((FrameLayout) rootView, appBarHome, ciHomeContent,
          firstHeader, homeAddressBubbleView, homeAddressSearchView, homeBottomFloatView, homeCtl,
          homeFlowFilterContainer, homeFlowListContainer, homeFtRefresh, homeLottieView,
          homeQuickAccessView, homeRefreshHeaderLottie, homeRestFilter, homeTopView,
          ivRefreshHeaderShadow, secondFloorContent, secondFloorHeader);
    }
    // getResourceName yields the package:id/entry form, so if home_rest_filter is the first
    // missing view the message ends with id/home_rest_filter.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out through either inflate overload without
    // callers declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
