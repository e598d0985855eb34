/*
 * Gives typed access to the recharge pay card's agreement row, its two text views and the recharge
 * text view. inflate inflates the layout directly into a required parent and binds against that
 * parent, so getRoot returns the caller's container. bind on its own works on any view holding the
 * four ids. Lookups run in a fixed order, and the first missing id aborts with an exception naming
 * it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class WalletRechargeBottomPayCardViewBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, kept as plain View because no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvRead;

  @NonNull
  public final AppCompatTextView tvWalletRecharge;

  private WalletRechargeBottomPayCardViewBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llAgreement, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvRead, @NonNull AppCompatTextView tvWalletRecharge) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvRead = tvRead;
    this.tvWalletRecharge = tvWalletRecharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRechargeBottomPayCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Checked up front because the layout's views are placed into parent and there is nothing else
    // to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, so binding the
    // parent afterwards finds them among its children.
    inflater.inflate(R.layout.wallet_recharge_bottom_pay_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WalletRechargeBottomPayCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On any null lookup, control leaves the block with id naming the missing view and skips the
    // return. All four views are required.
    missingId: {
      id = R.id.ll_agreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_read;
      AppCompatTextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge;
      AppCompatTextView tvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRecharge == null) {
        break missingId;
      }

      return new WalletRechargeBottomPayCardViewBinding(rootView, llAgreement, tvAgreement, tvRead,
          tvWalletRecharge);
    }
    // Only reached from a break, and the message carries the resource name. For example, one
    // ending in id/tv_read means the read text view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
