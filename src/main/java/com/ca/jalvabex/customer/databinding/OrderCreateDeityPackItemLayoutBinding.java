/*
 * Binds one deity pack item on the order creation screen: a multiple-choice image, a
 * StrickTextView dash price, a discount label, a price label and a DeityPackCouponCardView. The
 * root is a LinearLayoutCompat that inflate creates without attaching, then adds to a parent only
 * when asked. bind checks the five children in order and throws on the first missing id. The type
 * of the root is enforced by a cast only after all five are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.deitypack.widgets.DeityPackCouponCardView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderCreateDeityPackItemLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this narrower type, so callers get a LinearLayoutCompat without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivOrderDeityPackMultipleChoice;

  @NonNull
  public final StrickTextView tvOrderDeityPackDashPrice;

  @NonNull
  public final AppCompatTextView tvOrderDeityPackDiscount;

  @NonNull
  public final AppCompatTextView tvOrderDeityPackPrice;

  /**
   * A coupon card view from the project's coupon package; like the other four children, it must be
   * present for bind to succeed.
   */
  @NonNull
  public final DeityPackCouponCardView vOrderDeityPackCouponCard;

  private OrderCreateDeityPackItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivOrderDeityPackMultipleChoice,
      @NonNull StrickTextView tvOrderDeityPackDashPrice,
      @NonNull AppCompatTextView tvOrderDeityPackDiscount,
      @NonNull AppCompatTextView tvOrderDeityPackPrice,
      @NonNull DeityPackCouponCardView vOrderDeityPackCouponCard) {
    this.rootView = rootView;
    this.ivOrderDeityPackMultipleChoice = ivOrderDeityPackMultipleChoice;
    this.tvOrderDeityPackDashPrice = tvOrderDeityPackDashPrice;
    this.tvOrderDeityPackDiscount = tvOrderDeityPackDiscount;
    this.tvOrderDeityPackPrice = tvOrderDeityPackPrice;
    this.vOrderDeityPackCouponCard = vOrderDeityPackCouponCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container and nothing is attached; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies LayoutParams.
    // Attaching is left to the addView below, which runs only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.order_create_deity_pack_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateDeityPackItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. If the choice image and dash price are found but
    // tv_order_deity_pack_discount is not, the break leaves id on that discount id and the message
    // names it.
    missingId: {
      id = R.id.iv_order_deity_pack_multiple_choice;
      AppCompatImageView ivOrderDeityPackMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDeityPackMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_dash_price;
      StrickTextView tvOrderDeityPackDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_discount;
      AppCompatTextView tvOrderDeityPackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_deity_pack_price;
      AppCompatTextView tvOrderDeityPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeityPackPrice == null) {
        break missingId;
      }

      id = R.id.v_order_deity_pack_coupon_card;
      DeityPackCouponCardView vOrderDeityPackCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (vOrderDeityPackCouponCard == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another type throws ClassCastException only
      // once all five children have been found.
      return new OrderCreateDeityPackItemLayoutBinding((LinearLayoutCompat) rootView,
          ivOrderDeityPackMultipleChoice, tvOrderDeityPackDashPrice, tvOrderDeityPackDiscount,
          tvOrderDeityPackPrice, vOrderDeityPackCouponCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
