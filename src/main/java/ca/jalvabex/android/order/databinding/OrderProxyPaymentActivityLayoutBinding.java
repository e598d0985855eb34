/*
 * Binds the views of a layout whose root is a ConstraintLayout. Both inflate overloads create the
 * layout without attaching it, optionally add it to a parent, and then pass the new root to bind.
 * bind looks up sixteen child views by resource id in a fixed order and throws on the first one
 * that is absent. Otherwise it builds an immutable holder whose public fields expose each view and
 * whose getRoot returns the root.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderPayCountDownView;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderProxyPaymentGoodsListView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class OrderProxyPaymentActivityLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without callers casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoticeInfo;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final OrderProxyPaymentGoodsListView goodListView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llOrderPayInfo;

  @NonNull
  public final RelativeLayout rlPayDesc;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvOrderDesc;

  @NonNull
  public final AppCompatTextView tvOrderNoticeDesc;

  @NonNull
  public final AppCompatTextView tvOrderNoticeTitle;

  @NonNull
  public final AppCompatTextView tvOrderPrice;

  @NonNull
  public final AppCompatTextView tvOrderPriceUnit;

  @NonNull
  public final AppCompatTextView tvOrderSelfPay;

  @NonNull
  public final AppCompatTextView tvOrderSure;

  @NonNull
  public final AppCompatTextView tvPayDesc;

  @NonNull
  public final OrderPayCountDownView viewPayCountDown;

  /**
   * Private: instances are created only by bind after every lookup has succeeded, so none of the
   * public fields is ever null.
   */
  private OrderProxyPaymentActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoticeInfo, @NonNull LinearLayoutCompat errorLayout,
      @NonNull OrderProxyPaymentGoodsListView goodListView, @NonNull AppCompatImageView ivCheck,
      @NonNull LinearLayout llOrderPayInfo, @NonNull RelativeLayout rlPayDesc,
      @NonNull CusToolBar toolbar, @NonNull AppCompatTextView tvOrderDesc,
      @NonNull AppCompatTextView tvOrderNoticeDesc, @NonNull AppCompatTextView tvOrderNoticeTitle,
      @NonNull AppCompatTextView tvOrderPrice, @NonNull AppCompatTextView tvOrderPriceUnit,
      @NonNull AppCompatTextView tvOrderSelfPay, @NonNull AppCompatTextView tvOrderSure,
      @NonNull AppCompatTextView tvPayDesc, @NonNull OrderPayCountDownView viewPayCountDown) {
    this.rootView = rootView;
    this.clNoticeInfo = clNoticeInfo;
    this.errorLayout = errorLayout;
    this.goodListView = goodListView;
    this.ivCheck = ivCheck;
    this.llOrderPayInfo = llOrderPayInfo;
    this.rlPayDesc = rlPayDesc;
    this.toolbar = toolbar;
    this.tvOrderDesc = tvOrderDesc;
    this.tvOrderNoticeDesc = tvOrderNoticeDesc;
    this.tvOrderNoticeTitle = tvOrderNoticeTitle;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceUnit = tvOrderPriceUnit;
    this.tvOrderSelfPay = tvOrderSelfPay;
    this.tvOrderSure = tvOrderSure;
    this.tvPayDesc = tvPayDesc;
    this.viewPayCountDown = viewPayCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a root with no parent, so the caller must attach it itself.
   */
  @NonNull
  public static OrderProxyPaymentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProxyPaymentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater use parent only for layout parameters, so
    // the returned view is the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.order_proxy_payment_activity_layout, parent, false);
    // Attaching is done separately after inflation; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProxyPaymentActivityLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it holding the id of the view that could not
    // be found.
    int id;
    missingId: {
      id = R.id.cl_notice_info;
      // findChildViewById searches below rootView; the result is cast to the variable's type, so
      // an id bound to a different view class throws ClassCastException instead of reaching the
      // missing-view branch.
      ConstraintLayout clNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clNoticeInfo == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.good_list_view;
      OrderProxyPaymentGoodsListView goodListView = ViewBindings.findChildViewById(rootView, id);
      if (goodListView == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_order_pay_info;
      LinearLayout llOrderPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPayInfo == null) {
        break missingId;
      }

      id = R.id.rl_pay_desc;
      RelativeLayout rlPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlPayDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_order_desc;
      AppCompatTextView tvOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_notice_desc;
      AppCompatTextView tvOrderNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_notice_title;
      AppCompatTextView tvOrderNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      AppCompatTextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price_unit;
      AppCompatTextView tvOrderPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_order_self_pay;
      AppCompatTextView tvOrderSelfPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSelfPay == null) {
        break missingId;
      }

      id = R.id.tv_order_sure;
      AppCompatTextView tvOrderSure = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSure == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      AppCompatTextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.view_pay_count_down;
      OrderPayCountDownView viewPayCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewPayCountDown == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all sixteen lookups have passed.
      return new OrderProxyPaymentActivityLayoutBinding((ConstraintLayout) rootView, clNoticeInfo,
          errorLayout, goodListView, ivCheck, llOrderPayInfo, rlPayDesc, toolbar, tvOrderDesc,
          tvOrderNoticeDesc, tvOrderNoticeTitle, tvOrderPrice, tvOrderPriceUnit, tvOrderSelfPay,
          tvOrderSure, tvPayDesc, viewPayCountDown);
    }
    // Only reached via a break; getResourceName converts the numeric id into its resource name, so
    // the exception points at the first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
