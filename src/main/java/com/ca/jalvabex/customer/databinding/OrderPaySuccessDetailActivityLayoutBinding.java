/*
 * Binds the pay-success detail activity layout: it inflates the layout resource, checks that
 * fifteen child views exist by ID, and keeps them and the root in public final fields. Callers
 * then use those fields directly instead of calling findViewById. Both inflate overloads end in
 * bind, which can also wrap a view that was inflated elsewhere. bind tests the IDs one at a time
 * in a fixed order and stops at the first one missing, so a binding object exists only when every
 * field is non-null. The root FrameLayout also serves as clContent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderRestaurantStatusView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationTopView;
import com.ca.jalvabex.customer.app.payresult_v2.widget.OrderPaySuccessHeaderView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class OrderPaySuccessDetailActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; it is the same object as
   * clContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not looked up by ID: bind fills this by casting the root, so it always refers to the same view
   * as rootView.
   */
  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivToTop;

  @NonNull
  public final CustomNotificationTopView notificationTopView;

  @NonNull
  public final OrderPaySuccessHeaderView orderPaySuccessHeaderView;

  /**
   * bind only finds the stub and does not inflate it, so the stub stays in the hierarchy until a
   * caller inflates it.
   */
  @NonNull
  public final ViewStub paySuccessSkeletonPlaceholder;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final AppCompatTextView tvTitleFinish;

  @NonNull
  public final View vRecommendBg;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * argument really is non-null.
   */
  private OrderPaySuccessDetailActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout clContent,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivToTop, @NonNull CustomNotificationTopView notificationTopView,
      @NonNull OrderPaySuccessHeaderView orderPaySuccessHeaderView,
      @NonNull ViewStub paySuccessSkeletonPlaceholder, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvRecommend, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull Toolbar toolbarTitle, @NonNull FrameLayout topLayout,
      @NonNull AppCompatTextView tvTitleFinish, @NonNull View vRecommendBg) {
    this.rootView = rootView;
    this.additionalOrderRestaurantStatusView = additionalOrderRestaurantStatusView;
    this.appBarLayout = appBarLayout;
    this.clContent = clContent;
    this.coordinatorlayout = coordinatorlayout;
    this.ivBack = ivBack;
    this.ivToTop = ivToTop;
    this.notificationTopView = notificationTopView;
    this.orderPaySuccessHeaderView = orderPaySuccessHeaderView;
    this.paySuccessSkeletonPlaceholder = paySuccessSkeletonPlaceholder;
    this.rlTitleBar = rlTitleBar;
    this.rvRecommend = rvRecommend;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.topLayout = topLayout;
    this.tvTitleFinish = tvTitleFinish;
    this.vRecommendBg = vRecommendBg;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing is
   * attached.
   */
  @NonNull
  public static OrderPaySuccessDetailActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPaySuccessDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build LayoutParams for the root,
    // while the step below decides whether to attach it.
    View root = inflater.inflate(R.layout.order_pay_success_detail_activity_layout, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout from this layout. After the first two lookups succeed, the cast
   * for clContent throws ClassCastException if the root is any other class.
   */
  @NonNull
  public static OrderPaySuccessDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and id still holds
    // the ID that failed. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.additional_order_restaurant_status_view;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // ID causes a ClassCastException here rather than a null.
      AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderRestaurantStatusView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is not searched for, so clContent can never trigger the missing-view error.
      FrameLayout clContent = (FrameLayout) rootView;

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      AppCompatImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.notification_top_view;
      CustomNotificationTopView notificationTopView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopView == null) {
        break missingId;
      }

      id = R.id.order_pay_success_header_view;
      OrderPaySuccessHeaderView orderPaySuccessHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaySuccessHeaderView == null) {
        break missingId;
      }

      id = R.id.pay_success_skeleton_placeholder;
      ViewStub paySuccessSkeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessSkeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      Toolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_finish;
      AppCompatTextView tvTitleFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFinish == null) {
        break missingId;
      }

      id = R.id.v_recommend_bg;
      View vRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root is cast again for the
      // rootView field.
      return new OrderPaySuccessDetailActivityLayoutBinding((FrameLayout) rootView,
          additionalOrderRestaurantStatusView, appBarLayout, clContent, coordinatorlayout, ivBack,
          ivToTop, notificationTopView, orderPaySuccessHeaderView, paySuccessSkeletonPlaceholder,
          rlTitleBar, rvRecommend, toolbarLayout, toolbarTitle, topLayout, tvTitleFinish,
          vRecommendBg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. An ID
    // the resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try/catch, and a layout mismatch ends the
    // inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
