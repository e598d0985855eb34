/*
 * Binds eight views of a bottom payment card: a ConstraintLayout and a LinearLayout holding the
 * price, an arrow image, an AnimatorTextView for the pay price, and four TextViews. The layout is
 * a merge, so inflate appends its children to the caller's parent and binds against that parent,
 * which becomes getRoot. All eight are looked up before the constructor runs, so a binding exists
 * only when the whole card is present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvabex.ca.common.widgets.textview.AnimatorTextView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_bottom_pay_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateBottomPayCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOrderPrice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llOrderPrice;

  @NonNull
  public final TextView offersAmountDescTv;

  @NonNull
  public final AnimatorTextView tvOrderPayPrice;

  @NonNull
  public final TextView tvPayAgency;

  @NonNull
  public final TextView tvPayPriceUnit;

  @NonNull
  public final TextView tvPaySubmit;

  private OrderCreateBottomPayCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOrderPrice, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llOrderPrice, @NonNull TextView offersAmountDescTv,
      @NonNull AnimatorTextView tvOrderPayPrice, @NonNull TextView tvPayAgency,
      @NonNull TextView tvPayPriceUnit, @NonNull TextView tvPaySubmit) {
    this.rootView = rootView;
    this.clOrderPrice = clOrderPrice;
    this.ivArrow = ivArrow;
    this.llOrderPrice = llOrderPrice;
    this.offersAmountDescTv = offersAmountDescTv;
    this.tvOrderPayPrice = tvOrderPayPrice;
    this.tvPayAgency = tvPayAgency;
    this.tvPayPriceUnit = tvPayPriceUnit;
    this.tvPaySubmit = tvPaySubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateBottomPayCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation. This explicit check rejects null before any view is
    // inflated, so nothing is added to a parent on that path.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflater attaches the merge children to it. Calling this
    // twice on one parent appends a second set with the same ids, and bind then finds the first
    // set.
    inflater.inflate(R.layout.order_create_bottom_pay_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateBottomPayCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_order_price;
      // Each lookup assigns to a local of the field's type. A view under cl_order_price of another
      // class throws ClassCastException at this assignment rather than going to the missing-view
      // branch.
      ConstraintLayout clOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (clOrderPrice == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_order_price;
      LinearLayout llOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPrice == null) {
        break missingId;
      }

      id = R.id.offers_amount_desc_tv;
      TextView offersAmountDescTv = ViewBindings.findChildViewById(rootView, id);
      if (offersAmountDescTv == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_price;
      // tv_order_pay_price must resolve to an AnimatorTextView, while the other text ids accept
      // any TextView.
      AnimatorTextView tvOrderPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_agency;
      TextView tvPayAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgency == null) {
        break missingId;
      }

      id = R.id.tv_pay_price_unit;
      TextView tvPayPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_pay_submit;
      TextView tvPaySubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySubmit == null) {
        break missingId;
      }

      // Four of these arguments are TextViews, so swapping two of them would still compile. Their
      // order must follow the constructor's parameter list.
      return new OrderCreateBottomPayCardLayoutBinding(rootView, clOrderPrice, ivArrow, llOrderPrice,
          offersAmountDescTv, tvOrderPayPrice, tvPayAgency, tvPayPriceUnit, tvPaySubmit);
    }
    // id holds the last value assigned before the break. For example, it is tv_pay_agency when the
    // first five lookups succeeded and the sixth did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
