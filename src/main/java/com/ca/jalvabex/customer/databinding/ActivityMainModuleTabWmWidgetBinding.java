/*
 * Wraps a layout whose root is a MainWMTabItemView, with no child fields. getRoot() returns that
 * view typed as MainWMTabItemView, inflate() creates and optionally attaches it, and bind() only
 * null-checks and casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.tab.MainWMTabItemView;

public final class ActivityMainModuleTabWmWidgetBinding implements ViewBinding {
  @NonNull
  private final MainWMTabItemView rootView;

  private ActivityMainModuleTabWmWidgetBinding(@NonNull MainWMTabItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MainWMTabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainModuleTabWmWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainModuleTabWmWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned detached and is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_module_tab_wm_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainModuleTabWmWidgetBinding bind(@NonNull View rootView) {
    // With no children to resolve, bind() fails only on a null root or, at the cast, on a root of
    // another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainModuleTabWmWidgetBinding((MainWMTabItemView) rootView);
  }
}
