/*
 * Wraps a layout whose root view is itself a MainDianPingTabItemView. The binding therefore has no
 * child fields, and getRoot() returns the typed tab view. inflate() builds and optionally attaches
 * that view, and bind() only checks it for null and casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.tab.MainDianPingTabItemView;

public final class ActivityMainModuleTabDianpingWidgetBinding implements ViewBinding {
  @NonNull
  private final MainDianPingTabItemView rootView;

  private ActivityMainModuleTabDianpingWidgetBinding(@NonNull MainDianPingTabItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MainDianPingTabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainModuleTabDianpingWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainModuleTabDianpingWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the tab view itself, not parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main_module_tab_dianping_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainModuleTabDianpingWidgetBinding bind(@NonNull View rootView) {
    // No children are looked up here. A null root throws with the message rootView, and a root of
    // another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainModuleTabDianpingWidgetBinding((MainDianPingTabItemView) rootView);
  }
}
