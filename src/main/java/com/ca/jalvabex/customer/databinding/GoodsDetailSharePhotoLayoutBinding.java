/*
 * Holds typed references to the eleven named views of the goods share-photo layout, whose root is
 * a ConstraintLayout, so callers can reach them without doing their own lookups. Either inflate
 * overload inflates the layout resource and hands its root to bind. bind resolves every child id
 * in a fixed order and builds the instance through the private constructor. If any id is not
 * found, bind throws a NullPointerException that names it, so an instance exists only when all
 * eleven views were found. The fields are final, so each reference stays fixed to the view found
 * at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailSharePhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoTv;

  @NonNull
  public final AppCompatTextView dashPriceTv;

  @NonNull
  public final AppCompatTextView estimatedPriceTv;

  @NonNull
  public final LinearLayout goodsEstimatedPriceLayout;

  @NonNull
  public final AppCompatTextView goodsNameTv;

  @NonNull
  public final GlideImageView goodsPhotoIv;

  @NonNull
  public final AppCompatTextView goodsPriceTv;

  @NonNull
  public final GlideImageView qrcodeIv;

  @NonNull
  public final ConstraintLayout shareImageLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shareLayout;

  @NonNull
  public final AppCompatTextView tvImagePageDetails;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private GoodsDetailSharePhotoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogoTv, @NonNull AppCompatTextView dashPriceTv,
      @NonNull AppCompatTextView estimatedPriceTv, @NonNull LinearLayout goodsEstimatedPriceLayout,
      @NonNull AppCompatTextView goodsNameTv, @NonNull GlideImageView goodsPhotoIv,
      @NonNull AppCompatTextView goodsPriceTv, @NonNull GlideImageView qrcodeIv,
      @NonNull ConstraintLayout shareImageLayout, @NonNull View shareLayout,
      @NonNull AppCompatTextView tvImagePageDetails) {
    this.rootView = rootView;
    this.appLogoTv = appLogoTv;
    this.dashPriceTv = dashPriceTv;
    this.estimatedPriceTv = estimatedPriceTv;
    this.goodsEstimatedPriceLayout = goodsEstimatedPriceLayout;
    this.goodsNameTv = goodsNameTv;
    this.goodsPhotoIv = goodsPhotoIv;
    this.goodsPriceTv = goodsPriceTv;
    this.qrcodeIv = qrcodeIv;
    this.shareImageLayout = shareImageLayout;
    this.shareLayout = shareLayout;
    this.tvImagePageDetails = tvImagePageDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailSharePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root is detached, so the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailSharePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than parent. A non-null parent still supplies the layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.goods_detail_share_photo_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailSharePhotoLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path. The block
    // ends in a return, so code after it runs only after a break.
    missingId: {
      // Lookups run in this order and the first null stops the search. For example, if
      // goods_name_tv and qrcode_iv were both absent, only goods_name_tv would be reported.
      id = R.id.app_logo_tv;
      ImageView appLogoTv = ViewBindings.findChildViewById(rootView, id);
      if (appLogoTv == null) {
        break missingId;
      }

      id = R.id.dash_price_tv;
      AppCompatTextView dashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceTv == null) {
        break missingId;
      }

      id = R.id.estimated_price_tv;
      AppCompatTextView estimatedPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPriceTv == null) {
        break missingId;
      }

      id = R.id.goods_estimated_price_layout;
      LinearLayout goodsEstimatedPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsEstimatedPriceLayout == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      AppCompatTextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_photo_iv;
      GlideImageView goodsPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhotoIv == null) {
        break missingId;
      }

      id = R.id.goods_price_tv;
      AppCompatTextView goodsPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceTv == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      GlideImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.share_image_layout;
      ConstraintLayout shareImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareImageLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_image_page_details;
      AppCompatTextView tvImagePageDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePageDetails == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding a view of another type
      // throws ClassCastException here, after all the lookups have succeeded.
      return new GoodsDetailSharePhotoLayoutBinding((ConstraintLayout) rootView, appLogoTv,
          dashPriceTv, estimatedPriceTv, goodsEstimatedPriceLayout, goodsNameTv, goodsPhotoIv,
          goodsPriceTv, qrcodeIv, shareImageLayout, shareLayout, tvImagePageDetails);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
