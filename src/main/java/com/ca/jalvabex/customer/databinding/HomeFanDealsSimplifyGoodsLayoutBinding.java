/*
 * Gives typed access to four goods item views and two relative layouts that a merged layout adds
 * to a parent the caller supplies. inflate attaches those children to the parent and passes the
 * parent to bind. bind finds the six views beneath it in id order and builds the binding, or
 * throws with the first missing id. The parent stays the root, so getRoot returns the caller's own
 * container, not a new view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanDealsSimplifyGoodsItemView;

/**
 * Typed handles for home_fan_deals_simplify_goods_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class HomeFanDealsSimplifyGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeFanDealsSimplifyGoodsItemView carouselItemFirst;

  @NonNull
  public final HomeFanDealsSimplifyGoodsItemView carouselItemFourth;

  @NonNull
  public final HomeFanDealsSimplifyGoodsItemView carouselItemSecond;

  @NonNull
  public final HomeFanDealsSimplifyGoodsItemView carouselItemThird;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * Parameters follow alphabetical id order, so the four same-typed item views arrive as first,
   * fourth, second, third. Swapping any two still compiles but wires fields to the wrong views,
   * and the same holds for rlLeft and rlRight.
   */
  private HomeFanDealsSimplifyGoodsLayoutBinding(@NonNull View rootView,
      @NonNull HomeFanDealsSimplifyGoodsItemView carouselItemFirst, @NonNull HomeFanDealsSimplifyGoodsItemView carouselItemFourth,
      @NonNull HomeFanDealsSimplifyGoodsItemView carouselItemSecond, @NonNull HomeFanDealsSimplifyGoodsItemView carouselItemThird,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight) {
    this.rootView = rootView;
    this.carouselItemFirst = carouselItemFirst;
    this.carouselItemFourth = carouselItemFourth;
    this.carouselItemSecond = carouselItemSecond;
    this.carouselItemThird = carouselItemThird;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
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
  public static HomeFanDealsSimplifyGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before any inflation, even
    // when a caller ignores the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_fan_deals_simplify_goods_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanDealsSimplifyGoodsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the constructor parameters. Each one
      // searches the views beneath rootView at any depth, so a nested view with this id is found
      // too.
      id = R.id.carousel_item_first;
      HomeFanDealsSimplifyGoodsItemView carouselItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemFirst == null) {
        break missingId;
      }

      id = R.id.carousel_item_fourth;
      HomeFanDealsSimplifyGoodsItemView carouselItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemFourth == null) {
        break missingId;
      }

      id = R.id.carousel_item_second;
      HomeFanDealsSimplifyGoodsItemView carouselItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemSecond == null) {
        break missingId;
      }

      id = R.id.carousel_item_third;
      HomeFanDealsSimplifyGoodsItemView carouselItemThird = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemThird == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      return new HomeFanDealsSimplifyGoodsLayoutBinding(rootView, carouselItemFirst,
          carouselItemFourth, carouselItemSecond, carouselItemThird, rlLeft, rlRight);
    }
    // Bound to a parent that holds every view except rl_right, the first five lookups succeed and
    // the sixth breaks out. The message then names rl_right in the package:id/name form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
