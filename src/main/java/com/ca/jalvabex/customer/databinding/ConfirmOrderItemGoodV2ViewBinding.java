/*
 * Binds the views of one goods row layout, confirm_order_item_good_v2_view, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and feed its root to bind. bind
 * looks up ten required children by id in a fixed order and passes them to the private
 * constructor. If any child is absent, it throws and names the first missing id. The resulting
 * object only stores these references, and getRoot() returns the root view that bind was given.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderItemGoodV2ViewBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts its argument to that class; exposed only via
   * getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintGoodsLayout;

  @NonNull
  public final ImageView ivGoodsConfirmOrder;

  /**
   * Declared as GlideImageView, so the view under iv_goods_icon must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final GlideImageView ivGoodsIcon;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsIntegral;

  @NonNull
  public final AppCompatTextView tvGoodsNameConfirm;

  @NonNull
  public final AppCompatTextView tvGoodsNumbersConfirm;

  @NonNull
  public final AppCompatTextView tvGoodsSelectedAttrsConfirm;

  @NonNull
  public final AppCompatTextView tvGoodsTotalPriceConfirm;

  /**
   * Held as a plain View, so only generic View operations, such as changing visibility, are
   * available through this field.
   */
  @NonNull
  public final View vGoodsVip;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ConfirmOrderItemGoodV2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintGoodsLayout, @NonNull ImageView ivGoodsConfirmOrder,
      @NonNull GlideImageView ivGoodsIcon, @NonNull AppCompatTextView tvDashPrice,
      @NonNull AppCompatTextView tvGoodsIntegral, @NonNull AppCompatTextView tvGoodsNameConfirm,
      @NonNull AppCompatTextView tvGoodsNumbersConfirm,
      @NonNull AppCompatTextView tvGoodsSelectedAttrsConfirm,
      @NonNull AppCompatTextView tvGoodsTotalPriceConfirm, @NonNull View vGoodsVip) {
    this.rootView = rootView;
    this.constraintGoodsLayout = constraintGoodsLayout;
    this.ivGoodsConfirmOrder = ivGoodsConfirmOrder;
    this.ivGoodsIcon = ivGoodsIcon;
    this.tvDashPrice = tvDashPrice;
    this.tvGoodsIntegral = tvGoodsIntegral;
    this.tvGoodsNameConfirm = tvGoodsNameConfirm;
    this.tvGoodsNumbersConfirm = tvGoodsNumbersConfirm;
    this.tvGoodsSelectedAttrsConfirm = tvGoodsSelectedAttrsConfirm;
    this.tvGoodsTotalPriceConfirm = tvGoodsTotalPriceConfirm;
    this.vGoodsVip = vGoodsVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderItemGoodV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderItemGoodV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.confirm_order_item_good_v2_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderItemGoodV2ViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each null result breaks out with id holding the id just searched, so the error below names
    // the first missing view in this order.
    missingId: {
      id = R.id.constraint_goods_layout;
      ConstraintLayout constraintGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintGoodsLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods_confirm_order;
      ImageView ivGoodsConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsConfirmOrder == null) {
        break missingId;
      }

      id = R.id.iv_goods_icon;
      GlideImageView ivGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIcon == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_integral;
      AppCompatTextView tvGoodsIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsIntegral == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_confirm;
      AppCompatTextView tvGoodsNameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNameConfirm == null) {
        break missingId;
      }

      id = R.id.tv_goods_numbers_confirm;
      AppCompatTextView tvGoodsNumbersConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumbersConfirm == null) {
        break missingId;
      }

      id = R.id.tv_goods_selected_attrs_confirm;
      AppCompatTextView tvGoodsSelectedAttrsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSelectedAttrsConfirm == null) {
        break missingId;
      }

      id = R.id.tv_goods_total_price_confirm;
      AppCompatTextView tvGoodsTotalPriceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTotalPriceConfirm == null) {
        break missingId;
      }

      id = R.id.v_goods_vip;
      View vGoodsVip = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsVip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all ten
      // children were found.
      return new ConfirmOrderItemGoodV2ViewBinding((ConstraintLayout) rootView,
          constraintGoodsLayout, ivGoodsConfirmOrder, ivGoodsIcon, tvDashPrice, tvGoodsIntegral,
          tvGoodsNameConfirm, tvGoodsNumbersConfirm, tvGoodsSelectedAttrsConfirm,
          tvGoodsTotalPriceConfirm, vGoodsVip);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
