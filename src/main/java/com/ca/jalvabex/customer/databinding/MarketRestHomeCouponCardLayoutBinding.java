/*
 * Wraps the inflated coupon card layout of the market restaurant home, holding its
 * ConstraintLayout root and three child views: a coupon RecyclerView, a tag flow layout and a text
 * view. Both inflate methods end in bind. bind finds each child by id and throws on the first one
 * missing, so every built instance has all three fields set.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MarketRestHomeCouponCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCouponsList;

  @NonNull
  public final MaterialTagFlowLayout tagLayout;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * Private, so bind is the only source of instances and has already checked all three views.
   */
  private MarketRestHomeCouponCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCouponsList, @NonNull MaterialTagFlowLayout tagLayout,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.rvCouponsList = rvCouponsList;
    this.tagLayout = tagLayout;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeCouponCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeCouponCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is what bind receives. A non-null
    // parent still gives it LayoutParams.
    View root = inflater.inflate(R.layout.market_rest_home_coupon_card_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeCouponCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both rv_coupons_list and tag_layout are missing,
      // the exception names rv_coupons_list.
      id = R.id.rv_coupons_list;
      RecyclerView rvCouponsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponsList == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      MaterialTagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new MarketRestHomeCouponCardLayoutBinding((ConstraintLayout) rootView, rvCouponsList,
          tagLayout, tvMore);
    }
    // Reached only after a break, and id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
