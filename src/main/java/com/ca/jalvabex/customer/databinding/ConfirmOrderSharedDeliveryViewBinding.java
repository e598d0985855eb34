/*
 * Wraps the shared-delivery layout in one immutable object holding its LinearLayout root, a
 * description text and an icon. Both inflate methods end in bind, so a caller gets either a
 * binding whose view fields are all set or an exception naming the first id that could not be
 * found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderSharedDeliveryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderSharedDeliveryDesc;

  @NonNull
  public final ImageView confirmOrderSharedDeliveryIcon;

  /**
   * Private, so every instance comes from bind, after both child views have been found.
   */
  private ConfirmOrderSharedDeliveryViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView confirmOrderSharedDeliveryDesc,
      @NonNull ImageView confirmOrderSharedDeliveryIcon) {
    this.rootView = rootView;
    this.confirmOrderSharedDeliveryDesc = confirmOrderSharedDeliveryDesc;
    this.confirmOrderSharedDeliveryIcon = confirmOrderSharedDeliveryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderSharedDeliveryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderSharedDeliveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while attaching stays
    // under the attachToParent flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.confirm_order_shared_delivery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderSharedDeliveryViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.confirm_order_shared_delivery_desc;
      AppCompatTextView confirmOrderSharedDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSharedDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.confirm_order_shared_delivery_icon;
      ImageView confirmOrderSharedDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderSharedDeliveryIcon == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-id error.
      return new ConfirmOrderSharedDeliveryViewBinding((LinearLayout) rootView,
          confirmOrderSharedDeliveryDesc, confirmOrderSharedDeliveryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
