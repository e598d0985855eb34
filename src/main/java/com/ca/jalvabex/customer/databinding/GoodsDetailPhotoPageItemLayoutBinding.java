/*
 * Binds the photo page item of the goods detail screen, a layout made of a single
 * GlideImageViewCompat with no children to look up. inflate creates it detached, optionally adds
 * it to a parent, and hands it to bind. bind only null-checks and casts the root. That root serves
 * both as getRoot and as ivGoodsImg.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class GoodsDetailPhotoPageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final GlideImageViewCompat ivGoodsImg;

  private GoodsDetailPhotoPageItemLayoutBinding(@NonNull GlideImageViewCompat rootView,
      @NonNull GlideImageViewCompat ivGoodsImg) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailPhotoPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailPhotoPageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_detail_photo_page_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailPhotoPageItemLayoutBinding bind(@NonNull View rootView) {
    // The only check bind makes; there is no id lookup, so nothing else can report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image view. A root of another class throws ClassCastException here.
    GlideImageViewCompat ivGoodsImg = (GlideImageViewCompat) rootView;

    // Passes the same view twice, once as the root and once as ivGoodsImg.
    return new GoodsDetailPhotoPageItemLayoutBinding((GlideImageViewCompat) rootView, ivGoodsImg);
  }
}
