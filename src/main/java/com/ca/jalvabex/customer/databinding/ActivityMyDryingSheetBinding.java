/*
 * Gives typed access to a toolbar, a RecyclerView and a SwipeRefreshLayout under a LinearLayout
 * root. inflate builds the layout unattached, optionally adds it to the parent, and hands the root
 * to bind. bind looks up the three views by id in order and throws with the resource name of the
 * first one it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;

import com.ca.jalvabex.customer.R;

public final class ActivityMyDryingSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusToolBar;

  @NonNull
  public final RecyclerView rvDryingSheet;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a successful
   * lookup.
   */
  private ActivityMyDryingSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusToolBar, @NonNull RecyclerView rvDryingSheet,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cusToolBar = cusToolBar;
    this.rvDryingSheet = rvDryingSheet;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDryingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDryingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, so the
    // returned view stays the layout root rather than becoming the parent.
    View root = inflater.inflate(R.layout.activity_my_drying_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDryingSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cus_tool_bar;
      CusToolBar cusToolBar = ViewBindings.findChildViewById(rootView, id);
      // The toolbar is checked first, so if several views are absent the error message names the
      // toolbar id.
      if (cusToolBar == null) {
        break missingId;
      }

      id = R.id.rv_drying_sheet;
      RecyclerView rvDryingSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvDryingSheet == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityMyDryingSheetBinding((LinearLayout) rootView, cusToolBar, rvDryingSheet,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
