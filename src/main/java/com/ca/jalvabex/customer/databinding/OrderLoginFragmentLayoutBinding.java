/*
 * Binds order_login_fragment_layout, keeping its LinearLayout root and thirteen child views, among
 * them layouts, an app bar, a refresh layout, a ViewPager2 and several custom order-list widgets.
 * Either inflate overload builds the tree and calls bind. bind checks each id in declaration order
 * and returns a binding only if all thirteen are found; the first absent id ends the lookup and is
 * named in the exception. The fields are final, so a binding always refers to the tree it was
 * created from.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.list.view.widgets.OrderListMagicIndicatorView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListStoresPurchasedView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListTitleView;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OrderFloatView;
import com.ca.jalvabex.customer.app.homev2.card.OrderFloatingEntranceView;
import androidx.viewpager2.widget.ViewPager2;
import com.ca.jalvabex.customer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Typed handles for order_login_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderLoginFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clBottomFloatView and clOrderListIndicator share the ConstraintLayout type, so only their ids
   * tell them apart during the lookup.
   */
  @NonNull
  public final ConstraintLayout clBottomFloatView;

  @NonNull
  public final ConstraintLayout clOrderListIndicator;

  /**
   * A custom class; the view under home_floating_layout must be an OrderFloatingEntranceView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final OrderFloatingEntranceView homeFloatingLayout;

  @NonNull
  public final OrderFloatView orderListFloatView;

  @NonNull
  public final AppBarLayout vOrderListAppBar;

  /**
   * Typed as plain View, so callers get only View methods. Any View subclass in the layout under
   * this id is accepted.
   */
  @NonNull
  public final View vOrderListGradualChangeView;

  @NonNull
  public final OrderListMagicIndicatorView vOrderListIndicator;

  /**
   * Held as a TextView, so it can show text as well as change visibility.
   */
  @NonNull
  public final TextView vOrderListRedPoint;

  @NonNull
  public final CustomRefreshLayout vOrderListRefresh;

  @NonNull
  public final OrderListStoresPurchasedView vOrderListStoresPurchasedView;

  /**
   * Also plain View; like vOrderListGradualChangeView, its lookup can fail only by absence and
   * never by cast.
   */
  @NonNull
  public final View vOrderListTitleBgView;

  @NonNull
  public final OrderListTitleView vOrderListTitleView;

  @NonNull
  public final ViewPager2 vpOrderList;

  /**
   * Private and called only at the end of bind, after every argument has been checked as non-null.
   */
  private OrderLoginFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottomFloatView, @NonNull ConstraintLayout clOrderListIndicator,
      @NonNull OrderFloatingEntranceView homeFloatingLayout, @NonNull OrderFloatView orderListFloatView,
      @NonNull AppBarLayout vOrderListAppBar, @NonNull View vOrderListGradualChangeView,
      @NonNull OrderListMagicIndicatorView vOrderListIndicator, @NonNull TextView vOrderListRedPoint,
      @NonNull CustomRefreshLayout vOrderListRefresh,
      @NonNull OrderListStoresPurchasedView vOrderListStoresPurchasedView,
      @NonNull View vOrderListTitleBgView, @NonNull OrderListTitleView vOrderListTitleView,
      @NonNull ViewPager2 vpOrderList) {
    this.rootView = rootView;
    this.clBottomFloatView = clBottomFloatView;
    this.clOrderListIndicator = clOrderListIndicator;
    this.homeFloatingLayout = homeFloatingLayout;
    this.orderListFloatView = orderListFloatView;
    this.vOrderListAppBar = vOrderListAppBar;
    this.vOrderListGradualChangeView = vOrderListGradualChangeView;
    this.vOrderListIndicator = vOrderListIndicator;
    this.vOrderListRedPoint = vOrderListRedPoint;
    this.vOrderListRefresh = vOrderListRefresh;
    this.vOrderListStoresPurchasedView = vOrderListStoresPurchasedView;
    this.vOrderListTitleBgView = vOrderListTitleBgView;
    this.vOrderListTitleView = vOrderListTitleView;
    this.vpOrderList = vpOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_* attributes then have no
    // container to resolve against until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is hard-coded so the returned root is always this layout's own LinearLayout and never
    // the parent.
    View root = inflater.inflate(R.layout.order_login_fragment_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException after
      // inflation has run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLoginFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. If both v_order_list_red_point
      // and vp_order_list were absent, the message would name v_order_list_red_point because it is
      // checked first.
      id = R.id.cl_bottom_float_view;
      ConstraintLayout clBottomFloatView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFloatView == null) {
        break missingId;
      }

      id = R.id.cl_order_list_indicator;
      ConstraintLayout clOrderListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clOrderListIndicator == null) {
        break missingId;
      }

      id = R.id.home_floating_layout;
      // Custom widget types are cast on assignment; a view of the wrong class under this id throws
      // ClassCastException rather than reaching the missing-view message.
      OrderFloatingEntranceView homeFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingLayout == null) {
        break missingId;
      }

      id = R.id.order_list_float_view;
      OrderFloatView orderListFloatView = ViewBindings.findChildViewById(rootView, id);
      if (orderListFloatView == null) {
        break missingId;
      }

      id = R.id.v_order_list_app_bar;
      // findChildViewById searches the whole subtree under each child of the root, so views nested
      // inside containers are found as well as direct children.
      AppBarLayout vOrderListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListAppBar == null) {
        break missingId;
      }

      id = R.id.v_order_list_gradual_change_view;
      // For a View-typed handle the cast cannot fail, so only an absent id stops this step.
      View vOrderListGradualChangeView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListGradualChangeView == null) {
        break missingId;
      }

      id = R.id.v_order_list_indicator;
      OrderListMagicIndicatorView vOrderListIndicator = ViewBindings.findChildViewById(rootView,
          id);
      if (vOrderListIndicator == null) {
        break missingId;
      }

      id = R.id.v_order_list_red_point;
      TextView vOrderListRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListRedPoint == null) {
        break missingId;
      }

      id = R.id.v_order_list_refresh;
      CustomRefreshLayout vOrderListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListRefresh == null) {
        break missingId;
      }

      id = R.id.v_order_list_stores_purchased_view;
      OrderListStoresPurchasedView vOrderListStoresPurchasedView = ViewBindings.findChildViewById(rootView,
          id);
      if (vOrderListStoresPurchasedView == null) {
        break missingId;
      }

      id = R.id.v_order_list_title_bg_view;
      View vOrderListTitleBgView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListTitleBgView == null) {
        break missingId;
      }

      id = R.id.v_order_list_title_view;
      OrderListTitleView vOrderListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListTitleView == null) {
        break missingId;
      }

      id = R.id.vp_order_list;
      // Last check: if it passes, all thirteen handles are non-null and the constructor below can
      // run.
      ViewPager2 vpOrderList = ViewBindings.findChildViewById(rootView, id);
      if (vpOrderList == null) {
        break missingId;
      }

      // Fourteen values: the root cast to LinearLayout plus thirteen children in constructor
      // order. Two ConstraintLayouts and two plain Views share types, so swapping either pair
      // would compile but bind the wrong views.
      return new OrderLoginFragmentLayoutBinding((LinearLayout) rootView, clBottomFloatView,
          clOrderListIndicator, homeFloatingLayout, orderListFloatView, vOrderListAppBar,
          vOrderListGradualChangeView, vOrderListIndicator, vOrderListRedPoint, vOrderListRefresh,
          vOrderListStoresPurchasedView, vOrderListTitleBgView, vOrderListTitleView, vpOrderList);
    }
    // Reached only through a break, because the success path has already returned. id still holds
    // the failing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
