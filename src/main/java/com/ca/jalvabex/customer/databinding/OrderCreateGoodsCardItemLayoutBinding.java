/*
 * Exposes ten views of a LinearLayout-rooted layout as typed fields: seven TextViews, two
 * GlideImageViewCompat views and one ImageView. Inflation creates the root without attaching, adds
 * it to a parent only on request, and passes it to bind. bind locates each id under the root in
 * the order of the fields and returns a binding only when all ten are present, so callers can use
 * any field without null checks.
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
 * Typed handles for order_create_goods_card_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateGoodsCardItemLayoutBinding implements ViewBinding {
  /**
   * Stored as LinearLayout after the cast in bind, which lets getRoot return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsAttributesDescTv;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final TextView goodsDashPriceTv;

  @NonNull
  public final GlideImageViewCompat goodsLabelIcon;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final GlideImageViewCompat goodsPhotoIv;

  @NonNull
  public final TextView goodsPriceTv;

  @NonNull
  public final TextView ivGoodsAttributesExpand;

  @NonNull
  public final TextView tvGoodsIntegral;

  @NonNull
  public final ImageView vipIconIv;

  /**
   * Reached only from bind, after all ten lookups.
   */
  private OrderCreateGoodsCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsAttributesDescTv, @NonNull TextView goodsCountTv,
      @NonNull TextView goodsDashPriceTv, @NonNull GlideImageViewCompat goodsLabelIcon,
      @NonNull TextView goodsNameTv, @NonNull GlideImageViewCompat goodsPhotoIv,
      @NonNull TextView goodsPriceTv, @NonNull TextView ivGoodsAttributesExpand,
      @NonNull TextView tvGoodsIntegral, @NonNull ImageView vipIconIv) {
    this.rootView = rootView;
    this.goodsAttributesDescTv = goodsAttributesDescTv;
    this.goodsCountTv = goodsCountTv;
    this.goodsDashPriceTv = goodsDashPriceTv;
    this.goodsLabelIcon = goodsLabelIcon;
    this.goodsNameTv = goodsNameTv;
    this.goodsPhotoIv = goodsPhotoIv;
    this.goodsPriceTv = goodsPriceTv;
    this.ivGoodsAttributesExpand = ivGoodsAttributesExpand;
    this.tvGoodsIntegral = tvGoodsIntegral;
    this.vipIconIv = vipIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateGoodsCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the result has no parent, and the root's layout_* attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateGoodsCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // while still returning the root; with attachToRoot true it would return parent instead, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.order_create_goods_card_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null; otherwise the
      // root is added with the LayoutParams made above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateGoodsCardItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.goods_attributes_desc_tv;
      TextView goodsAttributesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesDescTv == null) {
        break missingId;
      }

      id = R.id.goods_count_tv;
      TextView goodsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountTv == null) {
        break missingId;
      }

      id = R.id.goods_dash_price_tv;
      TextView goodsDashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_label_icon;
      // goodsLabelIcon must be a GlideImageViewCompat; a view of another class with this id fails
      // with ClassCastException from the generic lookup.
      GlideImageViewCompat goodsLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsLabelIcon == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_photo_iv;
      GlideImageViewCompat goodsPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhotoIv == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      TextView goodsPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_expand;
      // This id is looked up as a TextView, so the view in the layout must be a TextView or a
      // subclass for the assignment to succeed.
      TextView ivGoodsAttributesExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesExpand == null) {
        break missingId;
      }

      id = R.id.tv_goods_integral;
      TextView tvGoodsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsIntegral == null) {
        break missingId;
      }

      id = R.id.vip_icon_iv;
      ImageView vipIconIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIconIv == null) {
        break missingId;
      }

      // Argument order matters: seven of the parameters are TextViews, so swapping two of them
      // compiles yet binds one field to another view.
      return new OrderCreateGoodsCardItemLayoutBinding((LinearLayout) rootView,
          goodsAttributesDescTv, goodsCountTv, goodsDashPriceTv, goodsLabelIcon, goodsNameTv,
          goodsPhotoIv, goodsPriceTv, ivGoodsAttributesExpand, tvGoodsIntegral, vipIconIv);
    }
    // Example: with goods_price_tv and vip_icon_iv both absent, the six earlier lookups succeed,
    // goods_price_tv breaks the block, and only its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
