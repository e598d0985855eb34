/*
 * Collects typed references to the eight views of the coupon package landing content, from the app
 * bar and scroll container to the pay bar and purchase description text. Callers either inflate
 * the layout here, which builds a detached or attached tree and then binds it, or hand an existing
 * root to bind; both paths share bind's checks. bind looks each id up in a fixed order and stops
 * at the first absent one, so a failure reports only one missing view even when several are
 * absent.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingBgView;
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingTitleView;
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsPackageExhibitionView;
import com.ca.jalvabex.customer.app.member_v2.widget.MemberPayView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handles for coupon_package_landing_content_layout, the content of the coupon package landing page (included by
 * activity_buy_coupon_package_layout as content_layout). bind throws unless every view below is found.
 */
public final class CouponPackageLandingContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CouponsPackageExhibitionView couponsView;

  @NonNull
  public final CouponPackageLandingBgView landingBgView;

  @NonNull
  public final CouponPackageLandingTitleView landingTitleView;

  @NonNull
  public final MemberPayView payBottomView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBuyDesc;

  private CouponPackageLandingContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CouponsPackageExhibitionView couponsView, @NonNull CouponPackageLandingBgView landingBgView,
      @NonNull CouponPackageLandingTitleView landingTitleView, @NonNull MemberPayView payBottomView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBuyDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.couponsView = couponsView;
    this.landingBgView = landingBgView;
    this.landingTitleView = landingTitleView;
    this.payBottomView = payBottomView;
    this.scrollView = scrollView;
    this.tvBuyDesc = tvBuyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageLandingContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPackageLandingContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching happens
    // through addView, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.coupon_package_landing_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPackageLandingContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both landing_bg_view and scroll_view
    // are absent, the message names landing_bg_view because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coupons_view;
      // The found view is cast to the declared local type on assignment, so a coupons_view of
      // another class fails here with ClassCastException, not with the missing-view message.
      CouponsPackageExhibitionView couponsView = ViewBindings.findChildViewById(rootView, id);
      if (couponsView == null) {
        break missingId;
      }

      id = R.id.landing_bg_view;
      CouponPackageLandingBgView landingBgView = ViewBindings.findChildViewById(rootView, id);
      if (landingBgView == null) {
        break missingId;
      }

      id = R.id.landing_title_view;
      CouponPackageLandingTitleView landingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleView == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      MemberPayView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      TextView tvBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDesc == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException even though each child was found.
      return new CouponPackageLandingContentLayoutBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, couponsView, landingBgView, landingTitleView, payBottomView, scrollView, tvBuyDesc);
    }
    // id still holds the id of the lookup that broke out; getResourceName expands it into package,
    // type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
