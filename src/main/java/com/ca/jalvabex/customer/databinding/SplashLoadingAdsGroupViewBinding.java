/*
 * Binds four views that a merge layout adds into an existing container: a ConstraintLayout, an
 * ImageView, a plain View and a countdown text. inflate merges the layout's children into parent
 * and binds parent, which therefore becomes the root. bind resolves the four ids in order and
 * throws on the first one that is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for splash_loading_ads_group_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class SplashLoadingAdsGroupViewBinding implements ViewBinding {
  /**
   * A plain View, because the root is the container passed in and not a type fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAdBtnLayout;

  @NonNull
  public final ImageView ivAdvertSplash;

  /**
   * Declared only as View, so callers get no more specific type for this child.
   */
  @NonNull
  public final View restaurantAdsView;

  @NonNull
  public final TextView tvCountDownSplash;

  private SplashLoadingAdsGroupViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAdBtnLayout, @NonNull ImageView ivAdvertSplash,
      @NonNull View restaurantAdsView, @NonNull TextView tvCountDownSplash) {
    this.rootView = rootView;
    this.clAdBtnLayout = clAdBtnLayout;
    this.ivAdvertSplash = ivAdvertSplash;
    this.restaurantAdsView = restaurantAdsView;
    this.tvCountDownSplash = tvCountDownSplash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static SplashLoadingAdsGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because a merge layout has nothing to attach its children to without a
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the merged children to parent and returns parent; that
    // result is not used.
    inflater.inflate(R.layout.splash_loading_ads_group_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashLoadingAdsGroupViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_ad_btn_layout;
      ConstraintLayout clAdBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdBtnLayout == null) {
        break missingId;
      }

      id = R.id.iv_advert_splash;
      ImageView ivAdvertSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertSplash == null) {
        break missingId;
      }

      id = R.id.restaurant_ads_view;
      View restaurantAdsView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAdsView == null) {
        break missingId;
      }

      id = R.id.tv_count_down_splash;
      TextView tvCountDownSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSplash == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container type can serve as the root.
      return new SplashLoadingAdsGroupViewBinding(rootView, clAdBtnLayout, ivAdvertSplash,
          restaurantAdsView, tvCountDownSplash);
    }
    // Example: if restaurant_ads_view is missing, the message names it and tv_count_down_splash is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
