/*
 * Finds the ten text views of a merged price card under a container the caller supplies, and
 * exposes them as final fields. inflate adds the layout's children to that parent and then calls
 * bind on the same parent. bind is therefore the one place that checks the views exist, and the
 * binding keeps no other state. A caller that inflated the layout some other way can skip inflate
 * and call bind on the container directly.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for voucher_detail_view_price_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VoucherDetailViewPriceCardLayoutBinding implements ViewBinding {
  /**
   * Holds the container that was passed in, not a view from this layout, so getRoot returns that
   * container together with any children it already had.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvVoucherDiscountOneReturn;

  @NonNull
  public final TextView tvVoucherPriceAdd;

  @NonNull
  public final TextView tvVoucherPriceDashPrice;

  @NonNull
  public final TextView tvVoucherPriceDiscount;

  @NonNull
  public final TextView tvVoucherPriceInfo;

  @NonNull
  public final TextView tvVoucherPriceNumber;

  @NonNull
  public final TextView tvVoucherPricePrice;

  @NonNull
  public final TextView tvVoucherPriceReduce;

  @NonNull
  public final TextView tvVoucherPriceRuleInfo;

  @NonNull
  public final TextView tvVoucherPriceServeInfo;

  private VoucherDetailViewPriceCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvVoucherDiscountOneReturn, @NonNull TextView tvVoucherPriceAdd,
      @NonNull TextView tvVoucherPriceDashPrice, @NonNull TextView tvVoucherPriceDiscount,
      @NonNull TextView tvVoucherPriceInfo, @NonNull TextView tvVoucherPriceNumber,
      @NonNull TextView tvVoucherPricePrice, @NonNull TextView tvVoucherPriceReduce,
      @NonNull TextView tvVoucherPriceRuleInfo, @NonNull TextView tvVoucherPriceServeInfo) {
    this.rootView = rootView;
    this.tvVoucherDiscountOneReturn = tvVoucherDiscountOneReturn;
    this.tvVoucherPriceAdd = tvVoucherPriceAdd;
    this.tvVoucherPriceDashPrice = tvVoucherPriceDashPrice;
    this.tvVoucherPriceDiscount = tvVoucherPriceDiscount;
    this.tvVoucherPriceInfo = tvVoucherPriceInfo;
    this.tvVoucherPriceNumber = tvVoucherPriceNumber;
    this.tvVoucherPricePrice = tvVoucherPricePrice;
    this.tvVoucherPriceReduce = tvVoucherPriceReduce;
    this.tvVoucherPriceRuleInfo = tvVoucherPriceRuleInfo;
    this.tvVoucherPriceServeInfo = tvVoucherPriceServeInfo;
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
  public static VoucherDetailViewPriceCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is only annotated, and annotations are not checked at run time, so a Java
    // caller passing null fails here with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the merged children to parent, and a
    // merge layout cannot be inflated at all without a root to receive them.
    inflater.inflate(R.layout.voucher_detail_view_price_card_layout, parent);
    // bind runs on parent rather than on a returned view because the merge tag leaves no single
    // root of its own.
    return bind(parent);
  }

  @NonNull
  public static VoucherDetailViewPriceCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    missingId: {
      // Lookups run in field order, so if both tv_voucher_price_add and tv_voucher_price_info are
      // absent, only the add id is reported.
      id = R.id.tv_voucher_discount_one_return;
      // The lookup is generic and casts on assignment, so a view with this id but of another class
      // raises ClassCastException rather than the missing-view error.
      TextView tvVoucherDiscountOneReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDiscountOneReturn == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_add;
      TextView tvVoucherPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceAdd == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_dash_price;
      TextView tvVoucherPriceDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_discount;
      TextView tvVoucherPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_info;
      TextView tvVoucherPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_number;
      TextView tvVoucherPriceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceNumber == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_price;
      TextView tvVoucherPricePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPricePrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_reduce;
      TextView tvVoucherPriceReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceReduce == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_rule_info;
      TextView tvVoucherPriceRuleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceRuleInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price_serve_info;
      TextView tvVoucherPriceServeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPriceServeInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new VoucherDetailViewPriceCardLayoutBinding(rootView, tvVoucherDiscountOneReturn,
          tvVoucherPriceAdd, tvVoucherPriceDashPrice, tvVoucherPriceDiscount, tvVoucherPriceInfo,
          tvVoucherPriceNumber, tvVoucherPricePrice, tvVoucherPriceReduce, tvVoucherPriceRuleInfo,
          tvVoucherPriceServeInfo);
    }
    // getResourceName gives the full package:type/entry form, so an absent reduce view yields a
    // message ending in id/tv_voucher_price_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
