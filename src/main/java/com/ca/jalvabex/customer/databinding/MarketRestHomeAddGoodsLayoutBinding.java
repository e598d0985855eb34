/*
 * Inflates market_rest_home_add_goods_layout and binds its ImageView and count TextView under a
 * ConstraintLayout root. The inflate overloads build the tree and call bind. bind returns a
 * binding only when both ids are found and otherwise throws a NullPointerException naming the
 * missing one.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class MarketRestHomeAddGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddPurchase;

  @NonNull
  public final TextView tvAddNum;

  private MarketRestHomeAddGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddPurchase, @NonNull TextView tvAddNum) {
    this.rootView = rootView;
    this.ivAddPurchase = ivAddPurchase;
    this.tvAddNum = tvAddNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeAddGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeAddGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_rest_home_add_goods_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeAddGoodsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the message: iv_add_purchase is checked first, so if both views are missing
    // only iv_add_purchase is reported.
    missingId: {
      id = R.id.iv_add_purchase;
      ImageView ivAddPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPurchase == null) {
        break missingId;
      }

      id = R.id.tv_add_num;
      TextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of another type, even after
      // both lookups have succeeded.
      return new MarketRestHomeAddGoodsLayoutBinding((ConstraintLayout) rootView, ivAddPurchase,
          tvAddNum);
    }
    // id here is whichever lookup failed, and getResourceName converts it to a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
