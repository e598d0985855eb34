/*
 * Binds the six views of the merge layout payment_item_wallet_charge to public final fields: a
 * GlideImageViewCompat, a LinearLayout and four text views. inflate merges the layout's children
 * into the caller's parent and binds that parent, so the root of the binding is the caller's
 * container. bind finds the views in field order and throws naming the first that is absent.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout payment_item_wallet_charge: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class PaymentItemWalletChargeBinding implements ViewBinding {
  /**
   * Holds the view bind searched; via inflate it is the caller's parent, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivWalletIcon;

  @NonNull
  public final LinearLayout llWalletChargeBtn;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletChargeBtn;

  @NonNull
  public final TextView tvWalletChargeDesc;

  @NonNull
  public final TextView tvWalletTitle;

  private PaymentItemWalletChargeBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivWalletIcon, @NonNull LinearLayout llWalletChargeBtn,
      @NonNull TextView tvWalletBalance, @NonNull TextView tvWalletChargeBtn,
      @NonNull TextView tvWalletChargeDesc, @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.ivWalletIcon = ivWalletIcon;
    this.llWalletChargeBtn = llWalletChargeBtn;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletChargeBtn = tvWalletChargeBtn;
    this.tvWalletChargeDesc = tvWalletChargeDesc;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemWalletChargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not block null at run time, so this guards inflation with an
    // explicit exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires. bind then runs
    // on parent, since no separate root exists.
    inflater.inflate(R.layout.payment_item_wallet_charge, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentItemWalletChargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The constructor runs only when all six are found. If, say, tv_wallet_balance is missing, id
    // still holds its value after iv_wallet_icon and ll_wallet_charge_btn succeed, and the last
    // three are never searched.
    missingId: {
      id = R.id.iv_wallet_icon;
      GlideImageViewCompat ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.ll_wallet_charge_btn;
      LinearLayout llWalletChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (llWalletChargeBtn == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_charge_btn;
      TextView tvWalletChargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletChargeBtn == null) {
        break missingId;
      }

      id = R.id.tv_wallet_charge_desc;
      TextView tvWalletChargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletChargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_title;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      return new PaymentItemWalletChargeBinding(rootView, ivWalletIcon, llWalletChargeBtn,
          tvWalletBalance, tvWalletChargeBtn, tvWalletChargeDesc, tvWalletTitle);
    }
    // Only reached through a break; the resource name makes the failing id readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
