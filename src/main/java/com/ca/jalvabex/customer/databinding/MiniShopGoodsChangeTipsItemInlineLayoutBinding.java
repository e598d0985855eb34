/*
 * Binds the inline goods-change tips item layout. inflate turns the layout resource into a view
 * tree with a ConstraintLayout root. bind then resolves four children by id in order: change tag,
 * descriptions container, divider and goods name. The stacked item binding has fields for the same
 * four ids and types and differs only in the layout it inflates. A failed lookup aborts binding
 * with a NullPointerException naming the missing resource.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopGoodsChangeTipsItemInlineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeTagTv;

  @NonNull
  public final LinearLayout descriptionsContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView goodsNameTv;

  private MiniShopGoodsChangeTipsItemInlineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeTagTv, @NonNull LinearLayout descriptionsContainer,
      @NonNull View dividerView, @NonNull AppCompatTextView goodsNameTv) {
    this.rootView = rootView;
    this.changeTagTv = changeTagTv;
    this.descriptionsContainer = descriptionsContainer;
    this.dividerView = dividerView;
    this.goodsNameTv = goodsNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopGoodsChangeTipsItemInlineLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsItemInlineLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens below,
    // and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mini_shop_goods_change_tips_item_inline_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsItemInlineLayoutBinding bind(@NonNull View rootView) {
    // Each step keeps the id it looks up, so a missing view can be reported by resource name.
    int id;
    // The lookups run in declaration order, so when several views are missing the error names only
    // the first. For example, if both divider_view and goods_name_tv are absent, the message
    // reports divider_view.
    missingId: {
      id = R.id.change_tag_tv;
      AppCompatTextView changeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTagTv == null) {
        break missingId;
      }

      id = R.id.descriptions_container;
      LinearLayout descriptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsContainer == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      AppCompatTextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast after all four children were found.
      return new MiniShopGoodsChangeTipsItemInlineLayoutBinding((ConstraintLayout) rootView,
          changeTagTv, descriptionsContainer, dividerView, goodsNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
