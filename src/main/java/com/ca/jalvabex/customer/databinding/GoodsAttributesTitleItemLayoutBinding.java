/*
 * Binds the two text views of an attributes title item onto a parent that the layout is merged
 * into, so that parent itself is the binding's root. inflate adds the layout's views straight into
 * the given parent and then calls bind on that parent. bind looks each view up by id in a fixed
 * order, and then either returns a binding holding both or throws, naming the first id it could
 * not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsAttributesTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesTitleItemTag;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesTitleItemTitle;

  private GoodsAttributesTitleItemLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvGoodsAttributesTitleItemTag,
      @NonNull AppCompatTextView tvGoodsAttributesTitleItemTitle) {
    this.rootView = rootView;
    this.tvGoodsAttributesTitleItemTag = tvGoodsAttributesTitleItemTag;
    this.tvGoodsAttributesTitleItemTitle = tvGoodsAttributesTitleItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttributesTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached directly to it and it becomes
    // the root, so a null parent fails here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_attributes_title_item_layout, parent);
    // bind receives the parent rather than a new root, since the merged views now sit under it.
    return bind(parent);
  }

  @NonNull
  public static GoodsAttributesTitleItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_goods_attributes_title_item_tag;
      // The cast assumes the view under this id is an AppCompatTextView; a view of another type
      // would raise ClassCastException here rather than the missing-view error.
      AppCompatTextView tvGoodsAttributesTitleItemTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTitleItemTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_title_item_title;
      AppCompatTextView tvGoodsAttributesTitleItemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTitleItemTitle == null) {
        break missingId;
      }

      return new GoodsAttributesTitleItemLayoutBinding(rootView, tvGoodsAttributesTitleItemTag,
          tvGoodsAttributesTitleItemTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null; if both
    // views are absent, the message names the tag id because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
