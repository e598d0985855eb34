/*
 * Holds a layout whose root is an EntranceView with no bound children; getRoot returns that view.
 * The inflate overloads load view_stub_home_entrance_ch and defer to bind, which rejects null and
 * casts. The En variant in this package does the same with EnEntranceView.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.EntranceView;

public final class ViewStubHomeEntranceChBinding implements ViewBinding {
  @NonNull
  private final EntranceView rootView;

  private ViewStubHomeEntranceChBinding(@NonNull EntranceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EntranceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubHomeEntranceChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubHomeEntranceChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_home_entrance_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubHomeEntranceChBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an EntranceView.
    return new ViewStubHomeEntranceChBinding((EntranceView) rootView);
  }
}
