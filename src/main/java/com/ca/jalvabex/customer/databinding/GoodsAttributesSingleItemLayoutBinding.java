/*
 * Binds the goods_attributes_single_item_layout layout, a LinearLayoutCompat root holding a
 * MaterialTagFlowLayout and a GoodsAttributesTitleItemView. Instances come from inflate, which
 * inflates detached, optionally adds the root to a parent and then binds. They can also come from
 * bind on an existing view. bind looks up the flow layout first and the title second. The first
 * one missing stops the lookup and is reported by resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleItemView;

public final class GoodsAttributesSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTagFlowLayout vGoodsAttributesSingleItemTagsFlow;

  @NonNull
  public final GoodsAttributesTitleItemView vGoodsAttributesSingleItemTitle;

  private GoodsAttributesSingleItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTagFlowLayout vGoodsAttributesSingleItemTagsFlow,
      @NonNull GoodsAttributesTitleItemView vGoodsAttributesSingleItemTitle) {
    this.rootView = rootView;
    this.vGoodsAttributesSingleItemTagsFlow = vGoodsAttributesSingleItemTagsFlow;
    this.vGoodsAttributesSingleItemTitle = vGoodsAttributesSingleItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttributesSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttributesSingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, while passing parent lets its
    // layout params be generated from the parent's type.
    View root = inflater.inflate(R.layout.goods_attributes_single_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttributesSingleItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v_goods_attributes_single_item_tags_flow;
      MaterialTagFlowLayout vGoodsAttributesSingleItemTagsFlow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesSingleItemTagsFlow == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_single_item_title;
      GoodsAttributesTitleItemView vGoodsAttributesSingleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesSingleItemTitle == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayoutCompat; a root of another type throws
      // ClassCastException here.
      return new GoodsAttributesSingleItemLayoutBinding((LinearLayoutCompat) rootView,
          vGoodsAttributesSingleItemTagsFlow, vGoodsAttributesSingleItemTitle);
    }
    // Example: a root whose flow layout is missing breaks at the first check, leaving id at
    // R.id.v_goods_attributes_single_item_tags_flow, and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
