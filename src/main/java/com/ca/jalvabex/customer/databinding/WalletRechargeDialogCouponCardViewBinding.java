/*
 * Gives typed access to the recharge coupon card's title text view and its RecyclerView list.
 * inflate places the layout into a required parent and binds that parent, so getRoot returns the
 * caller's container. bind can also run on any view holding both ids, and it throws an exception
 * naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class WalletRechargeDialogCouponCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvWalletRechargeCouponList;

  @NonNull
  public final AppCompatTextView tvWalletRechargeCouponTitle;

  private WalletRechargeDialogCouponCardViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvWalletRechargeCouponList,
      @NonNull AppCompatTextView tvWalletRechargeCouponTitle) {
    this.rootView = rootView;
    this.rvWalletRechargeCouponList = rvWalletRechargeCouponList;
    this.tvWalletRechargeCouponTitle = tvWalletRechargeCouponTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeDialogCouponCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated into parent, so a parent must be given. The check reports a null one
    // by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent, so binding parent next finds them among its children.
    inflater.inflate(R.layout.wallet_recharge_dialog_coupon_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WalletRechargeDialogCouponCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The list is looked up before the title, so if both are missing the message names only the
    // list id.
    missingId: {
      id = R.id.rv_wallet_recharge_coupon_list;
      RecyclerView rvWalletRechargeCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletRechargeCouponList == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge_coupon_title;
      AppCompatTextView tvWalletRechargeCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRechargeCouponTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root for this binding.
      return new WalletRechargeDialogCouponCardViewBinding(rootView, rvWalletRechargeCouponList,
          tvWalletRechargeCouponTitle);
    }
    // Resolves the failing id to its resource name. For example, a missing title gives a message
    // ending in id/tv_wallet_recharge_coupon_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
