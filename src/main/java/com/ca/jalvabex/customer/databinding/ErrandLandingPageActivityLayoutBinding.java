/*
 * Binds errand_landing_page_activity_layout, a ConstraintLayout root holding a gradient background
 * view, a FrameLayout and five custom widgets: a title, two banners, a map card and an init card.
 * Both inflate overloads inflate the tree and pass its root to bind, the only caller of the
 * private constructor. bind finds the seven views one by one and returns a binding only when all
 * of them exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandInitCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandLandingBannerView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandMapCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandLandingTitleView;

/**
 * Typed handles for errand_landing_page_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandLandingPageActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares ErrandLandingBannerView with guideBannerView; the two are told apart only by id,
   * banner_view versus guide_banner_view.
   */
  @NonNull
  public final ErrandLandingBannerView bannerView;

  @NonNull
  public final ErrandInitCardView errandInitCard;

  @NonNull
  public final ErrandLandingBannerView guideBannerView;

  @NonNull
  public final ErrandMapCardView mapCardLayout;

  /**
   * The lookup assigns scroll_view to a FrameLayout, so that view must be a FrameLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final ErrandLandingTitleView titleView;

  @NonNull
  public final View vGradientBg;

  private ErrandLandingPageActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrandLandingBannerView bannerView, @NonNull ErrandInitCardView errandInitCard,
      @NonNull ErrandLandingBannerView guideBannerView, @NonNull ErrandMapCardView mapCardLayout,
      @NonNull FrameLayout scrollView, @NonNull ErrandLandingTitleView titleView, @NonNull View vGradientBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.errandInitCard = errandInitCard;
    this.guideBannerView = guideBannerView;
    this.mapCardLayout = mapCardLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.vGradientBg = vGradientBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandLandingPageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are derived and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandLandingPageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.errand_landing_page_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrandLandingPageActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order, so if banner_view and title_view are both missing, only
    // banner_view is named in the error.
    missingId: {
      id = R.id.banner_view;
      ErrandLandingBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.errand_init_card;
      ErrandInitCardView errandInitCard = ViewBindings.findChildViewById(rootView, id);
      if (errandInitCard == null) {
        break missingId;
      }

      id = R.id.guide_banner_view;
      // Looked up by its own id even though it has the same type as bannerView. Swapping the two
      // ids in the layout would bind each banner to the other field without any error.
      ErrandLandingBannerView guideBannerView = ViewBindings.findChildViewById(rootView, id);
      if (guideBannerView == null) {
        break missingId;
      }

      id = R.id.map_card_layout;
      ErrandMapCardView mapCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapCardLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      FrameLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      ErrandLandingTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_gradient_bg;
      View vGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBg == null) {
        break missingId;
      }

      // All seven views are present at this point. The cast then requires the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new ErrandLandingPageActivityLayoutBinding((ConstraintLayout) rootView, bannerView,
          errandInitCard, guideBannerView, mapCardLayout, scrollView, titleView, vGradientBg);
    }
    // getResourceName maps id back to a name such as package:id/map_card_layout for a missing map
    // card, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
