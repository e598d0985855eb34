/*
 * Binds the goods item layout, whose root is a ConstraintLayout, to typed fields for its eleven
 * child views. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent themselves when asked, and pass the inflated root to bind. bind looks up each child by ID
 * in declaration order. It either builds the binding or throws a NullPointerException naming the
 * first ID it failed to find. Here getRoot is the layout's own root view, not a caller's parent.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailGoodsItemLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives, so getRoot can return it
   * without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGoodsAttributes;

  @NonNull
  public final AppCompatImageView ivGoodsAttributesArrow;

  @NonNull
  public final GlideImageViewCompat ivGoodsCorner;

  @NonNull
  public final GlideImageViewCompat ivGoodsPhoto;

  @NonNull
  public final AppCompatImageView ivGoodsVipLogo;

  @NonNull
  public final AppCompatTextView tvGoodsAttribute;

  @NonNull
  public final AppCompatTextView tvGoodsCount;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsWeightingDesc;

  @NonNull
  public final AppCompatTextView tvIntegral;

  private OrderDetailGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoodsAttributes,
      @NonNull AppCompatImageView ivGoodsAttributesArrow, @NonNull GlideImageViewCompat ivGoodsCorner,
      @NonNull GlideImageViewCompat ivGoodsPhoto, @NonNull AppCompatImageView ivGoodsVipLogo,
      @NonNull AppCompatTextView tvGoodsAttribute, @NonNull AppCompatTextView tvGoodsCount,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvGoodsPrice,
      @NonNull AppCompatTextView tvGoodsWeightingDesc, @NonNull AppCompatTextView tvIntegral) {
    this.rootView = rootView;
    this.clGoodsAttributes = clGoodsAttributes;
    this.ivGoodsAttributesArrow = ivGoodsAttributesArrow;
    this.ivGoodsCorner = ivGoodsCorner;
    this.ivGoodsPhoto = ivGoodsPhoto;
    this.ivGoodsVipLogo = ivGoodsVipLogo;
    this.tvGoodsAttribute = tvGoodsAttribute;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsWeightingDesc = tvGoodsWeightingDesc;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's layout_ attributes are dropped; callers that need them should use the three-argument
    // form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the inflated root rather than the parent; a non-null
    // parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.order_detail_goods_item_layout, parent, false);
    // Attaching by hand keeps root as the view handed to bind; this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both cl_goods_attributes and tv_integral are
      // absent, only cl_goods_attributes is reported.
      id = R.id.cl_goods_attributes;
      ConstraintLayout clGoodsAttributes = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributes == null) {
        break missingId;
      }

      id = R.id.iv_goods_attributes_arrow;
      AppCompatImageView ivGoodsAttributesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesArrow == null) {
        break missingId;
      }

      id = R.id.iv_goods_corner;
      GlideImageViewCompat ivGoodsCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCorner == null) {
        break missingId;
      }

      id = R.id.iv_goods_photo;
      GlideImageViewCompat ivGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.iv_goods_vip_logo;
      AppCompatImageView ivGoodsVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsVipLogo == null) {
        break missingId;
      }

      id = R.id.tv_goods_attribute;
      AppCompatTextView tvGoodsAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttribute == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      AppCompatTextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      AppCompatTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_weighting_desc;
      AppCompatTextView tvGoodsWeightingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeightingDesc == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view error.
      return new OrderDetailGoodsItemLayoutBinding((ConstraintLayout) rootView, clGoodsAttributes,
          ivGoodsAttributesArrow, ivGoodsCorner, ivGoodsPhoto, ivGoodsVipLogo, tvGoodsAttribute,
          tvGoodsCount, tvGoodsName, tvGoodsPrice, tvGoodsWeightingDesc, tvIntegral);
    }
    // getResourceName gives the package, the type and the entry name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
