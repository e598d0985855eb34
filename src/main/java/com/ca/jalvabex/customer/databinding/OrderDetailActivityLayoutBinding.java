/*
 * Binds the order-detail screen's layout to typed references for its seventeen child views. The
 * inflate overloads inflate R.layout.order_detail_activity_layout, attach it to a parent only on
 * request, and hand the root to bind. bind looks up each child by id in a fixed order and passes
 * them, with the root cast to RelativeLayout, to the private constructor. An instance holds only
 * these final references, so every field of a returned binding is non-null. A missing id makes
 * bind throw a NullPointerException naming that id instead of returning a partial binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderRestaurantStatusView;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailBottomCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailPhotoCard;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationBottomView;
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailHeaderView;
import com.ca.jalvabex.customer.app.p_order.detail.view.OrderDetailTitleView;
import com.ca.jalvabex.customer.app.p_order.detail.view.card.OrderDetailMapCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind.
 */
public final class OrderDetailActivityLayoutBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout because bind casts the view it receives. A root of any other
   * type fails with ClassCastException at that cast, and only after every id lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final OrderDetailBottomCard bottomCard;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final LinearLayoutCompat emptyDataLayout;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final AppCompatImageView ivToTop;

  @NonNull
  public final OrderDetailMapCard mapCardLayout;

  @NonNull
  public final OrderDetailHeaderView orderDetailHeaderView;

  @NonNull
  public final CustomNotificationBottomView orderNotificationBottomView;

  @NonNull
  public final OrderDetailPhotoCard photoCardView;

  @NonNull
  public final ConstraintLayout recommendScrollingContainer;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * The view under id toolbar is an OrderDetailTitleView; the Toolbar widget is the separate
   * toolbarTitle field below.
   */
  @NonNull
  public final OrderDetailTitleView toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final View vRecommendBg;

  /**
   * The constructor only stores references, so callers must pass views from rootView's own
   * hierarchy, which bind ensures.
   */
  private OrderDetailActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView,
      @NonNull AppBarLayout appBarLayout, @NonNull OrderDetailBottomCard bottomCard,
      @NonNull CoordinatorLayout coordinatorlayout,
      @NonNull LinearLayoutCompat emptyDataLayout, @NonNull LinearLayoutCompat errorLayout,
      @NonNull AppCompatImageView ivToTop, @NonNull OrderDetailMapCard mapCardLayout,
      @NonNull OrderDetailHeaderView orderDetailHeaderView,
      @NonNull CustomNotificationBottomView orderNotificationBottomView,
      @NonNull OrderDetailPhotoCard photoCardView,
      @NonNull ConstraintLayout recommendScrollingContainer, @NonNull RecyclerView rvRecommend,
      @NonNull OrderDetailTitleView toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull Toolbar toolbarTitle, @NonNull View vRecommendBg) {
    this.rootView = rootView;
    this.additionalOrderRestaurantStatusView = additionalOrderRestaurantStatusView;
    this.appBarLayout = appBarLayout;
    this.bottomCard = bottomCard;
    this.coordinatorlayout = coordinatorlayout;
    this.emptyDataLayout = emptyDataLayout;
    this.errorLayout = errorLayout;
    this.ivToTop = ivToTop;
    this.mapCardLayout = mapCardLayout;
    this.orderDetailHeaderView = orderDetailHeaderView;
    this.orderNotificationBottomView = orderNotificationBottomView;
    this.photoCardView = photoCardView;
    this.recommendScrollingContainer = recommendScrollingContainer;
    this.rvRecommend = rvRecommend;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.vRecommendBg = vRecommendBg;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_* attributes of the XML root. The caller
   * must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static OrderDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that root is the layout's own root rather than parent.
    // A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.order_detail_activity_layout, parent, false);
    // Attaching is a separate step. If attachToParent is true while parent is null, addView throws
    // NullPointerException, so parent is required only in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains the expected ids, not only one produced by inflate here.
   */
  @NonNull
  public static OrderDetailActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block, skips the return, and reaches the throw with id still
    // holding the failed lookup's id. For example, if app_bar_layout is absent, id equals
    // R.id.app_bar_layout at exit, and the exception names that entry.
    missingId: {
      id = R.id.additional_order_restaurant_status_view;
      // findChildViewById searches rootView's descendants and casts the match to the assigned
      // type. A view of the wrong class under this id throws ClassCastException here, not the
      // missing-view exception.
      AdditionalOrderRestaurantStatusView additionalOrderRestaurantStatusView = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderRestaurantStatusView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      OrderDetailBottomCard bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.empty_data_layout;
      LinearLayoutCompat emptyDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      AppCompatImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.map_card_layout;
      OrderDetailMapCard mapCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapCardLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_header_view;
      OrderDetailHeaderView orderDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeaderView == null) {
        break missingId;
      }

      id = R.id.order_notification_bottom_view;
      CustomNotificationBottomView orderNotificationBottomView = ViewBindings.findChildViewById(rootView, id);
      if (orderNotificationBottomView == null) {
        break missingId;
      }

      id = R.id.photo_card_view;
      OrderDetailPhotoCard photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.recommend_scrolling_container;
      ConstraintLayout recommendScrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendScrollingContainer == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      OrderDetailTitleView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.v_recommend_bg;
      View vRecommendBg = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new OrderDetailActivityLayoutBinding((RelativeLayout) rootView,
          additionalOrderRestaurantStatusView, appBarLayout, bottomCard, coordinatorlayout,
          emptyDataLayout, errorLayout, ivToTop, mapCardLayout, orderDetailHeaderView,
          orderNotificationBottomView, photoCardView, recommendScrollingContainer, rvRecommend,
          toolbar, toolbarLayout, toolbarTitle, vRecommendBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, not as a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
