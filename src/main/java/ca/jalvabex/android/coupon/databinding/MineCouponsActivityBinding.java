/*
 * Binds a screen layout with an app bar, marketing banner, filter indicator, custom title,
 * exchange area, system notification view and toolbar frame. Inflating creates the tree and
 * attaches it only if asked. bind then resolves all seven children by id and casts the root to
 * ConstraintLayout. A binding exists only when every view is present, so each field can be used
 * without null checks.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopView;
import com.ca.jalvabex.coupon.list.view.widget.CouponListTitleView;
import com.ca.jalvabex.coupon.list.view.widget.CouponsFilterIndicatorView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of mine_coupons_activity. Its root must be a ConstraintLayout; bind throws unless every
 * view below is found.
 */
public final class MineCouponsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MarketingAdsBannerView couponListBanner;

  @NonNull
  public final CouponsFilterIndicatorView couponsFilterIndicator;

  @NonNull
  public final CouponListTitleView cusTitle;

  /**
   * Typed only as View, so bind accepts any view class under layout_exchange, and this field
   * exposes only View methods.
   */
  @NonNull
  public final View layoutExchange;

  @NonNull
  public final SystemNotificationTopView systemNotificationView;

  @NonNull
  public final FrameLayout toolbarLayout;

  private MineCouponsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MarketingAdsBannerView couponListBanner,
      @NonNull CouponsFilterIndicatorView couponsFilterIndicator, @NonNull CouponListTitleView cusTitle,
      @NonNull View layoutExchange, @NonNull SystemNotificationTopView systemNotificationView,
      @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.couponListBanner = couponListBanner;
    this.couponsFilterIndicator = couponsFilterIndicator;
    this.cusTitle = cusTitle;
    this.layoutExchange = layoutExchange;
    this.systemNotificationView = systemNotificationView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCouponsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached, and its layout params come only from
    // whatever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCouponsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false supplies layout params without adding the view.
    // attachToParent then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_coupons_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCouponsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before findChildViewById, so a break leaves the missing view's id
    // behind. For instance, a layout without coupons_filter_indicator stops on the third step,
    // after app_bar_layout and coupon_list_banner are found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coupon_list_banner;
      MarketingAdsBannerView couponListBanner = ViewBindings.findChildViewById(rootView, id);
      if (couponListBanner == null) {
        break missingId;
      }

      id = R.id.coupons_filter_indicator;
      CouponsFilterIndicatorView couponsFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (couponsFilterIndicator == null) {
        break missingId;
      }

      id = R.id.cus_title;
      CouponListTitleView cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      View layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.system_notification_view;
      SystemNotificationTopView systemNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing view is reported by id
      // before any ClassCastException from a wrong root type.
      return new MineCouponsActivityBinding((ConstraintLayout) rootView, appBarLayout,
          couponListBanner, couponsFilterIndicator, cusTitle, layoutExchange,
          systemNotificationView, toolbarLayout);
    }
    // Only reachable through a break, so id always names a view for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
