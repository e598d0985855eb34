/*
 * Binds a RecyclerView and a title TextView from a layout merged into a caller-supplied parent,
 * which becomes the binding's root. inflate merges the layout's views into the parent and then
 * binds that same parent. bind finds both views by id, or throws naming the first one it could not
 * find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class GoodsDetailRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView goodsListView;

  @NonNull
  public final TextView title;

  private GoodsDetailRecommendLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView goodsListView, @NonNull TextView title) {
    this.rootView = rootView;
    this.goodsListView = goodsListView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the merged views have no root of their own; null fails here
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_detail_recommend_layout, parent);
    // The views were added under parent, so parent is what bind searches.
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailRecommendLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.goods_list_view;
      // The RecyclerView is checked before the title; if both are absent, the error names
      // goods_list_view.
      RecyclerView goodsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root stays a plain View, so any parent type is accepted without a cast.
      return new GoodsDetailRecommendLayoutBinding(rootView, goodsListView, title);
    }
    // id still holds the lookup that returned null when control breaks out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
