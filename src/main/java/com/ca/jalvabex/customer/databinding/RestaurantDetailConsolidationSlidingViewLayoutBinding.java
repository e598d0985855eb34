/*
 * Binds the views of restaurant_detail_consolidation_sliding_view_layout after they have been
 * merged into a caller's container: two TextViews, a GlideImageViewCompat, an ImageView, a
 * RecyclerView and a LinearLayout. inflate adds the views to the parent and hands that parent to
 * bind. bind finds the six views by id, in alphabetical order of their names, and throws on the
 * first one it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for restaurant_detail_consolidation_sliding_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailConsolidationSlidingViewLayoutBinding implements ViewBinding {
  /**
   * Holds the container the views were merged into, not a view from the layout, so it is typed as
   * View and never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final GlideImageViewCompat goodPhoto;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final ImageView ivBtnAdd;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final LinearLayout singleGoodLayout;

  private RestaurantDetailConsolidationSlidingViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView goodName, @NonNull GlideImageViewCompat goodPhoto,
      @NonNull TextView goodPrice, @NonNull ImageView ivBtnAdd, @NonNull RecyclerView rvGoodsList,
      @NonNull LinearLayout singleGoodLayout) {
    this.rootView = rootView;
    this.goodName = goodName;
    this.goodPhoto = goodPhoto;
    this.goodPrice = goodPrice;
    this.ivBtnAdd = ivBtnAdd;
    this.rvGoodsList = rvGoodsList;
    this.singleGoodLayout = singleGoodLayout;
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
  public static RestaurantDetailConsolidationSlidingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this test makes a null parent fail here, with the
    // message "parent", instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged views to parent, which a merge layout requires.
    // Its return value is the parent itself, so it is not kept.
    inflater.inflate(R.layout.restaurant_detail_consolidation_sliding_view_layout, parent);
    // Lookups cover every child already under parent, so an earlier child with one of these ids
    // could be found instead of the merged view.
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailConsolidationSlidingViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_photo;
      GlideImageViewCompat goodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodPhoto == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.iv_btn_add;
      ImageView ivBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.single_good_layout;
      LinearLayout singleGoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleGoodLayout == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, rootView is passed through without a cast, so any View
      // containing these ids can be bound.
      return new RestaurantDetailConsolidationSlidingViewLayoutBinding(rootView, goodName, goodPhoto,
          goodPrice, ivBtnAdd, rvGoodsList, singleGoodLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
