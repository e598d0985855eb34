/*
 * Binds a layout whose views are added directly into a parent supplied by the caller, exposing its
 * single text view, tvTag. inflate adds the layout's content into parent and then binds parent
 * itself, so getRoot returns that parent rather than a separate root. bind can also be called on
 * any view that already contains a tv_tag descendant.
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

public final class RestaurantChGoodsTopLeftTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvTag;

  private RestaurantChGoodsTopLeftTagViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChGoodsTopLeftTagViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check stops a null parent before it reaches inflate and reports it with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the two-argument inflate is given a non-null root, it attaches to that root. The
    // content must be inside parent for the next step, because bind then searches parent for
    // tv_tag.
    inflater.inflate(R.layout.restaurant_ch_goods_top_left_tag_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantChGoodsTopLeftTagViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If tv_tag is absent, the block is skipped and an exception naming the id is thrown, instead
    // of a binding being built with a null field.
    missingId: {
      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new RestaurantChGoodsTopLeftTagViewLayoutBinding(rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
