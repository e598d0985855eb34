/*
 * Binds the goods_attributes_number_item_layout layout, a LinearLayout root with a RecyclerView
 * and a GoodsAttributesTitleItemView, so callers use typed fields instead of repeated id lookups.
 * inflate creates the layout, adds it to a parent when asked and then calls bind. bind finds both
 * children, throwing if either is missing, and wraps them with the root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleItemView;

public final class GoodsAttributesNumberItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGoodsAttributesNumberItemList;

  @NonNull
  public final GoodsAttributesTitleItemView vGoodsAttributesNumberItemTitle;

  private GoodsAttributesNumberItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGoodsAttributesNumberItemList,
      @NonNull GoodsAttributesTitleItemView vGoodsAttributesNumberItemTitle) {
    this.rootView = rootView;
    this.rvGoodsAttributesNumberItemList = rvGoodsAttributesNumberItemList;
    this.vGoodsAttributesNumberItemTitle = vGoodsAttributesNumberItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttributesNumberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttributesNumberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root that bind casts, not
    // the parent.
    View root = inflater.inflate(R.layout.goods_attributes_number_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttributesNumberItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_goods_attributes_number_item_list;
      RecyclerView rvGoodsAttributesNumberItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsAttributesNumberItemList == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_number_item_title;
      GoodsAttributesTitleItemView vGoodsAttributesNumberItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesNumberItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new GoodsAttributesNumberItemLayoutBinding((LinearLayout) rootView,
          rvGoodsAttributesNumberItemList, vGoodsAttributesNumberItemTitle);
    }
    // Example: if the RecyclerView is found but the title view is missing, id is
    // R.id.v_goods_attributes_number_item_title and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
