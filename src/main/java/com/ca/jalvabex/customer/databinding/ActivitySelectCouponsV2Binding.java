/*
 * Binds a LinearLayout-rooted screen with a title view, an indicator frame, an included exchange
 * layout, a MagicIndicator, a notification view, a text view and a ViewPager2. inflate creates the
 * root unattached, optionally adds it to the parent, and calls bind. bind finds each id in turn
 * and throws with the resource name of the first one missing. The included layout is found as a
 * plain View and handed to its own binding class, and that binding's result is stored instead of
 * the view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponListTitleView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.library.kit.indicator.MagicIndicator;

public final class ActivitySelectCouponsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CouponListTitleView cusTitle;

  @NonNull
  public final FrameLayout flIndicator;

  /**
   * Holds the binding built from the view found under layout_exchange, not the view itself.
   */
  @NonNull
  public final ViewCouponExchangeLayoutBinding layoutExchange;

  @NonNull
  public final MagicIndicator miCoupons;

  @NonNull
  public final SystemNotificationTopView systemNotificationView;

  @NonNull
  public final AppCompatTextView tvNotUseCoupons;

  @NonNull
  public final ViewPager2 vpCoupons;

  private ActivitySelectCouponsV2Binding(@NonNull LinearLayout rootView,
      @NonNull CouponListTitleView cusTitle, @NonNull FrameLayout flIndicator,
      @NonNull ViewCouponExchangeLayoutBinding layoutExchange, @NonNull MagicIndicator miCoupons,
      @NonNull SystemNotificationTopView systemNotificationView,
      @NonNull AppCompatTextView tvNotUseCoupons, @NonNull ViewPager2 vpCoupons) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.flIndicator = flIndicator;
    this.layoutExchange = layoutExchange;
    this.miCoupons = miCoupons;
    this.systemNotificationView = systemNotificationView;
    this.tvNotUseCoupons = tvNotUseCoupons;
    this.vpCoupons = vpCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCouponsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCouponsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, if requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_coupons_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCouponsV2Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cus_title;
      CouponListTitleView cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      // Fetched as a plain View and null-checked here before being passed to the nested bind, so a
      // missing include is reported under layout_exchange.
      id = R.id.layout_exchange;
      View layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out directly. It does so before the
      // remaining lookups run and without going through the missing-id path below.
      ViewCouponExchangeLayoutBinding binding_layoutExchange = ViewCouponExchangeLayoutBinding.bind(layoutExchange);

      id = R.id.mi_coupons;
      MagicIndicator miCoupons = ViewBindings.findChildViewById(rootView, id);
      if (miCoupons == null) {
        break missingId;
      }

      id = R.id.system_notification_view;
      SystemNotificationTopView systemNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationView == null) {
        break missingId;
      }

      id = R.id.tv_not_use_coupons;
      AppCompatTextView tvNotUseCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUseCoupons == null) {
        break missingId;
      }

      id = R.id.vp_coupons;
      ViewPager2 vpCoupons = ViewBindings.findChildViewById(rootView, id);
      if (vpCoupons == null) {
        break missingId;
      }

      // The nested binding, not the found view, is what goes into the constructor; the cast
      // requires a LinearLayout root.
      return new ActivitySelectCouponsV2Binding((LinearLayout) rootView, cusTitle, flIndicator,
          binding_layoutExchange, miCoupons, systemNotificationView, tvNotUseCoupons, vpCoupons);
    }
    // id is not changed by the nested bind, so the reported name is always one of the ids assigned
    // in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
