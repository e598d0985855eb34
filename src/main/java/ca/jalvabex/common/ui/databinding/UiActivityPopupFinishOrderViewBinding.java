/*
 * Holds the eight views of the finish-order coupon popup layout, whose root is the parent it is
 * inflated into. inflate merges the layout's children into parent and binds against parent, so
 * getRoot returns that parent. bind looks up content, coupon content, expired, name, percent,
 * price, title and use-coupon in that order, and throws a NullPointerException naming the first id
 * not found. Every one of these views must therefore exist under parent before any field can be
 * used.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_activity_popup_finish_order_view: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class UiActivityPopupFinishOrderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Content, coupon content and percent are typed only as View; the other five are TextView. A
   * lookup that finds the right id on a view of another type throws ClassCastException at
   * assignment, not the missing-view error.
   */
  @NonNull
  public final View activityPopupFinishOrderContent;

  @NonNull
  public final View activityPopupFinishOrderCouponContent;

  @NonNull
  public final TextView activityPopupFinishOrderCouponExpired;

  @NonNull
  public final TextView activityPopupFinishOrderCouponName;

  @NonNull
  public final View activityPopupFinishOrderCouponPercent;

  @NonNull
  public final TextView activityPopupFinishOrderCouponPrice;

  @NonNull
  public final TextView activityPopupFinishOrderTitle;

  @NonNull
  public final TextView activityPopupFinishOrderUseCoupon;

  private UiActivityPopupFinishOrderViewBinding(@NonNull View rootView,
      @NonNull View activityPopupFinishOrderContent,
      @NonNull View activityPopupFinishOrderCouponContent,
      @NonNull TextView activityPopupFinishOrderCouponExpired,
      @NonNull TextView activityPopupFinishOrderCouponName,
      @NonNull View activityPopupFinishOrderCouponPercent,
      @NonNull TextView activityPopupFinishOrderCouponPrice,
      @NonNull TextView activityPopupFinishOrderTitle,
      @NonNull TextView activityPopupFinishOrderUseCoupon) {
    this.rootView = rootView;
    this.activityPopupFinishOrderContent = activityPopupFinishOrderContent;
    this.activityPopupFinishOrderCouponContent = activityPopupFinishOrderCouponContent;
    this.activityPopupFinishOrderCouponExpired = activityPopupFinishOrderCouponExpired;
    this.activityPopupFinishOrderCouponName = activityPopupFinishOrderCouponName;
    this.activityPopupFinishOrderCouponPercent = activityPopupFinishOrderCouponPercent;
    this.activityPopupFinishOrderCouponPrice = activityPopupFinishOrderCouponPrice;
    this.activityPopupFinishOrderTitle = activityPopupFinishOrderTitle;
    this.activityPopupFinishOrderUseCoupon = activityPopupFinishOrderUseCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupFinishOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, since a merge layout cannot be
    // inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches at once because a root is given. The returned view would be parent itself, so it is
    // ignored and bind is called on parent.
    inflater.inflate(R.layout.ui_activity_popup_finish_order_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UiActivityPopupFinishOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup. If, say, the price view is missing, the break leaves id
    // at activity_popup_finish_order_coupon_price and the message names that resource, the five
    // earlier lookups having succeeded.
    missingId: {
      id = R.id.activity_popup_finish_order_content;
      View activityPopupFinishOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderContent == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_coupon_content;
      View activityPopupFinishOrderCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderCouponContent == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_coupon_expired;
      TextView activityPopupFinishOrderCouponExpired = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderCouponExpired == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_coupon_name;
      TextView activityPopupFinishOrderCouponName = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderCouponName == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_coupon_percent;
      View activityPopupFinishOrderCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderCouponPercent == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_coupon_price;
      TextView activityPopupFinishOrderCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderCouponPrice == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_title;
      TextView activityPopupFinishOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderTitle == null) {
        break missingId;
      }

      id = R.id.activity_popup_finish_order_use_coupon;
      TextView activityPopupFinishOrderUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupFinishOrderUseCoupon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView is stored without a cast.
      return new UiActivityPopupFinishOrderViewBinding(rootView, activityPopupFinishOrderContent,
          activityPopupFinishOrderCouponContent, activityPopupFinishOrderCouponExpired,
          activityPopupFinishOrderCouponName, activityPopupFinishOrderCouponPercent,
          activityPopupFinishOrderCouponPrice, activityPopupFinishOrderTitle,
          activityPopupFinishOrderUseCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
