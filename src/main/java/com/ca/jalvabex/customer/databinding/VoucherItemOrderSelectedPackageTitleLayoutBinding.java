/*
 * Binds the description and name text views inside an inflated title layout whose root must be a
 * LinearLayout. Both inflate overloads delegate to bind. bind finds the two children in that
 * order, throws naming the first one that is absent, and casts the root last.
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

/**
 * Typed handles for voucher_item_order_selected_package_title_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemOrderSelectedPackageTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoucherItemTitleDesc;

  @NonNull
  public final TextView tvVoucherItemTitleName;

  private VoucherItemOrderSelectedPackageTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoucherItemTitleDesc, @NonNull TextView tvVoucherItemTitleName) {
    this.rootView = rootView;
    this.tvVoucherItemTitleDesc = tvVoucherItemTitleDesc;
    this.tvVoucherItemTitleName = tvVoucherItemTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the item root; attaching happens only through addView, so
    // bind receives the LinearLayout and not parent.
    View root = inflater.inflate(R.layout.voucher_item_order_selected_package_title_layout, parent,
        false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemOrderSelectedPackageTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Looked up before the name view, so when both are absent the message names
      // tv_voucher_item_title_desc.
      id = R.id.tv_voucher_item_title_desc;
      TextView tvVoucherItemTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherItemTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_item_title_name;
      TextView tvVoucherItemTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherItemTitleName == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a root of another class throws ClassCastException
      // here.
      return new VoucherItemOrderSelectedPackageTitleLayoutBinding((LinearLayout) rootView,
          tvVoucherItemTitleDesc, tvVoucherItemTitleName);
    }
    // The message carries the full resource name, for example one ending in
    // id/tv_voucher_item_title_name when only the name view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
