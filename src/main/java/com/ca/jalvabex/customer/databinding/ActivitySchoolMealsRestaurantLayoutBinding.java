/*
 * Wraps the inflated activity_school_meals_restaurant_layout in one object holding typed
 * references to its app bar, containers, custom title and content views, mini cart, two ViewStubs
 * and two skeleton views. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves thirteen ids in a fixed order and builds the binding only if every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. Fields are final and set
 * once, so the binding always reflects the tree as it stood when bind ran.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals.SchoolMealsRestaurantContentView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals.SchoolMealsRestaurantTitleView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for activity_school_meals_restaurant_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivitySchoolMealsRestaurantLayoutBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup; the same holds for
   * both skeleton fields.
   */
  @NonNull
  public final View contentPageView;

  /**
   * The lookup finds the ViewStub itself, so bind expects it still in the tree; once inflated, a
   * ViewStub removes itself from its parent, and this field then points at a detached stub.
   */
  @NonNull
  public final ViewStub emptyPageLayout;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as the project's own image view class, so the layout must declare that exact class, or a
   * subclass, under iv_top.
   */
  @NonNull
  public final GlideImageViewCompat ivTop;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RelativeLayout rlMenuLayout;

  @NonNull
  public final SchoolMealsRestaurantContentView schoolMealsRestaurantContentView;

  @NonNull
  public final SchoolMealsRestaurantTitleView schoolMealsRestaurantTitleView;

  @NonNull
  public final ViewStub serverErrorLayout;

  @NonNull
  public final MiniShopCartView shopCartCard;

  @NonNull
  public final View skeletonViewBottom;

  @NonNull
  public final View skeletonViewTop;

  /**
   * Private, so bind is the only way to build an instance, and all thirteen child arguments have
   * passed their null checks by then.
   */
  private ActivitySchoolMealsRestaurantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull View contentPageView,
      @NonNull ViewStub emptyPageLayout, @NonNull FrameLayout flContainer,
      @NonNull GlideImageViewCompat ivTop, @NonNull LinearLayout llTopView,
      @NonNull RelativeLayout rlMenuLayout,
      @NonNull SchoolMealsRestaurantContentView schoolMealsRestaurantContentView,
      @NonNull SchoolMealsRestaurantTitleView schoolMealsRestaurantTitleView,
      @NonNull ViewStub serverErrorLayout, @NonNull MiniShopCartView shopCartCard,
      @NonNull View skeletonViewBottom, @NonNull View skeletonViewTop) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.contentPageView = contentPageView;
    this.emptyPageLayout = emptyPageLayout;
    this.flContainer = flContainer;
    this.ivTop = ivTop;
    this.llTopView = llTopView;
    this.rlMenuLayout = rlMenuLayout;
    this.schoolMealsRestaurantContentView = schoolMealsRestaurantContentView;
    this.schoolMealsRestaurantTitleView = schoolMealsRestaurantTitleView;
    this.serverErrorLayout = serverErrorLayout;
    this.shopCartCard = shopCartCard;
    this.skeletonViewBottom = skeletonViewBottom;
    this.skeletonViewTop = skeletonViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolMealsRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolMealsRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_school_meals_restaurant_layout, parent, false);
    // Passing true with a null parent throws NullPointerException here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolMealsRestaurantLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Leaving the block by break skips the constructor call and lands on the error path below,
    // with id set to whichever lookup failed.
    missingId: {
      id = R.id.appbar_layout;
      // The lookup's generic result is cast on assignment; a view with this id but another class
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.content_page_view;
      View contentPageView = ViewBindings.findChildViewById(rootView, id);
      if (contentPageView == null) {
        break missingId;
      }

      id = R.id.empty_page_layout;
      ViewStub emptyPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_top;
      GlideImageViewCompat ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.rl_menu_layout;
      RelativeLayout rlMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuLayout == null) {
        break missingId;
      }

      id = R.id.school_meals_restaurant_content_view;
      // Custom widget classes are matched the same way as platform ones: the declared type must
      // match or the assignment throws ClassCastException.
      SchoolMealsRestaurantContentView schoolMealsRestaurantContentView = ViewBindings.findChildViewById(rootView, id);
      if (schoolMealsRestaurantContentView == null) {
        break missingId;
      }

      id = R.id.school_meals_restaurant_title_view;
      SchoolMealsRestaurantTitleView schoolMealsRestaurantTitleView = ViewBindings.findChildViewById(rootView, id);
      if (schoolMealsRestaurantTitleView == null) {
        break missingId;
      }

      id = R.id.server_error_layout;
      ViewStub serverErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorLayout == null) {
        break missingId;
      }

      id = R.id.shop_cart_card;
      MiniShopCartView shopCartCard = ViewBindings.findChildViewById(rootView, id);
      if (shopCartCard == null) {
        break missingId;
      }

      id = R.id.skeleton_view_bottom;
      View skeletonViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewBottom == null) {
        break missingId;
      }

      id = R.id.skeleton_view_top;
      View skeletonViewTop = ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySchoolMealsRestaurantLayoutBinding((ConstraintLayout) rootView,
          appbarLayout, contentPageView, emptyPageLayout, flContainer, ivTop, llTopView,
          rlMenuLayout, schoolMealsRestaurantContentView, schoolMealsRestaurantTitleView,
          serverErrorLayout, shopCartCard, skeletonViewBottom, skeletonViewTop);
    }
    // Lookups run top to bottom, so only the first gap is reported; if both appbar_layout and
    // skeleton_view_top are missing, the message names appbar_layout alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
