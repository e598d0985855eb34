package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsGoodsItemLeftView;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.LandingFanDealsGoodsItemRightView;

/**
 * Typed handles for daily_special_offer_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class DailySpecialOfferCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LandingFanDealsGoodsItemLeftView leftView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LandingFanDealsGoodsItemRightView rightView;

  private DailySpecialOfferCardLayoutBinding(@NonNull View rootView, @NonNull LandingFanDealsGoodsItemLeftView leftView,
      @NonNull LinearLayout llContent, @NonNull LandingFanDealsGoodsItemRightView rightView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.llContent = llContent;
    this.rightView = rightView;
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
  public static DailySpecialOfferCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.daily_special_offer_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOfferCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.left_view;
      LandingFanDealsGoodsItemLeftView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.right_view;
      LandingFanDealsGoodsItemRightView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      return new DailySpecialOfferCardLayoutBinding(rootView, leftView, llContent, rightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
