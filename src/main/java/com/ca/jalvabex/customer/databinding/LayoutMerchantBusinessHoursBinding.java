/*
 * Holds only the LinearLayout root of layout_merchant_business_hours: inflate creates the layout
 * and optionally adds it to a parent, and bind wraps the root without looking up any child.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Binding for layout_merchant_business_hours. No view of it is read through the binding, so it
 * carries only the root.
 */
public final class LayoutMerchantBusinessHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMerchantBusinessHoursBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantBusinessHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantBusinessHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.layout_merchant_business_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantBusinessHoursBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null to LinearLayout would succeed, so
    // without this check a Java caller's null would yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMerchantBusinessHoursBinding((LinearLayout) rootView);
  }
}
