/*
 * Inflates layout_merchant_notice and binds its single notice TextView under a LinearLayout root;
 * bind throws a NullPointerException naming tv_notice_merchant if that view is not under the root.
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

public final class LayoutMerchantNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeMerchant;

  private LayoutMerchantNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeMerchant) {
    this.rootView = rootView;
    this.tvNoticeMerchant = tvNoticeMerchant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here; attaching is
    // handled just below.
    View root = inflater.inflate(R.layout.layout_merchant_notice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_notice_merchant;
      TextView tvNoticeMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMerchant == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutMerchantNoticeBinding((LinearLayout) rootView, tvNoticeMerchant);
    }
    // Runs only after the single lookup has failed, so missingId always names tv_notice_merchant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
