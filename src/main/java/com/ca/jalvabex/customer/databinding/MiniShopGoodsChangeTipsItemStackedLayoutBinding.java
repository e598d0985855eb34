/*
 * Binds the stacked goods-change tips item layout to four typed fields under a ConstraintLayout
 * root: the tag and goods name text views, a LinearLayout descriptions container and a divider
 * view. inflate builds the tree from the stacked layout resource, and bind looks the children up.
 * bind builds the binding only when all four are found. It shares ids and field types with the
 * inline item binding, so the two differ only in the resource they inflate.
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

public final class MiniShopGoodsChangeTipsItemStackedLayoutBinding implements ViewBinding {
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

  private MiniShopGoodsChangeTipsItemStackedLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static MiniShopGoodsChangeTipsItemStackedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsItemStackedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The manual addView then keeps bind working on the inflated root; it needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mini_shop_goods_change_tips_item_stacked_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsItemStackedLayoutBinding bind(@NonNull View rootView) {
    // Each step keeps the id it looks up, so a missing view can be reported by resource name.
    int id;
    // Each null check breaks out of this block. Only when all four views resolve does control
    // reach the return, and every other path falls through to the throw below.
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

      return new MiniShopGoodsChangeTipsItemStackedLayoutBinding((ConstraintLayout) rootView,
          changeTagTv, descriptionsContainer, dividerView, goodsNameTv);
    }
    // The message comes from the id left by the failed step. If change_tag_tv is missing, no later
    // lookup runs and the name ends in id/change_tag_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
