/*
 * Binds nineteen child views of an offer card layout, inflated directly into a caller-supplied
 * parent that then serves as the root. inflate attaches the layout's views to parent and passes
 * parent to bind, which resolves every view by id in a fixed order and either builds the holder
 * with all of them or throws naming the first one it could not find. The holder only stores
 * references and sets no content on any view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DailySpecialOfferTagsV2View;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DailySpecialOfferCardV2LayoutBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate it is the parent group, so getRoot returns
   * that parent rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBuy;

  /**
   * This and ivPhoto are typed as GlideImageViewCompat; the generic lookup in bind is assigned to
   * that type, so a view of another class at that id fails the assignment with ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivFanDealsIcon;

  @NonNull
  public final GlideImageViewCompat ivPhoto;

  @NonNull
  public final AppCompatImageView ivSoldOut;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * A custom view type from the app's own package, so the layout must place that class, or a
   * subclass of it, at tags_view.
   */
  @NonNull
  public final DailySpecialOfferTagsV2View tagsView;

  /**
   * The text fields use the shared widgets AppCompatTextView, not the androidx class of the same
   * simple name, so the layout's views at these ids must be of that shared class.
   */
  @NonNull
  public final AppCompatTextView tvAppointLabel;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvDelivery;

  @NonNull
  public final AppCompatTextView tvFlashDelivery;

  @NonNull
  public final AppCompatTextView tvGoodsTag;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvSeckillLabel;

  @NonNull
  public final AppCompatTextView tvSecondaryPrice;

  @NonNull
  public final AppCompatTextView tvSingleMealTag;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has been checked non-null.
   */
  private DailySpecialOfferCardV2LayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBuy, @NonNull GlideImageViewCompat ivFanDealsIcon,
      @NonNull GlideImageViewCompat ivPhoto, @NonNull AppCompatImageView ivSoldOut,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llPrice,
      @NonNull DailySpecialOfferTagsV2View tagsView, @NonNull AppCompatTextView tvAppointLabel,
      @NonNull AppCompatTextView tvCountdown, @NonNull AppCompatTextView tvDelivery,
      @NonNull AppCompatTextView tvFlashDelivery, @NonNull AppCompatTextView tvGoodsTag,
      @NonNull AppCompatTextView tvMerchantName, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvScore,
      @NonNull AppCompatTextView tvSeckillLabel, @NonNull AppCompatTextView tvSecondaryPrice,
      @NonNull AppCompatTextView tvSingleMealTag) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivFanDealsIcon = ivFanDealsIcon;
    this.ivPhoto = ivPhoto;
    this.ivSoldOut = ivSoldOut;
    this.llInfo = llInfo;
    this.llPrice = llPrice;
    this.tagsView = tagsView;
    this.tvAppointLabel = tvAppointLabel;
    this.tvCountdown = tvCountdown;
    this.tvDelivery = tvDelivery;
    this.tvFlashDelivery = tvFlashDelivery;
    this.tvGoodsTag = tvGoodsTag;
    this.tvMerchantName = tvMerchantName;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvSeckillLabel = tvSeckillLabel;
    this.tvSecondaryPrice = tvSecondaryPrice;
    this.tvSingleMealTag = tvSingleMealTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialOfferCardV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is turned away here, before
    // inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views under parent; the returned view is ignored because bind is given
    // parent directly.
    inflater.inflate(R.layout.daily_special_offer_card_v2_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialOfferCardV2LayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Lookups follow the declared field order and the first null breaks out, so no later id is
    // queried. Example: with iv_photo and tv_price both missing, ivBuy and ivFanDealsIcon resolve,
    // id stops at iv_photo, and only iv_photo appears in the message.
    missingId: {
      id = R.id.iv_buy;
      AppCompatImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_fan_deals_icon;
      GlideImageViewCompat ivFanDealsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFanDealsIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      GlideImageViewCompat ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_sold_out;
      AppCompatImageView ivSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldOut == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tags_view;
      DailySpecialOfferTagsV2View tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tv_appoint_label;
      AppCompatTextView tvAppointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointLabel == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      AppCompatTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_flash_delivery;
      AppCompatTextView tvFlashDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDelivery == null) {
        break missingId;
      }

      id = R.id.tv_goods_tag;
      AppCompatTextView tvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTag == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_seckill_label;
      AppCompatTextView tvSeckillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeckillLabel == null) {
        break missingId;
      }

      id = R.id.tv_secondary_price;
      AppCompatTextView tvSecondaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryPrice == null) {
        break missingId;
      }

      id = R.id.tv_single_meal_tag;
      AppCompatTextView tvSingleMealTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMealTag == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. Arguments must follow the constructor's
      // parameter order; many neighbours share the AppCompatTextView type, so the compiler would
      // not catch two of them swapped.
      return new DailySpecialOfferCardV2LayoutBinding(rootView, ivBuy, ivFanDealsIcon, ivPhoto,
          ivSoldOut, llInfo, llPrice, tagsView, tvAppointLabel, tvCountdown, tvDelivery,
          tvFlashDelivery, tvGoodsTag, tvMerchantName, tvName, tvPrice, tvScore, tvSeckillLabel,
          tvSecondaryPrice, tvSingleMealTag);
    }
    // Reachable only through a break, so id is the missing view's id; getResourceName gives the
    // package:id/name form placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
