/*
 * Wraps voucher_item_voucher_dialog_out_title_layout, whose LinearLayout root holds one required
 * TextView, tv_out_title. Both inflate overloads end in bind, which either returns the wrapper or
 * throws an exception naming the missing id.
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
 * Typed handles for voucher_item_voucher_dialog_out_title_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemVoucherDialogOutTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOutTitle;

  private VoucherItemVoucherDialogOutTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOutTitle) {
    this.rootView = rootView;
    this.tvOutTitle = tvOutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemVoucherDialogOutTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so this creates a detached root with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemVoucherDialogOutTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, not parent;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.voucher_item_voucher_dialog_out_title_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemVoucherDialogOutTitleLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports R.id.tv_out_title.
      id = R.id.tv_out_title;
      TextView tvOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new VoucherItemVoucherDialogOutTitleLayoutBinding((LinearLayout) rootView, tvOutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
