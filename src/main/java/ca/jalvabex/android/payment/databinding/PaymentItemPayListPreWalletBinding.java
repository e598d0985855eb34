/*
 * Binds the eight views of the merge layout payment_item_pay_list_pre_wallet to public final
 * fields: a LinearLayout, five text views, an ImageView and a GlideImageViewCompat. inflate places
 * the layout's children straight into the caller's parent and binds that parent, so getRoot hands
 * back the caller's container. bind checks the views in a fixed order and creates the binding only
 * when every one is found.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout payment_item_pay_list_pre_wallet: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class PaymentItemPayListPreWalletBinding implements ViewBinding {
  /**
   * Whatever view bind was given. Through inflate it is the parent that received the merged
   * children, so it can hold other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPaymentWalletDes;

  @NonNull
  public final TextView paymentItemAdditionRemark;

  @NonNull
  public final TextView paymentItemBalance;

  @NonNull
  public final ImageView paymentItemCheckBox;

  @NonNull
  public final TextView paymentItemDesc;

  @NonNull
  public final TextView paymentItemDiscount;

  @NonNull
  public final GlideImageViewCompat paymentItemLogo;

  @NonNull
  public final TextView paymentItemName;

  /**
   * Private and called only at the end of bind, after the eight lookups all succeed, so every
   * field is non-null.
   */
  private PaymentItemPayListPreWalletBinding(@NonNull View rootView,
      @NonNull LinearLayout llPaymentWalletDes, @NonNull TextView paymentItemAdditionRemark,
      @NonNull TextView paymentItemBalance, @NonNull ImageView paymentItemCheckBox,
      @NonNull TextView paymentItemDesc, @NonNull TextView paymentItemDiscount,
      @NonNull GlideImageViewCompat paymentItemLogo, @NonNull TextView paymentItemName) {
    this.rootView = rootView;
    this.llPaymentWalletDes = llPaymentWalletDes;
    this.paymentItemAdditionRemark = paymentItemAdditionRemark;
    this.paymentItemBalance = paymentItemBalance;
    this.paymentItemCheckBox = paymentItemCheckBox;
    this.paymentItemDesc = paymentItemDesc;
    this.paymentItemDiscount = paymentItemDiscount;
    this.paymentItemLogo = paymentItemLogo;
    this.paymentItemName = paymentItemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemPayListPreWalletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is caught here before the inflater or
    // bind sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated into an existing parent, so the two-argument form
    // attaches its children there; bind then searches parent.
    inflater.inflate(R.layout.payment_item_pay_list_pre_wallet, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentItemPayListPreWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from ll_payment_wallet_des to payment_item_name, and a null result breaks out at
    // once, leaving id on that view. With only payment_item_check_box absent, the first three are
    // found, the last four are never searched and the exception names payment_item_check_box.
    missingId: {
      id = R.id.ll_payment_wallet_des;
      LinearLayout llPaymentWalletDes = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentWalletDes == null) {
        break missingId;
      }

      id = R.id.payment_item_addition_remark;
      TextView paymentItemAdditionRemark = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemAdditionRemark == null) {
        break missingId;
      }

      id = R.id.payment_item_balance;
      TextView paymentItemBalance = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemBalance == null) {
        break missingId;
      }

      id = R.id.payment_item_check_box;
      ImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.payment_item_desc;
      TextView paymentItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemDesc == null) {
        break missingId;
      }

      id = R.id.payment_item_discount;
      TextView paymentItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemDiscount == null) {
        break missingId;
      }

      id = R.id.payment_item_logo;
      GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemLogo == null) {
        break missingId;
      }

      id = R.id.payment_item_name;
      TextView paymentItemName = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemName == null) {
        break missingId;
      }

      return new PaymentItemPayListPreWalletBinding(rootView, llPaymentWalletDes,
          paymentItemAdditionRemark, paymentItemBalance, paymentItemCheckBox, paymentItemDesc,
          paymentItemDiscount, paymentItemLogo, paymentItemName);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
