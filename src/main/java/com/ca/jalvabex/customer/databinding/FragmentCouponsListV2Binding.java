/*
 * Binds the fragment_coupons_list_v2 layout into final fields: a content area, an empty-state
 * area, a refresh layout and the coupon RecyclerView, all under a LinearLayout root. bind resolves
 * the four by id in order and throws NullPointerException naming the first one missing. Both
 * inflate overloads go through it, and getRoot returns the root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

public final class FragmentCouponsListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentView and emptyView are both bound on every call; which one is shown is left to the
   * caller.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CustomRefreshLayout ftRefresh;

  @NonNull
  public final RecyclerView rvCoupons;

  private FragmentCouponsListV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout emptyView,
      @NonNull CustomRefreshLayout ftRefresh, @NonNull RecyclerView rvCoupons) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.ftRefresh = ftRefresh;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so root stays the inflated view. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupons_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsListV2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // id records the lookup in progress, so after a break it names the missing view.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ft_refresh;
      CustomRefreshLayout ftRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ftRefresh == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      // The search covers all descendants, so this view may sit inside ft_refresh or content_view
      // rather than directly under the root.
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentCouponsListV2Binding((LinearLayout) rootView, contentView, emptyView,
          ftRefresh, rvCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
