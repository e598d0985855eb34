/*
 * Binds the item_coupon_compat layout, whose ConstraintLayout root carries sixteen required child
 * views: text views, image views, a LinearLayout and a plain View. inflate turns the layout into a
 * view tree and passes it to bind. bind takes the root as bgCouponsLl without a lookup, then finds
 * the remaining views by ID one after another and passes the full set to the private constructor.
 * The first ID that cannot be found stops the sequence and is reported by name in the thrown
 * exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ItemCouponCompatBinding implements ViewBinding {
  /**
   * Same object as bgCouponsLl, so getRoot and that public field give access to one and the same
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so setting properties such as background
   * or padding through this field changes the whole item.
   */
  @NonNull
  public final ConstraintLayout bgCouponsLl;

  @NonNull
  public final ImageView couponsArrow;

  @NonNull
  public final TextView couponsContentText;

  @NonNull
  public final TextView couponsDescText;

  @NonNull
  public final ImageView couponsGift;

  @NonNull
  public final TextView couponsGoToRestaurant;

  /**
   * Declared as plain View, so bind accepts any view class under coupons_line; no narrower cast
   * applies to it.
   */
  @NonNull
  public final View couponsLine;

  @NonNull
  public final TextView couponsPercentText;

  @NonNull
  public final TextView couponsPriceText;

  @NonNull
  public final ImageView couponsRestaurantLogo;

  @NonNull
  public final TextView couponsRestaurantName;

  @NonNull
  public final TextView couponsRule;

  @NonNull
  public final TextView couponsServiceRegulations;

  @NonNull
  public final LinearLayout couponsShowRule;

  @NonNull
  public final ImageView couponsType;

  @NonNull
  public final TextView couponsValidityAlertText;

  @NonNull
  public final TextView couponsValidityText;

  /**
   * Receives the root twice, as the private rootView and as bgCouponsLl, both coming from the same
   * view in bind.
   */
  private ItemCouponCompatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgCouponsLl, @NonNull ImageView couponsArrow,
      @NonNull TextView couponsContentText, @NonNull TextView couponsDescText,
      @NonNull ImageView couponsGift, @NonNull TextView couponsGoToRestaurant,
      @NonNull View couponsLine, @NonNull TextView couponsPercentText,
      @NonNull TextView couponsPriceText, @NonNull ImageView couponsRestaurantLogo,
      @NonNull TextView couponsRestaurantName, @NonNull TextView couponsRule,
      @NonNull TextView couponsServiceRegulations, @NonNull LinearLayout couponsShowRule,
      @NonNull ImageView couponsType, @NonNull TextView couponsValidityAlertText,
      @NonNull TextView couponsValidityText) {
    this.rootView = rootView;
    this.bgCouponsLl = bgCouponsLl;
    this.couponsArrow = couponsArrow;
    this.couponsContentText = couponsContentText;
    this.couponsDescText = couponsDescText;
    this.couponsGift = couponsGift;
    this.couponsGoToRestaurant = couponsGoToRestaurant;
    this.couponsLine = couponsLine;
    this.couponsPercentText = couponsPercentText;
    this.couponsPriceText = couponsPriceText;
    this.couponsRestaurantLogo = couponsRestaurantLogo;
    this.couponsRestaurantName = couponsRestaurantName;
    this.couponsRule = couponsRule;
    this.couponsServiceRegulations = couponsServiceRegulations;
    this.couponsShowRule = couponsShowRule;
    this.couponsType = couponsType;
    this.couponsValidityAlertText = couponsValidityAlertText;
    this.couponsValidityText = couponsValidityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCompatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached; no container-derived layout params
    // are created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the coupon root rather than parent, which bind
    // needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_coupon_compat, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCompatBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so a failed search breaks out with id holding that view's
    // ID. For example, if coupons_gift were absent, the arrow, content and description views would
    // already have been found, and id would equal R.id.coupons_gift.
    missingId: {
      // The root has no lookup step, so it can never be the reported missing view; a root of
      // another class throws ClassCastException here instead.
      ConstraintLayout bgCouponsLl = (ConstraintLayout) rootView;

      id = R.id.coupons_arrow;
      ImageView couponsArrow = ViewBindings.findChildViewById(rootView, id);
      if (couponsArrow == null) {
        break missingId;
      }

      id = R.id.coupons_content_text;
      TextView couponsContentText = ViewBindings.findChildViewById(rootView, id);
      if (couponsContentText == null) {
        break missingId;
      }

      id = R.id.coupons_desc_text;
      TextView couponsDescText = ViewBindings.findChildViewById(rootView, id);
      if (couponsDescText == null) {
        break missingId;
      }

      id = R.id.coupons_gift;
      ImageView couponsGift = ViewBindings.findChildViewById(rootView, id);
      if (couponsGift == null) {
        break missingId;
      }

      id = R.id.coupons_go_to_restaurant;
      TextView couponsGoToRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (couponsGoToRestaurant == null) {
        break missingId;
      }

      id = R.id.coupons_line;
      View couponsLine = ViewBindings.findChildViewById(rootView, id);
      if (couponsLine == null) {
        break missingId;
      }

      id = R.id.coupons_percent_text;
      TextView couponsPercentText = ViewBindings.findChildViewById(rootView, id);
      if (couponsPercentText == null) {
        break missingId;
      }

      id = R.id.coupons_price_text;
      TextView couponsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (couponsPriceText == null) {
        break missingId;
      }

      id = R.id.coupons_restaurant_logo;
      ImageView couponsRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (couponsRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.coupons_restaurant_name;
      TextView couponsRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (couponsRestaurantName == null) {
        break missingId;
      }

      id = R.id.coupons_rule;
      TextView couponsRule = ViewBindings.findChildViewById(rootView, id);
      if (couponsRule == null) {
        break missingId;
      }

      id = R.id.coupons_service_regulations;
      TextView couponsServiceRegulations = ViewBindings.findChildViewById(rootView, id);
      if (couponsServiceRegulations == null) {
        break missingId;
      }

      id = R.id.coupons_show_rule;
      // Typed LinearLayout; a view with this ID but another class triggers ClassCastException at
      // the assignment rather than a missing-ID error.
      LinearLayout couponsShowRule = ViewBindings.findChildViewById(rootView, id);
      if (couponsShowRule == null) {
        break missingId;
      }

      id = R.id.coupons_type;
      ImageView couponsType = ViewBindings.findChildViewById(rootView, id);
      if (couponsType == null) {
        break missingId;
      }

      id = R.id.coupons_validity_alert_text;
      TextView couponsValidityAlertText = ViewBindings.findChildViewById(rootView, id);
      if (couponsValidityAlertText == null) {
        break missingId;
      }

      id = R.id.coupons_validity_text;
      TextView couponsValidityText = ViewBindings.findChildViewById(rootView, id);
      if (couponsValidityText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views, so every field of the new
      // instance is set.
      return new ItemCouponCompatBinding((ConstraintLayout) rootView, bgCouponsLl, couponsArrow,
          couponsContentText, couponsDescText, couponsGift, couponsGoToRestaurant, couponsLine,
          couponsPercentText, couponsPriceText, couponsRestaurantLogo, couponsRestaurantName,
          couponsRule, couponsServiceRegulations, couponsShowRule, couponsType,
          couponsValidityAlertText, couponsValidityText);
    }
    // The message is built from the resource's full name, pointing at the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
