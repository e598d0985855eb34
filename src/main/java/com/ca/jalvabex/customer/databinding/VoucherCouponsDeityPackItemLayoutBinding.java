/*
 * Wraps a pay-item view tree rooted in a LinearLayoutCompat and gives typed access to four text
 * views and one coupon card view. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both routes end in bind, which looks up every
 * child by id and fails fast if any one is absent. The resulting object only holds references and
 * never changes after construction.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.deitypack.widgets.DeityPackCouponCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class VoucherCouponsDeityPackItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDeityPackDashPrice;

  @NonNull
  public final AppCompatTextView tvDeityPackDiscount;

  @NonNull
  public final AppCompatTextView tvDeityPackPay;

  @NonNull
  public final AppCompatTextView tvDeityPackPrice;

  @NonNull
  public final DeityPackCouponCardView vDeityPackCouponCard;

  private VoucherCouponsDeityPackItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDeityPackDashPrice,
      @NonNull AppCompatTextView tvDeityPackDiscount, @NonNull AppCompatTextView tvDeityPackPay,
      @NonNull AppCompatTextView tvDeityPackPrice,
      @NonNull DeityPackCouponCardView vDeityPackCouponCard) {
    this.rootView = rootView;
    this.tvDeityPackDashPrice = tvDeityPackDashPrice;
    this.tvDeityPackDiscount = tvDeityPackDiscount;
    this.tvDeityPackPay = tvDeityPackPay;
    this.tvDeityPackPrice = tvDeityPackPrice;
    this.vDeityPackCouponCard = vDeityPackCouponCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCouponsDeityPackItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCouponsDeityPackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always left false here and is done by hand below.
    View root = inflater.inflate(R.layout.voucher_coupons_deity_pack_item_layout, parent, false);
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException, so that case requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCouponsDeityPackItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was not found.
    // That skips the return and reaches the throw below, so all five children must exist.
    missingId: {
      id = R.id.tv_deity_pack_dash_price;
      AppCompatTextView tvDeityPackDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_discount;
      AppCompatTextView tvDeityPackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackDiscount == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_pay;
      AppCompatTextView tvDeityPackPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackPay == null) {
        break missingId;
      }

      id = R.id.tv_deity_pack_price;
      AppCompatTextView tvDeityPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeityPackPrice == null) {
        break missingId;
      }

      id = R.id.v_deity_pack_coupon_card;
      DeityPackCouponCardView vDeityPackCouponCard = ViewBindings.findChildViewById(rootView, id);
      if (vDeityPackCouponCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a tree whose root is not a
      // LinearLayoutCompat.
      return new VoucherCouponsDeityPackItemLayoutBinding((LinearLayoutCompat) rootView,
          tvDeityPackDashPrice, tvDeityPackDiscount, tvDeityPackPay, tvDeityPackPrice,
          vDeityPackCouponCard);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a layout without the pay text view yields a message ending in id/tv_deity_pack_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
