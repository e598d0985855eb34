/*
 * Wraps one inflated item layout of five views inside a ConstraintLayout root. inflate builds the
 * view tree and passes its root to bind, which looks up every child by id. bind then either
 * returns a binding holding all five views or throws, naming the first id it could not find. The
 * public fields and getRoot only hand back those references, so a binding stays valid for as long
 * as its view tree is in use.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of wallet_recharge_gift_multiple_item_integral_view. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class WalletRechargeGiftMultipleItemIntegralViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUseTimeLayout;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponTitle;

  /**
   * Only bind calls this, once every lookup has returned non-null, so no field of a built binding
   * is ever null.
   */
  private WalletRechargeGiftMultipleItemIntegralViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseTimeLayout, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponRule, @NonNull TextView tvCouponTime,
      @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.clUseTimeLayout = clUseTimeLayout;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeGiftMultipleItemIntegralViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRechargeGiftMultipleItemIntegralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not parent, and that
    // root is what bind needs; a non-null parent still supplies the root's layout parameters. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.wallet_recharge_gift_multiple_item_integral_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRechargeGiftMultipleItemIntegralViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first missing view, and later views are not searched.
    missingId: {
      id = R.id.cl_use_time_layout;
      ConstraintLayout clUseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUseTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WalletRechargeGiftMultipleItemIntegralViewBinding((ConstraintLayout) rootView,
          clUseTimeLayout, tvCouponPrice, tvCouponRule, tvCouponTime, tvCouponTitle);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, if
    // cl_use_time_layout and tv_coupon_price are found but tv_coupon_rule is not, the message ends
    // in id/tv_coupon_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
