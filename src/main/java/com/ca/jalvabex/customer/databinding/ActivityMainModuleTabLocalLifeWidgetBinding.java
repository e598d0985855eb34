/*
 * Wraps a layout whose root is a MainLocalLifeTabItemView. Because the binding exposes no child
 * views, getRoot() is its only accessor and returns the view with its own type. inflate() creates
 * the view and optionally adds it to a parent, and bind() null-checks and casts it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.tab.MainLocalLifeTabItemView;

public final class ActivityMainModuleTabLocalLifeWidgetBinding implements ViewBinding {
  @NonNull
  private final MainLocalLifeTabItemView rootView;

  private ActivityMainModuleTabLocalLifeWidgetBinding(@NonNull MainLocalLifeTabItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MainLocalLifeTabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainModuleTabLocalLifeWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainModuleTabLocalLifeWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the tab view itself. Attachment is done by addView below
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_module_tab_local_life_widget, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainModuleTabLocalLifeWidgetBinding bind(@NonNull View rootView) {
    // bind() performs no ID lookups. A null root throws with the message rootView, and any root
    // that is not a MainLocalLifeTabItemView fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainModuleTabLocalLifeWidgetBinding((MainLocalLifeTabItemView) rootView);
  }
}
