/*
 * Binds the five TextViews of the merge layout deity_pack_coupon_card_layout under whatever
 * container hosts them. inflate merges the layout's children into the given parent and hands that
 * parent to bind. bind resolves each id beneath it in field order and builds the binding. All
 * fields are final and are set only in the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for deity_pack_coupon_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DeityPackCouponCardLayoutBinding implements ViewBinding {
  /**
   * Holds the parent, or any other view passed to bind. Nothing here casts it, so any View works
   * as long as the five ids are found below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCouponCardType;

  @NonNull
  public final TextView tvCouponExplain;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  private DeityPackCouponCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvCouponCardType, @NonNull TextView tvCouponExplain,
      @NonNull TextView tvCouponNumber, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponRule) {
    this.rootView = rootView;
    this.tvCouponCardType = tvCouponCardType;
    this.tvCouponExplain = tvCouponExplain;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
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
  public static DeityPackCouponCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Needed because the @NonNull annotation does not stop a null at run time. The exception
    // message names only the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adding the merged children to parent is a side effect of this call. bind then searches all
    // of parent, not only the views just added, so a view already in parent with one of these ids
    // is within reach of the search.
    inflater.inflate(R.layout.deity_pack_coupon_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DeityPackCouponCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup reassigns id before searching, so the error reports the first view missing in
      // field order. With tv_coupon_card_type present and tv_coupon_explain absent, the message
      // names tv_coupon_explain.
      id = R.id.tv_coupon_card_type;
      TextView tvCouponCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCardType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_explain;
      TextView tvCouponExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExplain == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      return new DeityPackCouponCardLayoutBinding(rootView, tvCouponCardType, tvCouponExplain,
          tvCouponNumber, tvCouponPrice, tvCouponRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
