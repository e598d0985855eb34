package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoNormalPriceView;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoPostDiscountPriceView;

/**
 * Typed handles for good_detail_info_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class GoodDetailInfoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GoodDetailInfoNormalPriceView vNormalPriceView;

  @NonNull
  public final GoodDetailInfoPostDiscountPriceView vPostDiscountPriceView;

  private GoodDetailInfoViewLayoutBinding(@NonNull View rootView,
      @NonNull GoodDetailInfoNormalPriceView vNormalPriceView,
      @NonNull GoodDetailInfoPostDiscountPriceView vPostDiscountPriceView) {
    this.rootView = rootView;
    this.vNormalPriceView = vNormalPriceView;
    this.vPostDiscountPriceView = vPostDiscountPriceView;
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
  public static GoodDetailInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.good_detail_info_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailInfoViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.v_normal_price_view;
      GoodDetailInfoNormalPriceView vNormalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vNormalPriceView == null) {
        break missingId;
      }

      id = R.id.v_post_discount_price_view;
      GoodDetailInfoPostDiscountPriceView vPostDiscountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vPostDiscountPriceView == null) {
        break missingId;
      }

      return new GoodDetailInfoViewLayoutBinding(rootView, vNormalPriceView,
          vPostDiscountPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
