/*
 * Binds a payment screen layout with a LinearLayout root holding a title bar, image, layout and
 * text views, a CusPriceDetailsView, an OrderTipView and an included layout. inflate turns the
 * layout resource into views and delegates to bind, which resolves sixteen child ids one after
 * another and stops at the first missing one with a NullPointerException naming it. The last child
 * is not stored as a view: bind wraps it in its own LayoutFragmentHomeReloadBinding, so its inner
 * views are reached through that nested binding. Only a complete lookup reaches the private
 * constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.onlinepay.view.OrderTipView;
import com.ca.jalvabex.customer.widget.CusPriceDetailsView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ImageView ivPayMethodRightArrow;

  @NonNull
  public final ImageView ivPayType;

  /**
   * Declared as a plain View, so bind accepts any view type under the line id; no cast to a
   * narrower widget is made.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOnlinePayView;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final OrderTipView orderTipView;

  @NonNull
  public final CusPriceDetailsView pvPriceDetails;

  @NonNull
  public final RelativeLayout rlPayType;

  @NonNull
  public final TextView tvConfirmPaymentOnline;

  @NonNull
  public final TextView tvOnlinePayType;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayTypeName;

  @NonNull
  public final TextView tvPecuniaryUnitOnLinePay;

  @NonNull
  public final TextView tvRealPaymentOnline;

  /**
   * Holds a nested binding, not a View: the view found under v_load_add_card_and_pay is passed to
   * LayoutFragmentHomeReloadBinding.bind, and its root and children are read through that object.
   */
  @NonNull
  public final LayoutFragmentHomeReloadBinding vLoadAddCardAndPay;

  /**
   * Takes seventeen arguments in the same order bind looks them up; adding a view to the layout
   * means adding a field, a parameter here and a lookup step in bind.
   */
  private ActivityOnlinePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull ImageView ivPayMethodRightArrow,
      @NonNull ImageView ivPayType, @NonNull View line, @NonNull LinearLayout llOnlinePayView,
      @NonNull LinearLayout llPayType, @NonNull OrderTipView orderTipView,
      @NonNull CusPriceDetailsView pvPriceDetails, @NonNull RelativeLayout rlPayType,
      @NonNull TextView tvConfirmPaymentOnline, @NonNull TextView tvOnlinePayType,
      @NonNull TextView tvPayTitle, @NonNull TextView tvPayTypeName,
      @NonNull TextView tvPecuniaryUnitOnLinePay, @NonNull TextView tvRealPaymentOnline,
      @NonNull LayoutFragmentHomeReloadBinding vLoadAddCardAndPay) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.ivPayMethodRightArrow = ivPayMethodRightArrow;
    this.ivPayType = ivPayType;
    this.line = line;
    this.llOnlinePayView = llOnlinePayView;
    this.llPayType = llPayType;
    this.orderTipView = orderTipView;
    this.pvPriceDetails = pvPriceDetails;
    this.rlPayType = rlPayType;
    this.tvConfirmPaymentOnline = tvConfirmPaymentOnline;
    this.tvOnlinePayType = tvOnlinePayType;
    this.tvPayTitle = tvPayTitle;
    this.tvPayTypeName = tvPayTypeName;
    this.tvPecuniaryUnitOnLinePay = tvPecuniaryUnitOnLinePay;
    this.tvRealPaymentOnline = tvRealPaymentOnline;
    this.vLoadAddCardAndPay = vLoadAddCardAndPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: with true the inflater would attach the root itself and return the
    // parent, and the addView below would then add a view that already has a parent.
    View root = inflater.inflate(R.layout.activity_online_payment, parent, false);
    // Requires a non-null parent when true; with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlinePaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The lookups run in declaration order, so with several ids absent the error names the
    // earliest; for example, if both iv_pay_type and line are missing, iv_pay_type is reported and
    // line is never searched.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.iv_pay_method_right_arrow;
      ImageView ivPayMethodRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethodRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_pay_type;
      ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_online_pay_view;
      LinearLayout llOnlinePayView = ViewBindings.findChildViewById(rootView, id);
      if (llOnlinePayView == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.order_tip_view;
      OrderTipView orderTipView = ViewBindings.findChildViewById(rootView, id);
      if (orderTipView == null) {
        break missingId;
      }

      id = R.id.pv_price_details;
      CusPriceDetailsView pvPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (pvPriceDetails == null) {
        break missingId;
      }

      id = R.id.rl_pay_type;
      RelativeLayout rlPayType = ViewBindings.findChildViewById(rootView, id);
      if (rlPayType == null) {
        break missingId;
      }

      id = R.id.tv_confirm_payment_online;
      TextView tvConfirmPaymentOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPaymentOnline == null) {
        break missingId;
      }

      id = R.id.tv_online_pay_type;
      TextView tvOnlinePayType = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlinePayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_name;
      TextView tvPayTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeName == null) {
        break missingId;
      }

      id = R.id.tv_pecuniary_unit_on_line_pay;
      TextView tvPecuniaryUnitOnLinePay = ViewBindings.findChildViewById(rootView, id);
      if (tvPecuniaryUnitOnLinePay == null) {
        break missingId;
      }

      id = R.id.tv_real_payment_online;
      TextView tvRealPaymentOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPaymentOnline == null) {
        break missingId;
      }

      id = R.id.v_load_add_card_and_pay;
      // Looked up as a plain View because it is the root of an included layout; it is null-checked
      // here before being wrapped, so a missing include is reported under this id.
      View vLoadAddCardAndPay = ViewBindings.findChildViewById(rootView, id);
      if (vLoadAddCardAndPay == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding; this runs before the outer binding is
      // constructed, so any failure inside it stops this bind as well.
      LayoutFragmentHomeReloadBinding binding__vLoadAddCardAndPay = LayoutFragmentHomeReloadBinding.bind(vLoadAddCardAndPay);

      // Reached only when all sixteen lookups succeeded; the root cast to LinearLayout fails with
      // ClassCastException if the layout root is another type.
      return new ActivityOnlinePaymentBinding((LinearLayout) rootView, cusTitle,
          ivPayMethodRightArrow, ivPayType, line, llOnlinePayView, llPayType, orderTipView,
          pvPriceDetails, rlPayType, tvConfirmPaymentOnline, tvOnlinePayType, tvPayTitle,
          tvPayTypeName, tvPecuniaryUnitOnLinePay, tvRealPaymentOnline,
          binding__vLoadAddCardAndPay);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName
    // renders it as a package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
