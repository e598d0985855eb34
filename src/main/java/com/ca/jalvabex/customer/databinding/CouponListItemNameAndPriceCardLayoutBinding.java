/*
 * Binds the child views of a coupon list item layout to typed fields, so callers reach them
 * without looking each one up. inflate adds the layout's views straight into a parent the caller
 * supplies, then hands that parent to bind. bind looks up all twenty-three views by ID in a fixed
 * order and only then calls the private constructor. Because construction goes only through bind,
 * a returned binding has every field set to a found view. The first ID that cannot be found aborts
 * the whole bind with an exception naming that resource.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bubble.BubbleLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Every field is final and set once in the constructor, so pointing a field at a different view
 * means calling bind again to get a new binding.
 */
public final class CouponListItemNameAndPriceCardLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. When the binding comes from inflate, this is the caller's
   * parent container rather than a view created for this layout, so getRoot hands back that
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BubbleLayout blSuperCouponReward;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references, so this field is
   * for reading or changing those references, not for showing content.
   */
  @NonNull
  public final Barrier brCouponSwell;

  @NonNull
  public final ConstraintLayout clCouponSwellLayout;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * setting visibility on this one field shows or hides all of those views together.
   */
  @NonNull
  public final Group groupRestaurantLogoLayout;

  @NonNull
  public final AppCompatImageView ivCouponCornerMark;

  @NonNull
  public final AppCompatImageView ivCouponSelect;

  @NonNull
  public final AppCompatImageView ivCouponSwellIcon;

  @NonNull
  public final GlideImageViewCompat ivRestaurantFreightIcon;

  @NonNull
  public final GlideImageViewCompat ivRestaurantLogo;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivRestaurantLogoLine;

  @NonNull
  public final ConstraintLayout llCouponFixedLayout;

  @NonNull
  public final AppCompatTextView tvCouponDashPrice;

  @NonNull
  public final AppCompatTextView tvCouponExpireTime;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponNumber;

  @NonNull
  public final AppCompatTextView tvCouponPercent;

  @NonNull
  public final AppCompatTextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvCouponSwellPrice;

  @NonNull
  public final AppCompatTextView tvCouponThreshold;

  @NonNull
  public final AppCompatTextView tvMaxSwell;

  @NonNull
  public final AppCompatTextView tvSuperCouponReward;

  @NonNull
  public final AppCompatTextView tvSuperCouponTipsDesc;

  @NonNull
  public final AppCompatTextView tvUnExchangedLabel;

  /**
   * Private, so bind is the only way to build an instance. It only stores references and does no
   * null checks of its own, relying on bind to have checked each view first.
   */
  private CouponListItemNameAndPriceCardLayoutBinding(@NonNull View rootView,
      @NonNull BubbleLayout blSuperCouponReward, @NonNull Barrier brCouponSwell,
      @NonNull ConstraintLayout clCouponSwellLayout, @NonNull Group groupRestaurantLogoLayout,
      @NonNull AppCompatImageView ivCouponCornerMark, @NonNull AppCompatImageView ivCouponSelect,
      @NonNull AppCompatImageView ivCouponSwellIcon,
      @NonNull GlideImageViewCompat ivRestaurantFreightIcon,
      @NonNull GlideImageViewCompat ivRestaurantLogo, @NonNull View ivRestaurantLogoLine,
      @NonNull ConstraintLayout llCouponFixedLayout, @NonNull AppCompatTextView tvCouponDashPrice,
      @NonNull AppCompatTextView tvCouponExpireTime, @NonNull AppCompatTextView tvCouponName,
      @NonNull AppCompatTextView tvCouponNumber, @NonNull AppCompatTextView tvCouponPercent,
      @NonNull AppCompatTextView tvCouponPrice, @NonNull AppCompatTextView tvCouponSwellPrice,
      @NonNull AppCompatTextView tvCouponThreshold, @NonNull AppCompatTextView tvMaxSwell,
      @NonNull AppCompatTextView tvSuperCouponReward,
      @NonNull AppCompatTextView tvSuperCouponTipsDesc,
      @NonNull AppCompatTextView tvUnExchangedLabel) {
    this.rootView = rootView;
    this.blSuperCouponReward = blSuperCouponReward;
    this.brCouponSwell = brCouponSwell;
    this.clCouponSwellLayout = clCouponSwellLayout;
    this.groupRestaurantLogoLayout = groupRestaurantLogoLayout;
    this.ivCouponCornerMark = ivCouponCornerMark;
    this.ivCouponSelect = ivCouponSelect;
    this.ivCouponSwellIcon = ivCouponSwellIcon;
    this.ivRestaurantFreightIcon = ivRestaurantFreightIcon;
    this.ivRestaurantLogo = ivRestaurantLogo;
    this.ivRestaurantLogoLine = ivRestaurantLogoLine;
    this.llCouponFixedLayout = llCouponFixedLayout;
    this.tvCouponDashPrice = tvCouponDashPrice;
    this.tvCouponExpireTime = tvCouponExpireTime;
    this.tvCouponName = tvCouponName;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponSwellPrice = tvCouponSwellPrice;
    this.tvCouponThreshold = tvCouponThreshold;
    this.tvMaxSwell = tvMaxSwell;
    this.tvSuperCouponReward = tvSuperCouponReward;
    this.tvSuperCouponTipsDesc = tvSuperCouponTipsDesc;
    this.tvUnExchangedLabel = tvUnExchangedLabel;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same object on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with parent as its root, so the new views are attached to parent at once
   * and parent itself becomes the binding's root. Calling this twice on the same parent adds the
   * views twice.
   */
  @NonNull
  public static CouponListItemNameAndPriceCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime. This check makes a null
    // parent fail here with the message "parent" instead of somewhere deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, and its return value is not needed
    // because every lookup runs from parent.
    inflater.inflate(R.layout.coupon_list_item_name_and_price_card_layout, parent);
    return bind(parent);
  }

  /**
   * Works on any view tree that holds these IDs below rootView, not only one produced by inflate.
   */
  @NonNull
  public static CouponListItemNameAndPriceCardLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is set before each lookup so that after a break it still
    // names the view that was not found.
    int id;
    // This labeled block acts as a single error exit. Any failed lookup breaks out to the shared
    // error code below, while success returns from inside the block, so the code after it runs
    // only on a miss.
    missingId: {
      id = R.id.bl_super_coupon_reward;
      // findChildViewById searches the views below rootView and returns null when the ID is
      // absent. The result is assigned to the declared type, so a view of another class carrying
      // this ID fails with a ClassCastException rather than a null.
      BubbleLayout blSuperCouponReward = ViewBindings.findChildViewById(rootView, id);
      if (blSuperCouponReward == null) {
        break missingId;
      }

      id = R.id.br_coupon_swell;
      Barrier brCouponSwell = ViewBindings.findChildViewById(rootView, id);
      if (brCouponSwell == null) {
        break missingId;
      }

      id = R.id.cl_coupon_swell_layout;
      ConstraintLayout clCouponSwellLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCouponSwellLayout == null) {
        break missingId;
      }

      id = R.id.group_restaurant_logo_layout;
      Group groupRestaurantLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupRestaurantLogoLayout == null) {
        break missingId;
      }

      id = R.id.iv_coupon_corner_mark;
      AppCompatImageView ivCouponCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_coupon_select;
      AppCompatImageView ivCouponSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponSelect == null) {
        break missingId;
      }

      id = R.id.iv_coupon_swell_icon;
      AppCompatImageView ivCouponSwellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponSwellIcon == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_freight_icon;
      GlideImageViewCompat ivRestaurantFreightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantFreightIcon == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_logo;
      GlideImageViewCompat ivRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_logo_line;
      View ivRestaurantLogoLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantLogoLine == null) {
        break missingId;
      }

      id = R.id.ll_coupon_fixed_layout;
      ConstraintLayout llCouponFixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCouponFixedLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_dash_price;
      AppCompatTextView tvCouponDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expire_time;
      AppCompatTextView tvCouponExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpireTime == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If, for example, tv_coupon_name and tv_un_exchanged_label
      // are both absent, only tv_coupon_name is reported, and the next missing view shows up only
      // on a later run.
      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      AppCompatTextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      AppCompatTextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      AppCompatTextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_swell_price;
      AppCompatTextView tvCouponSwellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSwellPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_threshold;
      AppCompatTextView tvCouponThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponThreshold == null) {
        break missingId;
      }

      id = R.id.tv_max_swell;
      AppCompatTextView tvMaxSwell = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSwell == null) {
        break missingId;
      }

      id = R.id.tv_super_coupon_reward;
      AppCompatTextView tvSuperCouponReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCouponReward == null) {
        break missingId;
      }

      id = R.id.tv_super_coupon_tips_desc;
      AppCompatTextView tvSuperCouponTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperCouponTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_un_exchanged_label;
      AppCompatTextView tvUnExchangedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnExchangedLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups found a view, so every argument is non-null.
      return new CouponListItemNameAndPriceCardLayoutBinding(rootView, blSuperCouponReward,
          brCouponSwell, clCouponSwellLayout, groupRestaurantLogoLayout, ivCouponCornerMark,
          ivCouponSelect, ivCouponSwellIcon, ivRestaurantFreightIcon, ivRestaurantLogo,
          ivRestaurantLogoLine, llCouponFixedLayout, tvCouponDashPrice, tvCouponExpireTime,
          tvCouponName, tvCouponNumber, tvCouponPercent, tvCouponPrice, tvCouponSwellPrice,
          tvCouponThreshold, tvMaxSwell, tvSuperCouponReward, tvSuperCouponTipsDesc,
          tvUnExchangedLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name of package, type and entry, so the message says which ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object
    // and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
