/*
 * Binds the layout R.layout.daily_special_offer_associate_v3_item_view, which inflate appends to a
 * required parent before binding that parent, so the binding's root is the caller's container.
 * bind resolves twelve child views in a fixed order, keeps each in a public final field, and
 * throws on the first one it cannot find. No inflate overload takes a detached form, so every
 * binding is tied to an existing ViewGroup.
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
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.SearchAssociationTagFlowLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DailySpecialOfferAssociateV3ItemViewBinding implements ViewBinding {
  /**
   * Holds the caller's parent, not a view from this layout, so getRoot() returns a container that
   * may hold other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBuyLayout;

  @NonNull
  public final ConstraintLayout clLeftPhoto;

  @NonNull
  public final AppCompatImageView ivBuy;

  @NonNull
  public final GlideImageViewCompat ivFanDealsIcon;

  @NonNull
  public final GlideImageViewCompat ivGoods;

  @NonNull
  public final SearchAssociationTagFlowLayout tagListFlow;

  @NonNull
  public final AppCompatTextView tvAfterCoupon;

  @NonNull
  public final AppCompatTextView tvAppointLabel;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  @NonNull
  public final AppCompatTextView tvGoodsTag;

  /**
   * Private; bind is the only caller, and it passes views that have each passed a null check.
   */
  private DailySpecialOfferAssociateV3ItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clBuyLayout, @NonNull ConstraintLayout clLeftPhoto,
      @NonNull AppCompatImageView ivBuy, @NonNull GlideImageViewCompat ivFanDealsIcon,
      @NonNull GlideImageViewCompat ivGoods, @NonNull SearchAssociationTagFlowLayout tagListFlow,
      @NonNull AppCompatTextView tvAfterCoupon, @NonNull AppCompatTextView tvAppointLabel,
      @NonNull AppCompatTextView tvDashPrice, @NonNull AppCompatTextView tvGoodsName,
      @NonNull AppCompatTextView tvGoodsPrice, @NonNull AppCompatTextView tvGoodsTag) {
    this.rootView = rootView;
    this.clBuyLayout = clBuyLayout;
    this.clLeftPhoto = clLeftPhoto;
    this.ivBuy = ivBuy;
    this.ivFanDealsIcon = ivFanDealsIcon;
    this.ivGoods = ivGoods;
    this.tagListFlow = tagListFlow;
    this.tvAfterCoupon = tvAfterCoupon;
    this.tvAppointLabel = tvAppointLabel;
    this.tvDashPrice = tvDashPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTag = tvGoodsTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialOfferAssociateV3ItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the @NonNull contract at run time, failing before inflation with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the layout's views to parent and
    // returns parent; the return value is unused because parent is bound directly.
    inflater.inflate(R.layout.daily_special_offer_associate_v3_item_view, parent);
    // Binding parent means lookups also see any children parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOfferAssociateV3ItemViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // Twelve lookups run in order. If tag_list_flow is missing, five lookups succeed, the sixth
    // breaks out with id equal to R.id.tag_list_flow, and the six after it are skipped.
    missingId: {
      id = R.id.cl_buy_layout;
      ConstraintLayout clBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBuyLayout == null) {
        break missingId;
      }

      id = R.id.cl_left_photo;
      ConstraintLayout clLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPhoto == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      AppCompatImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_icon;
      // The generic result is cast to GlideImageViewCompat on assignment, so a view with this id
      // of another class throws ClassCastException rather than the missing-id error.
      GlideImageViewCompat ivFanDealsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      GlideImageViewCompat ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tag_list_flow;
      SearchAssociationTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.tv_after_coupon;
      AppCompatTextView tvAfterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCoupon == null) {
        break missingId;
      }

      id = R.id.tv_appoint_label;
      AppCompatTextView tvAppointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointLabel == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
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

      id = R.id.tv_goods_tag;
      AppCompatTextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed as View, so any container can be the
      // root.
      return new DailySpecialOfferAssociateV3ItemViewBinding(rootView, clBuyLayout, clLeftPhoto,
          ivBuy, ivFanDealsIcon, ivGoods, tagListFlow, tvAfterCoupon, tvAppointLabel, tvDashPrice,
          tvGoodsName, tvGoodsPrice, tvGoodsTag);
    }
    // The message carries the resource name of the first failed id only, as assigned in the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
