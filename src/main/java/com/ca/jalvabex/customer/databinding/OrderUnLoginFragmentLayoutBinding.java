/*
 * Binds order_un_login_fragment_layout, whose two required children are a CusToolBar and a
 * TextView under a LinearLayout root. inflate creates the tree, adds it to a parent when asked and
 * passes the root to bind. bind finds each child by id, then either constructs the binding or
 * throws naming the first id not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for order_un_login_fragment_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderUnLoginFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be a CusToolBar or extend it, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CusToolBar cusChangeLanguage;

  @NonNull
  public final TextView tvLogin;

  private OrderUnLoginFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusChangeLanguage, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.cusChangeLanguage = cusChangeLanguage;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderUnLoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderUnLoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below, so inflate returns the
    // layout root.
    View root = inflater.inflate(R.layout.order_un_login_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderUnLoginFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cus_change_language;
      CusToolBar cusChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cusChangeLanguage == null) {
        break missingId;
      }

      // Looked up after cus_change_language, so when both are missing only cus_change_language
      // appears in the message.
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      return new OrderUnLoginFragmentLayoutBinding((LinearLayout) rootView, cusChangeLanguage,
          tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
