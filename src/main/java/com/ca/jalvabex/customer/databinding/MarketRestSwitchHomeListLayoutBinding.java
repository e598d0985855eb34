package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout;

/**
 * Holds the views of market_rest_switch_home_list_layout. rootView and ftRefresh are the same
 * CustomRefreshLayout object.
 */
public final class MarketRestSwitchHomeListLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomRefreshLayout rootView;

  @NonNull
  public final CustomRefreshLayout ftRefresh;

  @NonNull
  public final RecyclerView rvHomeList;

  private MarketRestSwitchHomeListLayoutBinding(@NonNull CustomRefreshLayout rootView,
      @NonNull CustomRefreshLayout ftRefresh, @NonNull RecyclerView rvHomeList) {
    this.rootView = rootView;
    this.ftRefresh = ftRefresh;
    this.rvHomeList = rvHomeList;
  }

  @Override
  @NonNull
  public CustomRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is added before bind runs.
    View root = inflater.inflate(R.layout.market_rest_switch_home_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestSwitchHomeListLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    CustomRefreshLayout ftRefresh = (CustomRefreshLayout) rootView;

    // findChildViewById searches only below the root's direct children, never the root itself.
    // That is why ftRefresh is cast from rootView rather than looked up.
    int id;
    missingId: {
      // rv_home_list is the only lookup. If it is missing, the exception names it.
      id = R.id.rv_home_list;
      RecyclerView rvHomeList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeList == null) {
        break missingId;
      }

      return new MarketRestSwitchHomeListLayoutBinding((CustomRefreshLayout) rootView, ftRefresh,
          rvHomeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
