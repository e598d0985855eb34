/*
 * Binds order_payment_type_view, keeping its LinearLayout root and seven child views: two plain
 * Views, two TextViews and three LinearLayouts. The inflate overloads create the tree and pass it
 * to bind. bind looks up the seven ids in order and returns a binding only if every lookup
 * succeeds. A failed lookup throws with the resource name of the id that was not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_payment_type_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderPaymentTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like confirmOrderPayTypeArrowRight. Callers get only View methods, and
   * any View subclass under this id satisfies the lookup.
   */
  @NonNull
  public final View confirmOrderAlipayActivities;

  @NonNull
  public final TextView confirmOrderPayType;

  @NonNull
  public final View confirmOrderPayTypeArrowRight;

  @NonNull
  public final TextView confirmOrderSloganDesc;

  /**
   * llDiscountImg, llPaySlogan and llPayType share the LinearLayout type, so each is told apart
   * only by its id.
   */
  @NonNull
  public final LinearLayout llDiscountImg;

  @NonNull
  public final LinearLayout llPaySlogan;

  @NonNull
  public final LinearLayout llPayType;

  private OrderPaymentTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull View confirmOrderAlipayActivities, @NonNull TextView confirmOrderPayType,
      @NonNull View confirmOrderPayTypeArrowRight, @NonNull TextView confirmOrderSloganDesc,
      @NonNull LinearLayout llDiscountImg, @NonNull LinearLayout llPaySlogan,
      @NonNull LinearLayout llPayType) {
    this.rootView = rootView;
    this.confirmOrderAlipayActivities = confirmOrderAlipayActivities;
    this.confirmOrderPayType = confirmOrderPayType;
    this.confirmOrderPayTypeArrowRight = confirmOrderPayTypeArrowRight;
    this.confirmOrderSloganDesc = confirmOrderSloganDesc;
    this.llDiscountImg = llDiscountImg;
    this.llPaySlogan = llPaySlogan;
    this.llPayType = llPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPaymentTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPaymentTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never done by the inflater here. The parent only supplies layout params, so
    // root is always this layout's own top view.
    View root = inflater.inflate(R.layout.order_payment_type_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPaymentTypeViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Only the first failing id is reported. If ll_pay_slogan were absent, the first five
      // lookups would succeed and the exception would name ll_pay_slogan, even if ll_pay_type were
      // also absent.
      id = R.id.confirm_order_alipay_activities;
      View confirmOrderAlipayActivities = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderAlipayActivities == null) {
        break missingId;
      }

      id = R.id.confirm_order_pay_type;
      // Cast on assignment; a non-TextView under confirm_order_pay_type throws ClassCastException
      // here.
      TextView confirmOrderPayType = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPayType == null) {
        break missingId;
      }

      id = R.id.confirm_order_pay_type_arrow_right;
      View confirmOrderPayTypeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPayTypeArrowRight == null) {
        break missingId;
      }

      id = R.id.confirm_order_slogan_desc;
      TextView confirmOrderSloganDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSloganDesc == null) {
        break missingId;
      }

      id = R.id.ll_discount_img;
      LinearLayout llDiscountImg = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountImg == null) {
        break missingId;
      }

      id = R.id.ll_pay_slogan;
      LinearLayout llPaySlogan = ViewBindings.findChildViewById(rootView, id);
      if (llPaySlogan == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The two Views, two TextViews and three
      // LinearLayouts could each be swapped within their type without a compile error.
      return new OrderPaymentTypeViewBinding((LinearLayout) rootView, confirmOrderAlipayActivities,
          confirmOrderPayType, confirmOrderPayTypeArrowRight, confirmOrderSloganDesc, llDiscountImg,
          llPaySlogan, llPayType);
    }
    // id is left set by the step that broke out, so the message matches the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
