/*
 * Wraps one goods row of the after-sales submit list: a ConstraintLayout root holding eleven
 * children. These include a photo, name and attribute text, a tag flow layout, a selection image,
 * and a count area with plus and reduce icons. Both inflate overloads create the row unattached,
 * attach it only on request, and hand the row itself to bind. bind resolves the eleven children by
 * id in a fixed order and throws naming the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

/**
 * Typed handles for after_sales_submit_goods_list_item_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AfterSalesSubmitGoodsListItemLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this, so it only accepts this layout's own
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAttributesTv;

  @NonNull
  public final TextView goodsCountDesc;

  /**
   * Typed FrameLayout, so the view found under goods_count_layout must be one or a subclass.
   * Otherwise its assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout goodsCountLayout;

  @NonNull
  public final TextView goodsCountTv;

  @NonNull
  public final TextView goodsIntegral;

  @NonNull
  public final TextView goodsNameTv;

  /**
   * Type GlideImageViewCompat, from a widget package outside this one. bind requires the view at
   * goods_photo_iv to be that class.
   */
  @NonNull
  public final GlideImageViewCompat goodsPhotoIv;

  @NonNull
  public final ImageView goodsSelectedIv;

  @NonNull
  public final MaterialTagFlowLayout goodsTagView;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final ImageView reduceIcon;

  private AfterSalesSubmitGoodsListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsAttributesTv, @NonNull TextView goodsCountDesc,
      @NonNull FrameLayout goodsCountLayout, @NonNull TextView goodsCountTv,
      @NonNull TextView goodsIntegral, @NonNull TextView goodsNameTv,
      @NonNull GlideImageViewCompat goodsPhotoIv, @NonNull ImageView goodsSelectedIv,
      @NonNull MaterialTagFlowLayout goodsTagView, @NonNull ImageView plusIcon, @NonNull ImageView reduceIcon) {
    this.rootView = rootView;
    this.goodsAttributesTv = goodsAttributesTv;
    this.goodsCountDesc = goodsCountDesc;
    this.goodsCountLayout = goodsCountLayout;
    this.goodsCountTv = goodsCountTv;
    this.goodsIntegral = goodsIntegral;
    this.goodsNameTv = goodsNameTv;
    this.goodsPhotoIv = goodsPhotoIv;
    this.goodsSelectedIv = goodsSelectedIv;
    this.goodsTagView = goodsTagView;
    this.plusIcon = plusIcon;
    this.reduceIcon = reduceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSalesSubmitGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached row with no parent. false keeps the attach branch from running against a null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSalesSubmitGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.after_sales_submit_goods_list_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    // The row root, not parent, is bound, so lookups stay within this row even when parent already
    // holds other rows.
    return bind(root);
  }

  @NonNull
  public static AfterSalesSubmitGoodsListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.goods_attributes_tv;
      TextView goodsAttributesTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesTv == null) {
        break missingId;
      }

      id = R.id.goods_count_desc;
      TextView goodsCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountDesc == null) {
        break missingId;
      }

      id = R.id.goods_count_layout;
      FrameLayout goodsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountLayout == null) {
        break missingId;
      }

      id = R.id.goods_count_tv;
      TextView goodsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsCountTv == null) {
        break missingId;
      }

      id = R.id.goods_integral;
      TextView goodsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (goodsIntegral == null) {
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

      id = R.id.goods_selected_iv;
      ImageView goodsSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsSelectedIv == null) {
        break missingId;
      }

      id = R.id.goods_tag_view;
      MaterialTagFlowLayout goodsTagView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagView == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.reduce_icon;
      ImageView reduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (reduceIcon == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point. The ConstraintLayout cast can still throw
      // if bind was handed a view that is not this layout's root.
      return new AfterSalesSubmitGoodsListItemLayoutBinding((ConstraintLayout) rootView,
          goodsAttributesTv, goodsCountDesc, goodsCountLayout, goodsCountTv, goodsIntegral,
          goodsNameTv, goodsPhotoIv, goodsSelectedIv, goodsTagView, plusIcon, reduceIcon);
    }
    // Ids run from goods_attributes_tv to reduce_icon in the order above. For example, if
    // plus_icon and reduce_icon are both absent, id still holds plus_icon at the break and the
    // message names plus_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
