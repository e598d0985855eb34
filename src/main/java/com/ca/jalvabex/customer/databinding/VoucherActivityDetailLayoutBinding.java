/*
 * Holds the views of a voucher detail screen rooted in a LinearLayoutCompat: a CusToolBar, a
 * ConstraintLayout, a LinearLayoutCompat, four text views and four card views. The inflate
 * overloads load voucher_activity_detail_layout and pass the root to bind. bind resolves all
 * eleven children by id in a fixed order, then builds the holder or throws naming the first id it
 * cannot find. Every field is final and non-null once bind returns, so callers can use any of them
 * without null checks.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailCouponsCardView;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailExplainCardView;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailPriceCardView;
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailRestaurantCardView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class VoucherActivityDetailLayoutBinding implements ViewBinding {
  /**
   * The root itself; getRoot returns it, and it is the view that bind searched for every child.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up first in bind, so a layout without this toolbar is reported as missing
   * cb_voucher_title even if other views are absent too.
   */
  @NonNull
  public final CusToolBar cbVoucherTitle;

  @NonNull
  public final ConstraintLayout clVoucherDetailPrice;

  @NonNull
  public final LinearLayoutCompat llVoucherDetailCard;

  /**
   * Declared as StrickTextView, so if the view with this id has another type, bind fails with
   * ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final StrickTextView tvVoucherDetailDashPrice;

  @NonNull
  public final AppCompatTextView tvVoucherDetailOneReturn;

  @NonNull
  public final AppCompatTextView tvVoucherDetailPay;

  @NonNull
  public final AppCompatTextView tvVoucherDetailPrice;

  @NonNull
  public final VoucherDetailCouponsCardView vVoucherDetailCouponsCard;

  @NonNull
  public final VoucherDetailExplainCardView vVoucherDetailExplainCard;

  @NonNull
  public final VoucherDetailPriceCardView vVoucherDetailPriceCard;

  @NonNull
  public final VoucherDetailRestaurantCardView vVoucherDetailRestaurantCard;

  /**
   * Private, so instances only come from bind, which passes each child in the same order as the
   * fields.
   */
  private VoucherActivityDetailLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CusToolBar cbVoucherTitle, @NonNull ConstraintLayout clVoucherDetailPrice,
      @NonNull LinearLayoutCompat llVoucherDetailCard,
      @NonNull StrickTextView tvVoucherDetailDashPrice,
      @NonNull AppCompatTextView tvVoucherDetailOneReturn,
      @NonNull AppCompatTextView tvVoucherDetailPay, @NonNull AppCompatTextView tvVoucherDetailPrice,
      @NonNull VoucherDetailCouponsCardView vVoucherDetailCouponsCard,
      @NonNull VoucherDetailExplainCardView vVoucherDetailExplainCard,
      @NonNull VoucherDetailPriceCardView vVoucherDetailPriceCard,
      @NonNull VoucherDetailRestaurantCardView vVoucherDetailRestaurantCard) {
    this.rootView = rootView;
    this.cbVoucherTitle = cbVoucherTitle;
    this.clVoucherDetailPrice = clVoucherDetailPrice;
    this.llVoucherDetailCard = llVoucherDetailCard;
    this.tvVoucherDetailDashPrice = tvVoucherDetailDashPrice;
    this.tvVoucherDetailOneReturn = tvVoucherDetailOneReturn;
    this.tvVoucherDetailPay = tvVoucherDetailPay;
    this.tvVoucherDetailPrice = tvVoucherDetailPrice;
    this.vVoucherDetailCouponsCard = vVoucherDetailCouponsCard;
    this.vVoucherDetailExplainCard = vVoucherDetailExplainCard;
    this.vVoucherDetailPriceCard = vVoucherDetailPriceCard;
    this.vVoucherDetailRestaurantCard = vVoucherDetailRestaurantCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; adding to the parent happens in the
    // next step, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.voucher_activity_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherActivityDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if every view through tv_voucher_detail_pay is found but
    // tv_voucher_detail_price is not, the seventh lookup fails, id holds
    // R.id.tv_voucher_detail_price, and the four card views are never searched.
    missingId: {
      id = R.id.cb_voucher_title;
      CusToolBar cbVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbVoucherTitle == null) {
        break missingId;
      }

      id = R.id.cl_voucher_detail_price;
      // Typed as ConstraintLayout; a view of another type under this id makes the assignment throw
      // ClassCastException.
      ConstraintLayout clVoucherDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherDetailPrice == null) {
        break missingId;
      }

      id = R.id.ll_voucher_detail_card;
      LinearLayoutCompat llVoucherDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherDetailCard == null) {
        break missingId;
      }

      id = R.id.tv_voucher_detail_dash_price;
      StrickTextView tvVoucherDetailDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDetailDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_detail_one_return;
      AppCompatTextView tvVoucherDetailOneReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDetailOneReturn == null) {
        break missingId;
      }

      id = R.id.tv_voucher_detail_pay;
      AppCompatTextView tvVoucherDetailPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDetailPay == null) {
        break missingId;
      }

      id = R.id.tv_voucher_detail_price;
      AppCompatTextView tvVoucherDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDetailPrice == null) {
        break missingId;
      }

      id = R.id.v_voucher_detail_coupons_card;
      // The four card views are looked up last, so a layout missing one of them fails only after
      // every earlier view was found.
      VoucherDetailCouponsCardView vVoucherDetailCouponsCard = ViewBindings.findChildViewById(rootView, id);
      if (vVoucherDetailCouponsCard == null) {
        break missingId;
      }

      id = R.id.v_voucher_detail_explain_card;
      VoucherDetailExplainCardView vVoucherDetailExplainCard = ViewBindings.findChildViewById(rootView, id);
      if (vVoucherDetailExplainCard == null) {
        break missingId;
      }

      id = R.id.v_voucher_detail_price_card;
      VoucherDetailPriceCardView vVoucherDetailPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vVoucherDetailPriceCard == null) {
        break missingId;
      }

      id = R.id.v_voucher_detail_restaurant_card;
      VoucherDetailRestaurantCardView vVoucherDetailRestaurantCard = ViewBindings.findChildViewById(rootView, id);
      if (vVoucherDetailRestaurantCard == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the view is not a LinearLayoutCompat.
      return new VoucherActivityDetailLayoutBinding((LinearLayoutCompat) rootView, cbVoucherTitle,
          clVoucherDetailPrice, llVoucherDetailCard, tvVoucherDetailDashPrice,
          tvVoucherDetailOneReturn, tvVoucherDetailPay, tvVoucherDetailPrice,
          vVoucherDetailCouponsCard, vVoucherDetailExplainCard, vVoucherDetailPriceCard,
          vVoucherDetailRestaurantCard);
    }
    // Runs only after a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
