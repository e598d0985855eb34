/*
 * Binds six child views of one layout to final, typed fields. inflate merges the layout's views
 * into the given parent and binds that parent, so the parent becomes the root that getRoot
 * returns. bind checks the ids in declaration order and builds the binding only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsAttributesTitleCardLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate it is the caller's parent, so the binding does
   * not own a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGoodsAttributesExplain;

  @NonNull
  public final AppCompatImageView ivGoodsAttributesBack;

  /**
   * Typed as GlideImageViewCompat, unlike the other two image fields, so the cast in bind needs
   * that class, or a subclass of it, under this id.
   */
  @NonNull
  public final GlideImageViewCompat ivGoodsAttributesCloseIcon;

  @NonNull
  public final AppCompatImageView ivGoodsAttributesIcon;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesExplain;

  @NonNull
  public final AppCompatTextView tvGoodsAttributesTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private GoodsAttributesTitleCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGoodsAttributesExplain,
      @NonNull AppCompatImageView ivGoodsAttributesBack,
      @NonNull GlideImageViewCompat ivGoodsAttributesCloseIcon,
      @NonNull AppCompatImageView ivGoodsAttributesIcon,
      @NonNull AppCompatTextView tvGoodsAttributesExplain,
      @NonNull AppCompatTextView tvGoodsAttributesTitle) {
    this.rootView = rootView;
    this.clGoodsAttributesExplain = clGoodsAttributesExplain;
    this.ivGoodsAttributesBack = ivGoodsAttributesBack;
    this.ivGoodsAttributesCloseIcon = ivGoodsAttributesCloseIcon;
    this.ivGoodsAttributesIcon = ivGoodsAttributesIcon;
    this.tvGoodsAttributesExplain = tvGoodsAttributesExplain;
    this.tvGoodsAttributesTitle = tvGoodsAttributesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views go straight into parent, so calling this twice on the same parent adds a second copy
   * of the layout's children.
   */
  @NonNull
  public static GoodsAttributesTitleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime what @NonNull only declares, so a null parent fails here with the name
    // "parent" instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.goods_attributes_title_card_layout, parent);
    // Uses parent as the root, so getRoot on the result returns the same object the caller passed
    // in.
    return bind(parent);
  }

  /**
   * rootView must already contain the layout's children, for example a parent filled by inflate or
   * a view that includes this layout.
   */
  @NonNull
  public static GoodsAttributesTitleCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block whose early exits carry the failing id out to the throw below; falling out
    // without returning means a view was missing.
    missingId: {
      id = R.id.cl_goods_attributes_explain;
      ConstraintLayout clGoodsAttributesExplain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesExplain == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_back;
      AppCompatImageView ivGoodsAttributesBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesBack == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_close_icon;
      GlideImageViewCompat ivGoodsAttributesCloseIcon = (GlideImageViewCompat) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_icon;
      AppCompatImageView ivGoodsAttributesIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesIcon == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_explain;
      AppCompatTextView tvGoodsAttributesExplain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesExplain == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_title;
      AppCompatTextView tvGoodsAttributesTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the arguments follow the
      // constructor's parameter order.
      return new GoodsAttributesTitleCardLayoutBinding(rootView, clGoodsAttributesExplain,
          ivGoodsAttributesBack, ivGoodsAttributesCloseIcon, ivGoodsAttributesIcon, tvGoodsAttributesExplain,
          tvGoodsAttributesTitle);
    }
    // Names the id of the first view not found, for example iv_goods_attributes_icon when the
    // first three are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
