package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_goods_list_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateGoodsListCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout expandViewLayout;

  @NonNull
  public final AdapterLinearlayout goodsListRecyclerView;

  @NonNull
  public final AppCompatTextView tvExpand;

  private OrderCreateGoodsListCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout expandViewLayout, @NonNull AdapterLinearlayout goodsListRecyclerView,
      @NonNull AppCompatTextView tvExpand) {
    this.rootView = rootView;
    this.expandViewLayout = expandViewLayout;
    this.goodsListRecyclerView = goodsListRecyclerView;
    this.tvExpand = tvExpand;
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
  public static OrderCreateGoodsListCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_goods_list_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateGoodsListCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.expand_view_layout;
      LinearLayout expandViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLayout == null) {
        break missingId;
      }

      id = R.id.goods_list_recycler_view;
      AdapterLinearlayout goodsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      return new OrderCreateGoodsListCardLayoutBinding(rootView, expandViewLayout,
          goodsListRecyclerView, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
