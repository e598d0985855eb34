/*
 * Wraps the recommendation layout, whose root is a BubbleLayout, in a typed holder with direct
 * fields for its content column, goods list and title. Both inflate overloads end in bind, which
 * looks up each required child by id. It either returns a binding with every field set or throws
 * naming the first id it could not find, so a binding that exists never has a null field.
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

import ca.jalvabex.android.widgets.bubble.BubbleLayout;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailGoodsItemRecommendLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed BubbleLayout because bind casts the
   * passed view to that class.
   */
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final LinearLayout bubbleContentLayout;

  @NonNull
  public final RecyclerView goodsListView;

  @NonNull
  public final AppCompatTextView recommendTitle;

  private RestaurantDetailGoodsItemRecommendLayoutBinding(@NonNull BubbleLayout rootView,
      @NonNull LinearLayout bubbleContentLayout, @NonNull RecyclerView goodsListView,
      @NonNull AppCompatTextView recommendTitle) {
    this.rootView = rootView;
    this.bubbleContentLayout = bubbleContentLayout;
    this.goodsListView = goodsListView;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailGoodsItemRecommendLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailGoodsItemRecommendLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.restaurant_detail_goods_item_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailGoodsItemRecommendLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss: if bubble_content_layout is found but
    // goods_list_view is not, id is left at goods_list_view and recommend_title is never searched.
    missingId: {
      id = R.id.bubble_content_layout;
      LinearLayout bubbleContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContentLayout == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      RecyclerView goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      AppCompatTextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a BubbleLayout, even if all three
      // children were found.
      return new RestaurantDetailGoodsItemRecommendLayoutBinding((BubbleLayout) rootView,
          bubbleContentLayout, goodsListView, recommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
