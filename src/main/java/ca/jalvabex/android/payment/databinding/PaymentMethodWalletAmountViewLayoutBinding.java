/*
 * Binds three text views from the merge layout payment_method_wallet_amount_view_layout. inflate
 * adds the merged children to the caller's parent and binds that parent, so getRoot returns the
 * caller's container. bind builds the binding only when all three ids are found under it.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of the <merge> layout payment_method_wallet_amount_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class PaymentMethodWalletAmountViewLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, which through inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvMethodWalletAmount;

  @NonNull
  public final TextView tvMethodWalletDesc;

  @NonNull
  public final TextView tvMethodWalletTitle;

  private PaymentMethodWalletAmountViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvMethodWalletAmount, @NonNull TextView tvMethodWalletDesc,
      @NonNull TextView tvMethodWalletTitle) {
    this.rootView = rootView;
    this.tvMethodWalletAmount = tvMethodWalletAmount;
    this.tvMethodWalletDesc = tvMethodWalletDesc;
    this.tvMethodWalletTitle = tvMethodWalletTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodWalletAmountViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout must be inflated into a parent, so the two-argument call attaches its
    // children to parent.
    inflater.inflate(R.layout.payment_method_wallet_amount_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentMethodWalletAmountViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run amount, desc, title, and a break leaves id on the first missing one. With
    // tv_method_wallet_desc absent, the message names that id and title is never searched.
    missingId: {
      id = R.id.tv_method_wallet_amount;
      TextView tvMethodWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodWalletAmount == null) {
        break missingId;
      }

      id = R.id.tv_method_wallet_desc;
      TextView tvMethodWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodWalletDesc == null) {
        break missingId;
      }

      id = R.id.tv_method_wallet_title;
      TextView tvMethodWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodWalletTitle == null) {
        break missingId;
      }

      return new PaymentMethodWalletAmountViewLayoutBinding(rootView, tvMethodWalletAmount,
          tvMethodWalletDesc, tvMethodWalletTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
