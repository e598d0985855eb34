/*
 * Holds a layout whose root is an EnEntranceView with no bound children; getRoot returns that
 * view. The inflate overloads load view_stub_home_entrance_en and defer to bind, which rejects
 * null and casts. It matches the Ch variant except for the layout and root type.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.EnEntranceView;

public final class ViewStubHomeEntranceEnBinding implements ViewBinding {
  @NonNull
  private final EnEntranceView rootView;

  private ViewStubHomeEntranceEnBinding(@NonNull EnEntranceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EnEntranceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubHomeEntranceEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubHomeEntranceEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_stub_home_entrance_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubHomeEntranceEnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an EnEntranceView.
    return new ViewStubHomeEntranceEnBinding((EnEntranceView) rootView);
  }
}
