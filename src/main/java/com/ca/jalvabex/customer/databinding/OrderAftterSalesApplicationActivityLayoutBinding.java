/*
 * Holds the toolbar, the submit text and the reason-submit card of a screen whose root is a
 * LinearLayout. inflate builds the view tree and passes its root to bind. bind resolves the three
 * children in a fixed order and then either returns a complete binding or throws. Callers reach
 * the children through the public final fields.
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
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonSubmitCard;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for order_aftter_sales_application_activity_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderAftterSalesApplicationActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final OrderAfterSalesReasonSubmitCard viewReasonSubmit;

  private OrderAftterSalesApplicationActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar toolbar, @NonNull TextView tvSubmit, @NonNull OrderAfterSalesReasonSubmitCard viewReasonSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
    this.viewReasonSubmit = viewReasonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAftterSalesApplicationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAftterSalesApplicationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent, so the root gets no layout params
    // from a parent. With a parent, params are generated, but the view stays detached until the
    // addView below.
    View root = inflater.inflate(R.layout.order_aftter_sales_application_activity_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAftterSalesApplicationActivityLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so a view with this id that is not a CusToolBar throws
      // ClassCastException at this assignment instead of reaching the missing-view exception.
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_reason_submit;
      OrderAfterSalesReasonSubmitCard viewReasonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (viewReasonSubmit == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another class fails here with
      // ClassCastException, after all three lookups have already succeeded.
      return new OrderAftterSalesApplicationActivityLayoutBinding((LinearLayout) rootView, toolbar,
          tvSubmit, viewReasonSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
