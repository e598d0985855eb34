/*
 * Binds four child views of a banner layout that is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. inflate adds the layout's views to
 * parent and then hands that same parent to bind, which looks each view up by id and either builds
 * the holder or throws naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;

public final class DailySpecialOfferBannerV2LayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; through inflate this is the parent group, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final AppCompatImageView ivLabel;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ViewPager viewPager;

  private DailySpecialOfferBannerV2LayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout flTitle, @NonNull AppCompatImageView ivLabel,
      @NonNull AppCompatImageView ivMore, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivLabel = ivLabel;
    this.ivMore = ivMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialOfferBannerV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before any
    // inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is dropped
    // because bind works on parent.
    inflater.inflate(R.layout.daily_special_offer_banner_v2_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOfferBannerV2LayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Lookups run in field order and stop at the first null: if iv_label and iv_more are both
    // absent, id is left at iv_label and only that id is reported.
    missingId: {
      id = R.id.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_label;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DailySpecialOfferBannerV2LayoutBinding(rootView, flTitle, ivLabel, ivMore,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
