/*
 * Binds seven child views of one layout to final, typed fields: custom prompt and floating views
 * plus two Barrier helpers. inflate places the layout's views directly in the given parent and
 * binds that parent, so the parent serves as the root. bind looks up each id in order and returns
 * a binding only if all seven are found. If any lookup fails, it throws a NullPointerException
 * naming the first missing id. Callers should keep using the returned fields rather than look the
 * views up again, since the fields cannot be reassigned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.WMHomeBottomLoginPromptView;
import com.ca.jalvabex.customer.app.main.view.widgets.WMHomeBottomPermissionPromptView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom.HomeFloatingIconLayout;
import com.ca.jalvabex.customer.app.p_order.main.widgets.OrderFloatView;
import com.ca.jalvabex.other.bottomview.view.HomeBottomActivityView;

public final class HomeBottomFlowViewBinding implements ViewBinding {
  /**
   * Root of the lookups; after inflate it is the parent supplied by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeBottomActivityView homeBottomActivityView;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, yet bind still requires it
   * to be found by id, so the layout must keep its id.
   */
  @NonNull
  public final Barrier homeBottomBarrier;

  @NonNull
  public final Barrier homeBottomLoginAndPermission;

  /**
   * Typed as OrderFloatView from another package; the cast in bind throws ClassCastException if
   * the view under this id is of a different class.
   */
  @NonNull
  public final OrderFloatView homeBottomOrderFloat;

  @NonNull
  public final HomeFloatingIconLayout homeFloatingLayout;

  @NonNull
  public final WMHomeBottomPermissionPromptView homeLocationPermission;

  @NonNull
  public final WMHomeBottomLoginPromptView loginRemindView;

  private HomeBottomFlowViewBinding(@NonNull View rootView,
      @NonNull HomeBottomActivityView homeBottomActivityView,
      @NonNull Barrier homeBottomBarrier, @NonNull Barrier homeBottomLoginAndPermission,
      @NonNull OrderFloatView homeBottomOrderFloat,
      @NonNull HomeFloatingIconLayout homeFloatingLayout,
      @NonNull WMHomeBottomPermissionPromptView homeLocationPermission,
      @NonNull WMHomeBottomLoginPromptView loginRemindView) {
    this.rootView = rootView;
    this.homeBottomActivityView = homeBottomActivityView;
    this.homeBottomBarrier = homeBottomBarrier;
    this.homeBottomLoginAndPermission = homeBottomLoginAndPermission;
    this.homeBottomOrderFloat = homeBottomOrderFloat;
    this.homeFloatingLayout = homeFloatingLayout;
    this.homeLocationPermission = homeLocationPermission;
    this.loginRemindView = loginRemindView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the two-argument inflate attaches the new views to it, and the
   * binding then treats that parent as its root.
   */
  @NonNull
  public static HomeBottomFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here despite @NonNull, since the annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_bottom_flow_view, parent);
    // Binding the parent means every lookup in bind searches the parent's children, including the
    // views just inflated.
    return bind(parent);
  }

  /**
   * Looks up seven ids in a fixed order; the first one that returns null decides which id appears
   * in the error.
   */
  @NonNull
  public static HomeBottomFlowViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // break leaves this block with id set to the view that was not found; the return inside is the
    // only way to finish without throwing.
    missingId: {
      id = R.id.home_bottom_activity_view;
      HomeBottomActivityView homeBottomActivityView = (HomeBottomActivityView) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomActivityView == null) {
        break missingId;
      }

      id = R.id.home_bottom_barrier;
      Barrier homeBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomBarrier == null) {
        break missingId;
      }

      id = R.id.home_bottom_login_and_permission;
      Barrier homeBottomLoginAndPermission = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomLoginAndPermission == null) {
        break missingId;
      }

      id = R.id.home_bottom_order_float;
      OrderFloatView homeBottomOrderFloat = (OrderFloatView) ViewBindings.findChildViewById(rootView, id);
      if (homeBottomOrderFloat == null) {
        break missingId;
      }

      id = R.id.home_floating_layout;
      HomeFloatingIconLayout homeFloatingLayout = (HomeFloatingIconLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingLayout == null) {
        break missingId;
      }

      id = R.id.home_location_permission;
      WMHomeBottomPermissionPromptView homeLocationPermission = (WMHomeBottomPermissionPromptView) ViewBindings.findChildViewById(rootView, id);
      if (homeLocationPermission == null) {
        break missingId;
      }

      id = R.id.login_remind_view;
      WMHomeBottomLoginPromptView loginRemindView = (WMHomeBottomLoginPromptView) ViewBindings.findChildViewById(rootView, id);
      if (loginRemindView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null, so no field of the new binding is
      // null.
      return new HomeBottomFlowViewBinding(rootView, homeBottomActivityView, homeBottomBarrier,
          homeBottomLoginAndPermission, homeBottomOrderFloat, homeFloatingLayout,
          homeLocationPermission, loginRemindView);
    }
    // For example, if the first four views are present but the floating layout is not, id holds
    // R.id.home_floating_layout and its resource name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
