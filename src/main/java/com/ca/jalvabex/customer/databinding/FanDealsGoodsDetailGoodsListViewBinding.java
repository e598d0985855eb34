package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_detail_goods_list_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailGoodsListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGoodsListShadow;

  @NonNull
  public final RecyclerView rvFanDealsGoodsList;

  private FanDealsGoodsDetailGoodsListViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodsListShadow, @NonNull RecyclerView rvFanDealsGoodsList) {
    this.rootView = rootView;
    this.clGoodsListShadow = clGoodsListShadow;
    this.rvFanDealsGoodsList = rvFanDealsGoodsList;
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
  public static FanDealsGoodsDetailGoodsListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fan_deals_goods_detail_goods_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailGoodsListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_goods_list_shadow;
      ConstraintLayout clGoodsListShadow = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsListShadow == null) {
        break missingId;
      }

      id = R.id.rv_fan_deals_goods_list;
      RecyclerView rvFanDealsGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvFanDealsGoodsList == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailGoodsListViewBinding(rootView, clGoodsListShadow,
          rvFanDealsGoodsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
