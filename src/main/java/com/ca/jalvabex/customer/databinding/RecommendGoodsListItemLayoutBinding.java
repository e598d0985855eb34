/*
 * Holds typed references to the six required views of recommend_goods_list_item_layout, whose root
 * is a LinearLayout. inflate creates that root, attaches it to a parent when asked, and passes it
 * to bind. bind looks up each view by id under the root and constructs the binding only when all
 * six are present; otherwise it throws naming the first missing id. Callers can also call bind on
 * a view they inflated themselves, provided it is this layout's LinearLayout root. The fields are
 * final and set once, so a binding always refers to the tree it was built from.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for recommend_goods_list_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RecommendGoodsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommendGoodsAdd;

  @NonNull
  public final GlideImageViewCompat ivRecommendGoodsPhoto;

  @NonNull
  public final TextView tvRecommendGoodsDashPrice;

  @NonNull
  public final TextView tvRecommendGoodsName;

  @NonNull
  public final TextView tvRecommendGoodsPrice;

  @NonNull
  public final TextView tvRecommendGoodsRedPoint;

  /**
   * Private, so every instance comes from bind with all six views already found non-null.
   */
  private RecommendGoodsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecommendGoodsAdd, @NonNull GlideImageViewCompat ivRecommendGoodsPhoto,
      @NonNull TextView tvRecommendGoodsDashPrice, @NonNull TextView tvRecommendGoodsName,
      @NonNull TextView tvRecommendGoodsPrice, @NonNull TextView tvRecommendGoodsRedPoint) {
    this.rootView = rootView;
    this.ivRecommendGoodsAdd = ivRecommendGoodsAdd;
    this.ivRecommendGoodsPhoto = ivRecommendGoodsPhoto;
    this.tvRecommendGoodsDashPrice = tvRecommendGoodsDashPrice;
    this.tvRecommendGoodsName = tvRecommendGoodsName;
    this.tvRecommendGoodsPrice = tvRecommendGoodsPrice;
    this.tvRecommendGoodsRedPoint = tvRecommendGoodsRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the item root; with true,
    // inflate would return parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.recommend_goods_list_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGoodsListItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Views are looked up in a fixed order: add, photo, dash price, name, price, red point. Only
      // the first one missing is reported.
      id = R.id.iv_recommend_goods_add;
      ImageView ivRecommendGoodsAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsAdd == null) {
        break missingId;
      }

      id = R.id.iv_recommend_goods_photo;
      // findChildViewById is generic, so the declared type here decides the cast; a view with this
      // id but another type fails with ClassCastException at this assignment.
      GlideImageViewCompat ivRecommendGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_dash_price;
      TextView tvRecommendGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_name;
      TextView tvRecommendGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_price;
      TextView tvRecommendGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_red_point;
      TextView tvRecommendGoodsRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsRedPoint == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, which bind does not check before casting.
      return new RecommendGoodsListItemLayoutBinding((LinearLayout) rootView, ivRecommendGoodsAdd,
          ivRecommendGoodsPhoto, tvRecommendGoodsDashPrice, tvRecommendGoodsName,
          tvRecommendGoodsPrice, tvRecommendGoodsRedPoint);
    }
    // Example: if the first five lookups succeed and tv_recommend_goods_red_point is missing, id
    // still holds R.id.tv_recommend_goods_red_point. The message then ends with its resource name,
    // in the form package:id/tv_recommend_goods_red_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
